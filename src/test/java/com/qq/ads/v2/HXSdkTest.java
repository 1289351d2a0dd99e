/*
 * Checks HXSdk.initSDK against BackEndServer: the slot maps it loads, the failure states, crash
 * reporting and ads queued during init. HXADConfig holds static state that persists between tests,
 * so setup turns ads back on and tests put back any error code or handler they change. INIT_STATE
 * is 1 while init runs, 2 on success and -1 on failure.
 */
package com.qq.ads.v2;

import android.app.Application;

import com.lt.plugin.ActivityBase;
import com.qq.e.o.Ads;
import com.qq.e.o.HXADConfig;
import com.qq.e.o.Idle;
import com.qq.e.o.ads.v2.ads.video.FullscreenVideoAD;
import com.qq.e.o.ads.v2.ads.video.FullscreenVideoADListener;
import com.qq.e.o.ads.v2.ads.video.RewardVideoAD;
import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HXSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        BackEndServer.start();
        BackEndServer.received.clear();
        // A failed init switches AD_OPEN off, so each test turns it back on.
        HXADConfig.AD_OPEN = true;
    }

    private void init(String appId, String cpId, boolean crashHandler) {
        HXSdk.initSDK(app, appId, cpId, crashHandler);
        // initSDK returns while still in state 1, so the helper waits for the state to change.
        assertEquals(1, HXADConfig.INIT_STATE);
        Idle.until(() -> HXADConfig.INIT_STATE != 1);
    }

    @Test
    public void initWithAKnownAppLoadsTheAdSlots() {
        init("hx-demo-ch", "hx-demo-cp", false);
        assertEquals(2, HXADConfig.INIT_STATE);
        assertEquals("hx-demo-cp", BackEndServer.received(101001).get(0).body.getAsJsonObject("ti").get("cid").getAsString());
        // Slots are kept by id: slot 45 has iat 5, slot 1 has apt 1, and gads slot 5 has apt 5.
        assertEquals(5, HXADConfig.aicsMap.get(45).getIat());
        assertEquals(1, HXADConfig.aicsMap.get(1).getApt());
        assertEquals(5, HXADConfig.gadsMap.get(5).getApt());
        assertTrue(HXADConfig.isAdOpen());
    }

    @Test
    public void initFailsOnAnErrorResultAndWithoutServer() {
        init("other-ch", "other-cp", false);
        assertEquals(-1, HXADConfig.INIT_STATE);
        // An unknown app gives state -1, error 1001 and ads off; with the server stopped, init
        // also ends in -1.
        assertEquals(1001, HXADConfig.ERR_CODE);
        assertFalse(HXADConfig.AD_OPEN);

        HXADConfig.AD_OPEN = true;
        BackEndServer.stop();
        try {
            init("hx-demo-ch", "hx-demo-cp", false);
        } finally {
            // ERR_CODE is static, so it is reset even when the assertion inside init fails.
            HXADConfig.ERR_CODE = 0;
        }
        assertEquals(-1, HXADConfig.INIT_STATE);
        assertFalse(HXADConfig.AD_OPEN);
    }

    @Test
    public void uncaughtExceptionIsReportedThenHandedOn() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // This recorder is the default handler when init installs the crash handler, so the crash
        // handler hands exceptions on to it; the finally block restores the handler found before.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        try {
            init("hx-demo-ch", "hx-demo-cp", true);
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crashing.start();
            // The crashing thread stays alive while its report is sent, so the wait ends only once
            // the handling is done.
            Idle.until(() -> !crashing.isAlive());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals("boom", handedOn.get(0).getMessage());
        String crash = BackEndServer.received(101004).get(0).body.get("crash").getAsString();
        // The 101004 report carries the stack trace text, which includes the exception's class and
        // message.
        assertTrue(crash, crash.contains("IllegalStateException: boom"));
    }

    @Test
    public void everyAdAskedForWhileInitRunsIsServedWhenItCompletes() throws Exception {
        Ads.init();
        ActivityBase activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
        HXSdk.initSDK(app, "hx-demo-ch", "hx-demo-cp", false);
        // Both ads ask to preload while init is still in state 1, and each must get onPreload once
        // init completes.
        new RewardVideoAD(activity, Ads.recorder(RewardVideoADListener.class)).preloadAD();
        new FullscreenVideoAD(activity, Ads.recorder(FullscreenVideoADListener.class)).preloadAD();
        Idle.until(() -> Collections.frequency(Ads.calls, "onPreload") == 2);
    }
}
