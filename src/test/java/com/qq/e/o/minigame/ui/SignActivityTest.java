/*
 * Robolectric tests of SignActivity. They cover signing in for today, which adds the day's reward
 * to HXGameSDK.goldNumber and the coin count, sends request 101015 and disables the sign button.
 * They also check that a refused or failed sign leaves the button usable, that a short reward list
 * is padded to seven days, and that an empty list still lets the rest of the screen load. Every
 * test opens the screen through open(), which waits for a given text, so assertions only run once
 * the screen has shown its loaded data.
 */
package com.qq.e.o.minigame.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qq.e.o.Idle;
import com.qq.e.o.minigame.Games;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.adapter.SignAdapter;
import com.qq.e.o.minigame.data.model.Sign;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
    private SignActivity screen;

    @Before
    public void start() throws Exception {
        // The coin count is set by hand to 1000 so that the screen shows "1000" (checked below),
        // and each reward can be traced from that base.
        Games.start();
        // the account's coins, as the game centre's home loaded them
        HXGameSDK.goldNumber = 1000d;
    }

    private void open(String shown) {
        // Each call builds a new activity, so calling open twice leaves two live screens, as the
        // retry test needs.
        screen = Games.open(SignActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignActivity.class)).get();
        Games.waitFor(screen, shown);
    }

    private TextView view(String name) {
        return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
    }

    @Test
    public void signsTodayAddsTheRewardAndIsNotOfferedAgain() {
        // The sign button is clicked, the dialog shows one day signed, and its reward line ends in
        // +10, the day-one reward.
        open("+100");
        assertEquals("1000", view("tv_coin_count").getText().toString());
        Games.click(screen, "立即签到");
        Games.waitFor(screen, "已连续签到1天");
        assertTrue(Games.waitFor(screen, "获得金币").getText().toString().endsWith("+10"));
        // The sign request reached BackEndServer with the account's mediaUserId.
        assertEquals("media-user-1", BackEndServer.received(101015).get(0).body.get("mediaUserId").getAsString());
        // The dialog's close control is looked up in the top window, not in the activity's own
        // views.
        Games.top(screen).findViewById(screen.getResources().getIdentifier("img_close", "id", screen.getPackageName())).performClick();
        Games.waitFor(screen, "连续签到1天");
        assertFalse(view("tv_signed").isEnabled());
        // 1000 + 10 = 1010; the shown count follows the reward.
        assertEquals("1010", view("tv_coin_count").getText().toString());
        Games.waitFor(screen, "已领取");
        // the next visit of the day still shows it signed
        open("连续签到1天");
        assertFalse(view("tv_signed").isEnabled());
    }

    @Test
    public void aRefusedOrFailedSignCanBeTriedAgain() throws Exception {
        open("+100");
        // Both screens load before any sign, so the second still offers the button after the first
        // has signed.
        SignActivity first = screen;
        open("+100");
        Games.click(first, "立即签到");
        Games.waitFor(first, "已连续签到1天");
        ShadowDialog.getLatestDialog().dismiss();
        // the second screen still offers it: the server refuses
        Games.click(screen, "立即签到");
        Idle.until(() -> "签到失败: 今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        // After the server's refusal the button stays enabled, so the user can try again.
        assertTrue(view("tv_signed").isEnabled());
        BackEndServer.stop();
        try {
            view("tv_signed").performClick();
            Idle.until(() -> ShadowToast.getTextOfLatestToast().startsWith("签到失败: ") && view("tv_signed").isEnabled());
        } finally {
            // The server is restarted in finally so that later tests have it even if this check
            // fails.
            BackEndServer.start();
        }
        // Only the first sign paid out: 1000 + 10. The refused and the failed attempts added
        // nothing.
        assertEquals(1010d, HXGameSDK.goldNumber, 0);
    }

    /** Opens the screen from a server that sends only the first count days. */
    private void openWithDays(int count, String shown) throws Exception {
        // The test edits the JSON the server answers from and puts the full array back in finally,
        // so later opens see every day again. count must not exceed the number of days in that
        // data.
        JsonObject data = Games.serverData();
        JsonArray all = data.getAsJsonArray("signRewards");
        JsonArray some = new JsonArray();
        for (int i = 0; i < count; i++)
            some.add(all.get(i));
        data.add("signRewards", some);
        try {
            open(shown);
        } finally {
            data.add("signRewards", all);
        }
    }

    @Test
    public void padsAShortStripWithTheDaysThatFollow() throws Exception {
        // With four days sent, the screen is ready once the fourth reward, +40, shows.
        openWithDays(4, "+40");
        RecyclerView strip = screen.findViewById(screen.getResources().getIdentifier("rv_signed", "id", screen.getPackageName()));
        // The adapter's private signs list is read by reflection, so renaming that field breaks
        // this test.
        Field signs = SignAdapter.class.getDeclaredField("signs");
        signs.setAccessible(true);
        List<Integer> days = new ArrayList<>();
        List<Double> shown = new ArrayList<>();
        for (Sign sign : (List<Sign>) signs.get(strip.getAdapter())) {
            days.add(sign.getDays());
            shown.add(sign.getSignReward());
        }
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), days);
        // The days after the last one sent repeat its reward. For example, 10, 20, 30, 40 becomes
        // 10, 20, 30, 40, 40, 40, 40.
        assertEquals(Arrays.asList(10d, 20d, 30d, 40d, 40d, 40d, 40d), shown);
    }

    @Test
    public void anEmptySignListStillLoadsTheSectionsBelow() throws Exception {
        // the exchange goods, the last section to load
        openWithDays(0, "5元话费");
    }
}
