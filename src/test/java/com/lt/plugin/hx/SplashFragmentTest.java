/*
 * Shows SplashFragment in an activity the way the ad plug-in does and checks when it closes. Setup
 * initialises the SDK against BackEndServer and grants the fragment's required permissions, so it
 * never prompts. Slots can be swapped with Ads.slot to force no-fill or an H5 source.
 */
package com.lt.plugin.hx;

import com.lt.plugin.ActivityBase;
import com.qq.e.o.Ads;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {
    private ActivityBase activity;

    @Before
    public void start() throws Exception {
        Ads.init();
        // With its permissions already granted, the fragment asks for its ad straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashFragment.newInstance().getRequiredPermissions().toArray(new String[0]));
        activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
    }

    /** Shows the splash as the ad plug-in does, and lets it ask for its ad. */
    private SplashFragment show() {
        SplashFragment splash = SplashFragment.newInstance();
        splash.setCancelable(false);
        splash.show(activity.getSupportFragmentManager(), "splash");
        // 100 ms lets the ad request complete before the checks.
        Ads.pass(100);
        return splash;
    }

    private boolean closed(SplashFragment splash) {
        Ads.pass(0);
        // Closed means both that the tagged fragment is gone from the manager and that the
        // fragment is no longer added.
        return activity.getSupportFragmentManager().findFragmentByTag("splash") == null && !splash.isAdded();
    }

    @Test
    public void showsTheAdAndClosesOnSkipAndOnTimeOver() {
        // The server's slot: hyadx has no ad, gdt has one.
        SplashFragment splash = show();
        // The ad lands in the container and the bottom bar is shown.
        assertNotNull(Ads.find(splash.getView().findViewById(R.id.container), "gdt splash ad"));
        assertTrue(splash.getView().findViewById(R.id.bottom).isShown());
        Ads.find(splash.getView(), "跳过").performClick();
        assertTrue(closed(splash));

        splash = show();
        // Counting the 100 ms from show, the splash is still open at 3000 ms and has closed by
        // 3100 ms.
        Ads.pass(2900);
        assertFalse(closed(splash));
        Ads.pass(100);
        assertTrue(closed(splash));
    }

    @Test
    public void closesWhenThereIsNoAd() {
        // Slot 3 is replaced with a source whose position returns no ad, so the splash closes as
        // soon as it is shown.
        Ads.slot(3, "{'apt':3,'iat':-1,'acls':[[{'sdt':14,'posId':'nofill'}]]}");
        assertTrue(closed(show()));

        // An H5 page whose bridge never reports ready: the splash gives up after five seconds.
        Ads.slot(3, "{'apt':3,'iat':-1,'acls':[[{'sdt':1}]]}");
        // At 100 + 4800 = 4900 ms it is still open; at 5100 ms it has closed.
        SplashFragment splash = show();
        Ads.pass(4800);
        assertFalse(closed(splash));
        Ads.pass(200);
        assertTrue(closed(splash));
    }
}
