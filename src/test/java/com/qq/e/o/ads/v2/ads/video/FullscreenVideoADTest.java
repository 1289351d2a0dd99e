package com.qq.e.o.ads.v2.ads.video;

import com.lt.plugin.ActivityBase;
import com.qq.e.o.Ads;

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
        Ads.pass(3000);
        Ads.find(activity.getWindow().getDecorView(), "关闭").performClick();
        assertEquals(Arrays.asList("onADLoad", "onVideoCached", "onSuccess 0", "onPreload", "onADShow", "onADExpose",
                "onVideoComplete", "onADClosed"), Ads.calls);
    }
}
