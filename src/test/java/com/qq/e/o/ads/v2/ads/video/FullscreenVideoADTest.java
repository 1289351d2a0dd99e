/*
 * Plays a full-screen video ad from preload to close and checks the full order of listener calls.
 * It also builds a delegate with no ad item to see it report a failure.
 */
package com.qq.e.o.ads.v2.ads.video;

import com.lt.plugin.ActivityBase;
import com.qq.e.o.Ads;
import com.qq.e.o.ads.v2.delegate.ow.OWFullscreenVideoADDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FullscreenVideoADTest {
    @Before
    public void start() throws Exception {
        Ads.init();
    }

    @Test
    public void preloadsThenPlaysToItsEnd() {
        ActivityBase activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
        // The server's slot: an ow full-screen video.
        FullscreenVideoAD ad = new FullscreenVideoAD(activity, Ads.recorder(FullscreenVideoADListener.class));
        ad.preloadAD();
        Ads.waitFor("onPreload");
        ad.showAD(activity);
        // 3000 ms lets the video run to its end, so onVideoComplete comes before the close.
        Ads.pass(3000);
        Ads.find(activity.getWindow().getDecorView(), "关闭").performClick();
        assertEquals(Arrays.asList("onADLoad", "onVideoCached", "onSuccess 0", "onPreload", "onADShow", "onADExpose",
                "onVideoComplete", "onADClosed"), Ads.calls);
    }

    @Test
    public void aSourceWithoutItsAdItemReportsTheFailure() {
        ActivityBase activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
        // The null first argument is the missing ad item. pass(0) runs the queued work, and the
        // failure arrives as onFailed with code 200003.
        new OWFullscreenVideoADDelegate(null, 7, 0, "oid", activity, Ads.recorder(FullscreenVideoADListener.class), 0);
        Ads.pass(0);
        assertEquals(Arrays.asList("onFailed 0 200003"), Ads.calls);
    }
}
