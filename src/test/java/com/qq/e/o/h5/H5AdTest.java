/*
 * Tests ads served as an H5 page that is loaded into the one web view H5Manager holds. The test
 * plays the page's side of the JavaScript bridge: it sends handler calls and reads back the script
 * evaluated in reply. One test takes a banner through the ready, terminal info, click, tracking,
 * browser, deep link and APK download handlers. Another shows a reward page full screen inside
 * ADActivity. Started activities are read from the application shadow, and tracking hits from
 * BackEndServer.
 */
package com.qq.e.o.h5;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.lt.plugin.ActivityBase;
import com.qq.e.o.Ads;
import com.qq.e.o.Idle;
import com.qq.e.o.ads.v2.ads.banner.BannerAD;
import com.qq.e.o.ads.v2.ads.banner.BannerADListener;
import com.qq.e.o.ads.v2.ads.video.RewardVideoAD;
import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.simpl.ADActivity;
import com.qq.e.o.web.BridgeWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import standin.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.BackEndServer.BASE;

@RunWith(RobolectricTestRunner.class)
public class H5AdTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityBase activity;

    @Before
    public void start() throws Exception {
        Ads.init();
        // The H5Manager singleton keeps its web view across tests, so it is destroyed first.
        // Otherwise page() could return the previous test's view with its old URL.
        H5Manager.get().destroyWebView();
        activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
    }

    /** The ad page, once H5Manager has loaded the address that the H5 ad server gave. */
    private BridgeWebView page() {
        // Waits for both the view and a loaded URL, because the address comes from the ad server
        // on another thread.
        Idle.until(() -> H5Manager.get().getWebView() != null && shadowOf(H5Manager.get().getWebView()).getLastLoadedUrl() != null);
        BridgeWebView page = H5Manager.get().getWebView();
        assertEquals(BASE + "/h5/ad.html", shadowOf(page).getLastLoadedUrl());
        return page;
    }

    /** The page's call of a bridge handler, as its script makes it. */
    private String call(BridgeWebView page, String handler, String data) {
        // Single quotes in the test data become double quotes to form JSON. "7" is the callback id
        // that the reply script echoes back.
        page.send(handler, data.replace('\'', '"'), "7");
        Ads.pass(0);
        // pass(0) runs the posted reply, so the last evaluated script is this handler's answer.
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    private Intent started() {
        Idle.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void thePagesBridgeCallsReachTheirHandlers() throws Exception {
        // The same one-item slot the banner test uses for its timeout case; here the page does
        // report ready.
        Ads.slot(1, "{'apt':1,'iat':-1,'acls':[[{'sdt':1}]]}");
        FrameLayout container = Ads.container(activity);
        new BannerAD(activity, container, 60, Ads.recorder(BannerADListener.class)).loadAD();
        BridgeWebView page = page();
        // The ready call is answered before the ad counts as present, and after it the page view
        // itself becomes the container's child.
        assertEquals("hxBridgeCallback(\"7\", \"success\")", call(page, "noriceBridgeSuccess", "{'success':true}"));
        Ads.waitFor("onADPresent");
        assertSame(page, container.getChildAt(0));
        // The reply is JSON escaped inside a script string, which is why the quotes carry doubled
        // escapes.
        assertTrue(call(page, "getTerminalInfo", "{}").contains("\\\"ch\\\":\\\"hx-demo-ch\\\""));
        call(page, "noticeClicked", "{}");
        assertEquals(Arrays.asList("onADPresent", "onADClicked"), Ads.calls);

        call(page, "responseAd", "{'responseUrl':['" + BASE + "/track/h5-shown']}");
        call(page, "open_browser", "{'clickUrl':'" + BASE + "/landing'}");
        assertEquals(BASE + "/landing", started().getDataString());
        call(page, "handleDeepLink", "{'deepLink':'hxdemo://open','fallbackType':1,'fallbackUrl':'" + BASE
                + "/fallback','actionFailed':['" + BASE + "/track/h5-deeplink-failed']}");
        assertEquals(BASE + "/fallback", started().getDataString());
        call(page, "noticeAndroidDown", "{'curl':'" + BASE + "/dl/demo.apk','appName':'Demo','appPkg':'com.demo.app'}");
        Intent install = started();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.qq.e.o.hxfileprovider/hx_apk/com.demo.app.apk", install.getDataString());
        // The downloaded file is written under the app's files directory and handed out through
        // the file provider URI checked above.
        assertEquals("stand-in APK", new String(Files.readAllBytes(new File(app.getFilesDir(), "hx_apk/com.demo.app.apk").toPath())));
        // Tracking URLs are fetched on other threads, so the test waits until the server has
        // logged both.
        Idle.until(() -> BackEndServer.received(0).toString().contains("/track/h5-shown")
                && BackEndServer.received(0).toString().contains("/track/h5-deeplink-failed"));
    }

    @Test
    public void aRewardPageShowsFullScreenInADActivityAndRewardsOnClose() {
        Ads.slot(5, "{'apt':5,'iat':-1,'acls':[[{'sdt':1}]]}");
        new RewardVideoAD(activity, Ads.recorder(RewardVideoADListener.class)).loadAD();
        BridgeWebView page = page();
        call(page, "noriceBridgeSuccess", "{'success':true}");
        Intent open = started();
        // The reward page opens in a separate activity, and the delegate name travels in the
        // intent extra.
        assertEquals("wv_splash", open.getStringExtra("activity_delegate_name"));
        ActivityController<ADActivity> shell = Robolectric.buildActivity(ADActivity.class, open).setup();
        // The page is moved into the new activity, so its parent's context is that activity.
        assertSame(shell.get(), ((View) page.getParent()).getContext());
        Ads.find(shell.get().getWindow().getDecorView(), "关闭").performClick();
        assertTrue(shell.get().isFinishing());
        shell.pause().stop().destroy();
        // Destroying the activity detaches the page again.
        assertNull(page.getParent());
        assertEquals(Arrays.asList("onADLoad", "onVideoCached", "onSuccess 0", "onADShow", "onADExpose",
                "onVideoComplete", "onReward", "onADClosed"), Ads.calls);
    }

    @Test
    public void aDActivityOpenedWithoutADelegateNameCallsThroughOnCreate() {
        // Only create is run, with an intent that carries no delegate extra.
        ADActivity shell = Robolectric.buildActivity(ADActivity.class, new Intent(app, ADActivity.class)).create().get();
        // What the platform checks after onCreate; it throws SuperNotCalledException when false.
        assertTrue(ReflectionHelpers.<Boolean>getField(shell, "mCalled"));
    }
}
