package com.qq.e.o.minigame.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.data.model.GameInfo;
import com.qq.e.o.minigame.dialog.ExitGameDialog;
import com.qq.e.o.utils.Utils;

import java.util.List;

/**
 * Plays a game page. The page reaches the game centre through HXGameSDK, its JavaScript interface
 * "HXGameSDK", which shows its banner in the container at the bottom. The game goes first in the
 * home's recent games. Leaving asks first, with the exit dialog's recommended games, and reports
 * the play (level, score, seconds).
 */
public class HXGameWebActivity extends HXBaseActivity {
    private static final String KEY_URL = "key_game_url";
    private static final String KEY_GAME_ID = "key_game_id";
    private static final String KEY_GJS = "key_game_js";
    private static final String KEY_ICON = "key_game_icon";

    private WebView webView;
    private long startTime;

    public static void actionStart(Context context, String url, int gameId, String gjs, String icon) {
        Intent intent = new Intent(context, HXGameWebActivity.class)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_GAME_ID, gameId)
                .putExtra(KEY_GJS, gjs)
                .putExtra(KEY_ICON, icon);
        if (!(context instanceof android.app.Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutByName(this, "hxg_activity_game_web"));
        webView = findViewById(Utils.getIdByName(this, "wv_game"));
        ViewGroup bannerContainer = findViewById(Utils.getIdByName(this, "fl_banner"));
        final ImageView loading = findViewById(Utils.getIdByName(this, "iv_loading"));
        final String gjs = getIntent().getStringExtra(KEY_GJS);
        // gameId, gameLevel and gameScore are static on HXGameSDK, so each new game resets them
        // and the exit report counts only this play.
        HXGameSDK.gameId = getIntent().getIntExtra(KEY_GAME_ID, 0);
        HXGameSDK.gameLevel = 0;
        HXGameSDK.gameScore = 0;
        // Start of the seconds reported on exit.
        startTime = System.currentTimeMillis();
        // Must follow setting HXGameSDK.gameId, which addRecentGame reads.
        addRecentGame(HXGameSDK.getInstance().recentGameList);
        HXGameSDK.getGameImageLoader().loadImage(this, getIntent().getStringExtra(KEY_ICON), loading,
                Utils.getDrawableByName(this, "hxg_icon_place_corner"), Utils.getDrawableByName(this, "hxg_icon_error_corner"));

        // The game page needs JavaScript and DOM storage to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.GONE);
                // The game's own script, if it has one, runs once its page is there.
                if (!TextUtils.isEmpty(gjs))
                    view.loadUrl("javascript:" + gjs);
            }
        });
        // Registered before loadUrl so the first page load already sees the "HXGameSDK" object;
        // the banner goes into fl_banner.
        webView.addJavascriptInterface(HXGameSDK.getInstance().initSDK(this, webView, bannerContainer), "HXGameSDK");
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. Only confirming reports and finishes, and refusing just
        // closes the dialog and keeps the game running.
        new ExitGameDialog(this, new ExitGameDialog.ExitGameListener() {
            @Override
            public void onConfirm(ExitGameDialog dialog) {
                // the play's best level and score that the page reported, and the seconds played
                HXGameSDK.getInstance().report(HXGameSDK.gameLevel, HXGameSDK.gameScore,
                        (int) ((System.currentTimeMillis() - startTime) / 1000));
                dialog.dismiss();
                finish();
            }

            @Override
            public void onRefuse(ExitGameDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /** This game first in the home's recent games, which the home shows on return. */
    private void addRecentGame(List<GameInfo> recent) {
        // With no recent list there is nothing to add to.
        if (recent == null)
            return;
        // Walks backwards so a removal doesn't shift entries not yet checked. Every earlier entry
        // of this game goes, so it appears once. For example, ids [5, 9, 5] with game 5 leave [9].
        for (int i = recent.size() - 1; i >= 0; i--)
            if (recent.get(i).getGd() == HXGameSDK.gameId)
                recent.remove(i);
        GameInfo game = new GameInfo();
        game.setGd(HXGameSDK.gameId);
        game.setGu(getIntent().getStringExtra(KEY_URL));
        game.setGjs(getIntent().getStringExtra(KEY_GJS));
        game.setMiddleIcon(getIntent().getStringExtra(KEY_ICON));
        // Index 0 puts this game first, ahead of older plays.
        recent.add(0, game);
    }

    @Override
    protected void onDestroy() {
        // The banner is closed and the web view destroyed before the activity itself goes.
        HXGameSDK.getInstance().closeBannerAd();
        webView.destroy();
        super.onDestroy();
    }
}
