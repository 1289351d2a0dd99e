/*
 * Plays one game end to end. From the home it opens the game web screen and calls the JavaScript
 * interface that the screen registered on its WebView, as the page would. It records the URL of
 * each load the WebView starts, which includes the javascript: callbacks the screen sends back.
 * waitTold waits until all the given calls have arrived and then empties told, so each step sees
 * only its own answers. The test ends by checking the exit dialog, the play report sent on leaving
 * and the recent games on the home.
 */
package com.qq.e.o.minigame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.qq.e.o.Ads;
import com.qq.e.o.Idle;
import com.qq.e.o.minigame.activity.HXGameHomeActivity;
import com.qq.e.o.minigame.activity.HXGameWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
    /** What the page was told, in order. */
    private final List<String> told = new ArrayList<>();
    private Activity game;

    private void waitTold(String... calls) {
        // containsAll ignores order and extra entries, so the two onReward codes may arrive in
        // either order.
        Idle.until(() -> told.containsAll(Arrays.asList(calls)));
        told.clear();
    }

    private void closeAd() {
        Games.click(game, "关闭");
    }

    @Test
    public void thePagesCallsAreAnsweredAndLeavingAsksAndReportsThePlay() throws Exception {
        Games.start();
        ActivityController<HXGameHomeActivity> home = Games.open(HXGameHomeActivity.class, null);
        Games.waitFor(home.get(), "热门推荐");
        // Closes the home's interstitial first, since it would otherwise cover the game tile.
        Games.click(home.get(), "关闭");
        Games.click(home.get(), "跳一跳");
        game = Games.next().get();
        assertTrue(game instanceof HXGameWebActivity);
        WebView web = GameHomeTest.view(game, "wv_game");
        // 跳一跳 loads the play page with gd=2, the same id that the reports below carry.
        assertEquals(BackEndServer.BASE + "/games/play.html?gd=2", shadowOf(web).getLastLoadedUrl());
        // the page's calls go to the interface that the screen gave it
        HXGameSDK page = (HXGameSDK) shadowOf(web).getJavascriptInterface("HXGameSDK");
        // Runs the page-load callbacks while the screen's own client is still set.
        // setWebViewClient then replaces that client with the recording one.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                told.add(url);
            }
        });

        page.h5GameInit("onInit");
        // Each answer calls the named callback with its codes: the init gives 1, 1, a shown banner
        // gives 0 and a closed one gives 3.
        waitTold("javascript:onInit(1, 1)");
        page.showBannerAD("onBanner");
        waitTold("javascript:onBanner(0)");
        ViewGroup banner = GameHomeTest.view(game, "fl_banner");
        assertEquals(1, banner.getChildCount());
        page.closeBannerAD("onBanner");
        waitTold("javascript:onBanner(3)");
        // Closing the banner removes its view from fl_banner.
        assertEquals(0, banner.getChildCount());
        // an interstitial or, for gifr percent of the calls, a full-screen video
        page.showInsertAD("onInsert");
        waitTold("javascript:onInsert(0)");
        closeAd();
        waitTold("javascript:onInsert(3)");
        page.showFullScreenAD("onFull");
        // Lets time pass before closing the full-screen ad, whose close answers 3.
        Ads.pass(1000);
        closeAd();
        waitTold("javascript:onFull(3)");
        page.showRewardVideoAD("onReward");
        Ads.pass(3000);
        closeAd();
        // The reward video answers 4 and then 3 once closed, and both are awaited.
        waitTold("javascript:onReward(4)", "javascript:onReward(3)");
        page.reportGameData(3, 120.5);
        // reportGameData sends one request with code 101024; the exit below sends the second.
        Idle.until(() -> BackEndServer.received(101024).size() == 1);
        // the game centre's ad records of the game's ads name the game
        Idle.until(() -> BackEndServer.received(101009).stream().anyMatch(m -> m.body.get("gd").getAsInt() == 2));

        // leaving asks first, with the exit games and the native ad of position 4
        game.onBackPressed();
        Games.waitFor(game, "确定要退出游戏吗？");
        // The exit dialog lists three games in rv_game.
        assertEquals(3, ((RecyclerView) GameHomeTest.view(game, "rv_game")).getAdapter().getItemCount());
        Idle.until(() -> ((ViewGroup) GameHomeTest.view(game, "native_container")).getChildCount() > 0);
        Games.click(game, "取消");
        // Cancel leaves the game running.
        assertFalse(game.isFinishing());
        game.onBackPressed();
        // A second back press shows the dialog again, and 退出 finishes the screen and sends the
        // play report.
        Games.click(game, "退出");
        assertTrue(game.isFinishing());
        Idle.until(() -> BackEndServer.received(101024).size() == 2);
        // Index 1 is the report sent on exit. It carries game 2, the last reported pass 3 and
        // score 120.5, plus a duration.
        JsonObject play = BackEndServer.received(101024).get(1).body;
        assertEquals(2, play.get("gameId").getAsInt());
        assertEquals(3, play.get("passNumber").getAsInt());
        assertEquals(120.5, play.get("score").getAsDouble(), 0);
        assertTrue(play.has("duration"));

        // back on the home, the game is first of the recent games
        home.pause().resume();
        RecyclerView recent = GameHomeTest.view(home.get(), "rv_recent");
        assertTrue(recent.isShown());
        assertEquals(1, recent.getAdapter().getItemCount());
    }
}
