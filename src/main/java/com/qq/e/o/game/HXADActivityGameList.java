/*
 * Shows the game list that the server returns, as a header for each section followed by one row
 * per game. A tapped game plays in a WebView laid over the list. openGame and closeGame share
 * playing, startedAt and webView, and playing is non-null only while a game is open. closeGame
 * reports the game's id and the whole seconds played to HXGameH5's delegate, then clears playing.
 * Back closes an open game first and leaves the screen only when no game is open. onDestroy closes
 * any open game, then reports that the list closed.
 */
package com.qq.e.o.game;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.o.d.m.GameInfo;
import com.qq.e.o.data.HXADHttpUtil;
import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.game.data.HXADGameListReq;
import com.qq.e.o.game.data.HXADGameListResp;
import com.qq.e.o.game.data.GameSection;
import com.qq.e.o.game.interfaces.HXADInterfaceGame;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.Utils;

/**
 * The ad server's game list, by sections. A tapped game plays in a web view over the list; closing
 * it tells the host's game delegate the game and the seconds played, and leaving the list tells it
 * that the list closed.
 */
public class HXADActivityGameList extends Activity {
    private LinearLayout sections;
    private TextView message;
    private ViewGroup gameLayer;
    private WebView webView;
    /**
     * The open game, or null; closeGame returns at once while this is null.
     */
    private GameInfo playing;
    /**
     * Taken from elapsedRealtime, which counts from boot and does not move when the wall clock is
     * changed, so the time played stays correct.
     */
    private long startedAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutByName(this, "hxad_activity_game_list"));
        sections = findViewById(Utils.getIdByName(this, "ll_sections"));
        message = findViewById(Utils.getIdByName(this, "tv_message"));
        gameLayer = findViewById(Utils.getIdByName(this, "fl_game"));
        findViewById(Utils.getIdByName(this, "tv_return")).setOnClickListener(v -> onBackPressed());
        findViewById(Utils.getIdByName(this, "tv_close_game")).setOnClickListener(v -> closeGame());
        loadGames();
    }

    private void loadGames() {
        HXADGameListReq req = new HXADGameListReq();
        req.setTerminalInfo(TInfoUtil.getTInfo(this));
        HXADHttpUtil.sendGameListReq(req, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int code, Throwable th) {
                message.setText("游戏列表加载失败");
            }

            @Override
            public void onSuccess(int code, String data) {
                HXADGameListResp resp = JsonUtil.parseObject(data, HXADGameListResp.class);
                // A failed parse, a non-zero result or a missing section list all leave the
                // failure text on screen, and no sections are added.
                if (resp == null || resp.getResult() != 0 || resp.getHxms() == null) {
                    message.setText("游戏列表加载失败");
                    return;
                }
                message.setVisibility(View.GONE);
                for (GameSection section : resp.getHxms())
                    showSection(section);
            }
        });
    }

    private void showSection(GameSection section) {
        TextView name = new TextView(this);
        name.setText(section.getMn());
        name.setTextSize(18);
        name.setPadding(24, 24, 24, 8);
        sections.addView(name);
        // A section with no games still shows its header.
        if (section.getGs() == null)
            return;
        for (final GameInfo game : section.getGs()) {
            // Inflating against sections gives the row the right layout params; attachToRoot is
            // false because addView below attaches the row itself.
            View item = getLayoutInflater().inflate(Utils.getLayoutByName(this, "hxad_item_game"), sections, false);
            ((TextView) item.findViewById(Utils.getIdByName(this, "tv_name"))).setText(game.getGn());
            item.setOnClickListener(v -> openGame(game));
            sections.addView(item);
        }
    }

    private void openGame(GameInfo game) {
        playing = game;
        startedAt = SystemClock.elapsedRealtime();
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Index 0 places the web view beneath any children the layer already holds from the
        // layout, so those children stay on top of the game.
        gameLayer.addView(webView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gameLayer.setVisibility(View.VISIBLE);
        webView.loadUrl(game.getGu());
    }

    private void closeGame() {
        if (playing == null)
            return;
        // Integer division drops the fraction, so 125,900 ms of play reports 125 seconds.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000);
        gameLayer.removeView(webView);
        // The view is detached before destroy so that a destroyed WebView is never left in the
        // hierarchy.
        webView.destroy();
        gameLayer.setVisibility(View.GONE);
        HXADInterfaceGame delegate = HXADGameH5.getInstance().cp_game_delegate;
        if (delegate != null)
            delegate.gameClose(playing.getGd(), seconds);
        // playing is cleared last, so a second call does nothing, for example when back closes the
        // game and onDestroy runs later.
        playing = null;
    }

    @Override
    public void onBackPressed() {
        if (playing != null)
            closeGame();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // This reports a game that is still open as the screen goes away; with no game open,
        // closeGame returns at once.
        closeGame();
        HXADInterfaceGame delegate = HXADGameH5.getInstance().cp_game_delegate;
        if (delegate != null)
            delegate.gameListClose();
        super.onDestroy();
    }
}
