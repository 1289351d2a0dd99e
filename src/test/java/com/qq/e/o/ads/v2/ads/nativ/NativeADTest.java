/*
 * Covers a native ad loaded straight into a container, and one preloaded without being shown and
 * then shown later at the requested width. It also covers a style whose slot holds only a platform
 * that has no native ads.
 */
package com.qq.e.o.ads.v2.ads.nativ;

import android.widget.FrameLayout;

import com.lt.plugin.ActivityBase;
import com.qq.e.o.Ads;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NativeADTest {
    private ActivityBase activity;
    private FrameLayout container;

    @Before
    public void start() throws Exception {
        Ads.init();
        activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
        container = Ads.container(activity);
    }

    private NativeAD make(int style) {
        return new NativeAD(activity, container, 300, 0, style, Ads.recorder(NativeADListener.class));
    }

    @Test
    public void loadsThenPreloadsAndShowsThenCloses() {
        make(5).loadAD();
        Ads.waitFor("onADPresent");
        assertEquals(1, container.getChildCount());
        // The first ad's view and its calls are cleared, so the second round's checks see only
        // their own.
        container.removeAllViews();
        Ads.calls.clear();

        // The slot of style 5 (key 45): a tt native ad, 300 dp wide.
        NativeAD ad = make(5);
        ad.preloadAD();
        Ads.waitFor("onPreload");
        assertTrue(ad.isPreloaded());
        // Preloading alone puts nothing in the container; only showAD adds the view.
        assertEquals(0, container.getChildCount());
        ad.showAD();
        // 300 is the width that make passes to the constructor.
        assertEquals(300, container.getChildAt(0).getLayoutParams().width);
        Ads.find(container, "关闭").performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("onSuccess 0 view", "onPreload", "onADPresent", "onADClosed"), Ads.calls);
    }

    @Test
    public void answers200005ForAPlatformWithoutNativeAds() {
        // The slot of style 6 holds only a bd item, and bd has no native ads.
        make(6).loadAD();
        // The failure is the only call, so no success or present is reported before it.
        Ads.waitFor("onFailed 0 200005");
        assertEquals(Arrays.asList("onFailed 0 200005"), Ads.calls);
    }
}
