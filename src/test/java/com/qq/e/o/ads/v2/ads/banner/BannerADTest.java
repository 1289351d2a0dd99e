/*
 * Runs a banner ad through load, display, click and close, and through its two failure paths,
 * against the slot the server holds. Each test reads the listener calls recorded in Ads.calls and
 * the views placed in the container.
 */
package com.qq.e.o.ads.v2.ads.banner;

import android.view.View;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BannerADTest {
    private ActivityBase activity;
    private FrameLayout container;

    @Before
    public void start() throws Exception {
        Ads.init();
        activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
        container = Ads.container(activity);
    }

    private void load() {
        new BannerAD(activity, container, 60, Ads.recorder(BannerADListener.class)).loadAD();
    }

    @Test
    public void showsTheFirstSourceInOrderThatHasAnAd() {
        // The server's slot: gdt has no ad, then tt and jt both have one.
        load();
        Ads.waitFor("onADPresent");
        assertEquals(1, container.getChildCount());
        assertNotNull(Ads.find(container, "tt banner ad"));
        ((View) Ads.find(container, "tt banner ad").getParent()).performClick();
        Ads.find(container, "关闭").performClick();
        Ads.pass(0);
        assertEquals(Arrays.asList("onADPresent", "onADClicked", "onADClosed"), Ads.calls);
        // Closing removes the ad view, so the container is empty again.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void endsInOnFailedWhenEverySourceFails() {
        // Replaces the server's slot 1 so that no item in either group yields an ad. The expected
        // error code is then 200005.
        Ads.slot(1, "{'apt':1,'iat':-1,'acls':[[{'sdt':0,'posId':''},{'sdt':3,'posId':'nofill'}],[{'sdt':5,'posId':'ow-banner'}]]}");
        load();
        Ads.waitFor("onFailed 0 200005");
        assertNull(Ads.find(container, "关闭"));
    }

    @Test
    public void answers200004AtItsTimeout() {
        // The H5 page's bridge never reports ready.
        Ads.slot(1, "{'apt':1,'iat':-1,'acls':[[{'sdt':1}]]}");
        load();
        // The two steps bracket the timeout. Nothing is reported after 4900 ms, and the 200004
        // failure has arrived once 5100 ms have passed.
        Ads.pass(4900);
        assertEquals(Arrays.asList(), Ads.calls);
        Ads.pass(200);
        assertEquals(Arrays.asList("onFailed 7 200004"), Ads.calls);
    }
}
