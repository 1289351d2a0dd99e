/*
 * Checks that an interstitial skips a source that reports it has no such ad and shows the next one
 * over the activity's window. It then records the click and the close in that order, after one
 * onSuccess.
 */
package com.qq.e.o.ads.v2.ads.interstitial;

import android.view.View;

import com.lt.plugin.ActivityBase;
import com.qq.e.o.Ads;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class InterstitialADTest {
    private ActivityBase activity;

    @Before
    public void start() throws Exception {
        Ads.init();
        activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
    }

    @Test
    public void showsTheNextSourceOverTheActivityAfterAnUnsupportedOne() {
        // The server's slot: sigmob has no interstitial (200005), plb has one.
        new InterstitialAD(activity, Ads.recorder(InterstitialADListener.class)).loadAD();
        Ads.waitFor("onADPresent");
        // The ad is searched for from the decor view, because it sits over the whole activity
        // rather than in a container.
        View top = activity.getWindow().getDecorView();
        ((View) Ads.find(top, "plb interstitial ad").getParent()).performClick();
        Ads.find(top, "关闭").performClick();
        // After the close, the ad text is gone from the window.
        assertNull(Ads.find(top, "plb interstitial ad"));
        assertEquals(Arrays.asList("onSuccess 1", "onADPresent", "onADClicked", "onADClosed"), Ads.calls);
    }
}
