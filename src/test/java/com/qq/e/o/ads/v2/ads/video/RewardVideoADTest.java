/*
 * Plays reward videos both loaded and shown at once and preloaded then shown, checking the order
 * of listener calls. It also reads the log messages the back-end server received under key 101002.
 */
package com.qq.e.o.ads.v2.ads.video;

import com.lt.plugin.ActivityBase;
import com.qq.e.o.Ads;
import com.qq.e.o.Idle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoADTest {
    private ActivityBase activity;

    @Before
    public void start() throws Exception {
        Ads.init();
        activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
    }

    private void close() {
        Ads.find(activity.getWindow().getDecorView(), "关闭").performClick();
    }

    @Test
    public void playsRewardsAndReportsEachStage() {
        // The server's slot: jt has no reward video (200005), gdt has one.
        new RewardVideoAD(activity, Ads.recorder(RewardVideoADListener.class)).loadAD();
        Ads.waitFor("onADShow");
        // Waiting 3000 ms before the close lets the video finish, so the reward is given. The
        // other test closes after 1000 ms and gets onSkippedVideo instead.
        Ads.pass(3000);
        close();
        assertEquals(Arrays.asList("onADLoad", "onVideoCached", "onSuccess 1", "onADShow", "onADExpose",
                "onVideoComplete", "onReward", "onADClosed"), Ads.calls);
        // The ad log: request, video cached, show, video complete, reward.
        Idle.until(() -> BackEndServer.received(101002).size() == 5);
        List<Integer> acts = new ArrayList<>();
        for (BackEndServer.Message m : BackEndServer.received(101002))
            acts.add(m.body.get("act").getAsInt());
        // Sorted because the arrival order across threads is not fixed; only the set of act values
        // is checked.
        Collections.sort(acts);
        assertEquals(Arrays.asList(1, 2, 5, 6, 7), acts);
    }

    @Test
    public void preloadsThenShowsAndSkipsWhenClosedEarly() {
        RewardVideoAD ad = new RewardVideoAD(activity, Ads.recorder(RewardVideoADListener.class));
        ad.preloadAD();
        Ads.waitFor("onPreload");
        assertTrue(ad.isPreloaded());
        ad.showAD(activity);
        // Showing uses up the preloaded ad, so isPreloaded turns false.
        assertFalse(ad.isPreloaded());
        Ads.pass(1000);
        close();
        assertEquals(Arrays.asList("onADLoad", "onVideoCached", "onSuccess 1", "onPreload", "onADShow", "onADExpose",
                "onSkippedVideo", "onADClosed"), Ads.calls);
    }
}
