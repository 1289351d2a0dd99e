/*
 * Drives the Hx plug-in under Robolectric against BackEndServer and checks its direct replies and
 * ad events. Setup starts the server and clears what it has received, builds an activity and
 * creates a new Hx. Most ad tests first run init(), which answers the storage prompt, waits for
 * the SDK to reach state 2 and then sets the listener. Events arrive as "Channel|2|{"action":...}"
 * and are matched by event().
 */
package com.lt.plugin.hx;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.PluginListener;
import com.qq.e.o.Ads;
import com.qq.e.o.HXADConfig;
import com.qq.e.o.Idle;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import standin.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HxTest {
    /**
     * Both ids are required; a call carrying only chid is refused.
     */
    private static final String IDS = "{\"chid\":\"hx-demo-ch\",\"cpid\":\"hx-demo-cp\"}";
    private final List<String> replies = new ArrayList<>();
    private final PluginListener listener = (channel, code, data, keep) -> replies.add(channel + "|" + code + "|" + data);
    private ActivityBase activity;
    private Hx hx;

    @Before
    public void start() throws Exception {
        BackEndServer.start();
        BackEndServer.received.clear();
        activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
        hx = new Hx();
    }

    /** The call's own reply. */
    private String call(String method, String json) throws Exception {
        // Only replies added by this call are searched, and the direct reply is the first with a
        // null channel; ad events carry an ad name as their channel. The result is null when there
        // is no direct reply.
        int before = replies.size();
        Hx.class.getMethod(method, JSONObject.class, ActivityBase.class, PluginListener.class)
                .invoke(hx, new JSONObject(json), activity, listener);
        Ads.pass(0);
        return replies.subList(before, replies.size()).stream().filter(r -> r.startsWith("null|")).findFirst().orElse(null);
    }

    /** The user allows the storage permissions that the plug-in asked for. */
    private void allowStorage() {
        // Takes the plug-in's last permission request, grants it in the shadow application, then
        // delivers the result; the two-entry array assumes exactly two permissions were asked for.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    private void init() throws Exception {
        call("init", IDS);
        allowStorage();
        // State 2 is the state a successful init reaches; init calls setListener only after that
        // state is reached.
        Idle.until(() -> HXADConfig.INIT_STATE == 2);
        call("setListener", "{}");
    }

    private boolean event(String ad, String action) {
        // The action must be the first key of the event data.
        return replies.stream().anyMatch(r -> r.startsWith(ad + "|2|{\"action\":\"" + action + "\""));
    }

    @Test
    public void initNeedsBothIdsAndStartsTheSdkOnceStorageIsAnswered() throws Exception {
        assertEquals("null|1|missing params", call("init", "{\"chid\":\"hx-demo-ch\"}"));
        assertEquals("null|0|", call("init", IDS));
        // No 101001 request reaches the server until the storage prompt is answered.
        assertTrue(BackEndServer.received(101001).isEmpty());
        allowStorage();
        Idle.until(() -> !BackEndServer.received(101001).isEmpty());
        // The cpid arrives as ti.cid in the first 101001 request.
        assertEquals("hx-demo-cp", BackEndServer.received(101001).get(0).body.getAsJsonObject("ti").get("cid").getAsString());
    }

    @Test
    public void initializeTakesTheIdsFromResources() {
        // With storage already granted, initialize does not wait on a prompt; the chid comes from
        // the p_hx_chid string resource and arrives as ti.ch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        hx.initialize(activity);
        Idle.until(() -> !BackEndServer.received(101001).isEmpty());
        assertEquals(activity.getString(R.string.p_hx_chid), BackEndServer.received(101001).get(0).body.getAsJsonObject("ti").get("ch").getAsString());
    }

    @Test
    public void adCallsAnswerNotInitializedBeforeInit() throws Exception {
        // Each of the three ad methods is refused the same way before init.
        for (String method : new String[]{"rewardVideoAD", "fullscreenVideoAD", "nativeAD"})
            assertEquals("null|1|has not been initialized", call(method, "{}"));
    }

    @Test
    public void listenerGetsAdEventsUntilRemoved() throws Exception {
        init();
        assertEquals("null|0|", call("removeListener", "{}"));
        call("fullscreenVideoAD", "{}");
        // 3500 ms is time enough for the ad to show, so a missing onADShow shows that
        // removeListener stopped the events.
        Ads.pass(3500);
        assertFalse(event("FullscreenVideoAD", "onADShow"));
    }

    @Test
    public void rewardVideoPreloadedThenShownReportsRewardAndCompletion() throws Exception {
        init();
        assertEquals("null|0|", call("rewardVideoAD", "{\"preloadAD\":true}"));
        Idle.until(() -> event("RewardVideoAD", "onPreload"));
        assertFalse(event("RewardVideoAD", "onADShow"));
        call("rewardVideoAD", "{}");
        // After a preload, the show call reports onADShow at once, with no wait.
        assertTrue(event("RewardVideoAD", "onADShow"));
        // Advancing 3500 ms plays the video out, which brings both the reward and the completion.
        Ads.pass(3500);
        assertTrue(event("RewardVideoAD", "onReward"));
        assertTrue(event("RewardVideoAD", "onVideoComplete"));
    }

    @Test
    public void fullscreenVideoPlaysToTheEnd() throws Exception {
        init();
        assertEquals("null|0|", call("fullscreenVideoAD", "{}"));
        Idle.until(() -> event("FullscreenVideoAD", "onADShow"));
        Ads.pass(3500);
        assertTrue(event("FullscreenVideoAD", "onVideoComplete"));
    }

    @Test
    public void nativeAdPreloadedIsShownThenRemoved() throws Exception {
        init();
        assertEquals("null|0|", call("nativeAD", "{\"preloadAD\":true,\"top\":10,\"width\":300,\"style\":5}"));
        Idle.until(() -> event("NativeAD", "onPreload"));
        // The preloaded native ad is added to the content at index 0 but stays hidden until the
        // plain call shows it.
        View container = activity.getContentContainer().getChildAt(0);
        assertFalse(container.isShown());
        call("nativeAD", "{}");
        assertTrue(container.isShown());
        assertTrue(event("NativeAD", "onADPresent"));
        call("nativeAD", "{\"remove\":true}");
        assertEquals(0, activity.getContentContainer().getChildCount());
    }

    @Test
    public void isAdOpenAnswersTheSdkState() throws Exception {
        // The expected value is read from HXADConfig at call time, so the test holds whether ads
        // are on or off.
        assertEquals("null|1|{\"isAdOpen\":" + HXADConfig.isAdOpen() + "}", call("isAdOpen", "{}"));
    }

    @Test
    public void gameListReportsAGamesTimeAndTheListClosing() throws Exception {
        call("setListener", "{}");
        assertEquals("null|0|", call("gameList", "{}"));
        // gameList starts an activity whose class is known only from the intent, so the class is
        // loaded by name and built with that intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        ActivityController<? extends Activity> list = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
        // The row is the parent of the text view, so the click goes to the parent.
        Idle.until(() -> Ads.find(list.get().getWindow().getDecorView(), "消消乐") != null);
        ((View) Ads.find(list.get().getWindow().getDecorView(), "消消乐").getParent()).performClick();
        // 3000 ms in the game is reported as time 3 inside a JSON string nested in the event
        // message.
        Ads.pass(3000);
        Ads.find(list.get().getWindow().getDecorView(), "关闭").performClick();
        assertTrue(replies.contains("Game|2|{\"action\":\"gameClose\",\"message\":\"{\\\"game_id\\\":101, \\\"time\\\":3}\"}"));
        // Back and then destroying the list activity brings gameListClose.
        list.get().onBackPressed();
        list.pause().stop().destroy();
        assertTrue(event("Game", "gameListClose"));
    }

    @Test
    public void showSplashShowsTheSplashWhenItIsOn() {
        // The splash fragment is tagged "splash" once the posted work has run.
        assertTrue(hx.showSplash(activity));
        Ads.pass(0);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("splash"));
    }
}
