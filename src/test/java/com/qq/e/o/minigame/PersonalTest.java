/*
 * Covers binding a phone through the home's bind dialog, and the personal centre that a bound
 * account opens. Each test starts on a loaded home of a fresh account. askCode types a number,
 * taps for a code and returns the latest toast. bind opens the dialog and asks for a code, then
 * waits for the countdown. It reads the code the back end sent and logs in with it or with a
 * different code, waiting for a new toast.
 */
package com.qq.e.o.minigame;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.qq.e.o.Ads;
import com.qq.e.o.Idle;
import com.qq.e.o.minigame.activity.HXGameHomeActivity;
import com.qq.e.o.minigame.ui.GameChallengeActivity;
import com.qq.e.o.minigame.ui.GameMakeCoinActivity;
import com.qq.e.o.minigame.ui.RecordActivity;
import com.qq.e.o.minigame.ui.SignActivity;
import com.qq.e.o.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackEndServer;
import standin.GameBackEnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    private static final String PHONE = "13800138000";
    private Activity home;

    @Before
    public void start() throws Exception {
        Games.start();
        home = Games.open(HXGameHomeActivity.class, null).get();
        Games.waitFor(home, "热门推荐");
    }

    /**
     * Sets text on a view of the home's top window, which is the bind dialog while it shows.
     */
    private void type(String id, String text) {
        ((TextView) GameHomeTest.view(home, id)).setText(text);
    }

    /** Asks for a code for that phone in the bind dialog, and gives the toast it answered with. */
    private String askCode(String phone) {
        type("et_phone", phone);
        Games.click(home, "获取验证码");
        // Reads the latest toast's text, which is the one this tap showed.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Binds PHONE through the dialog with the code that the "SMS" sent, or with a wrong one. */
    private void bind(boolean rightCode) {
        Games.click(home, "个人中心");
        Games.waitFor(home, "登录账号");
        askCode(PHONE);
        // the answer starts the countdown of the button
        Idle.until(() -> ((TextView) GameHomeTest.view(home, "tv_get_code")).getText().toString().matches("\\d+"));
        String sent = GameBackEnd.lastCode(PHONE);
        // The wrong code is 000000, or 111111 when the sent code is 000000, so it never equals the
        // sent one.
        type("et_code", rightCode ? sent : "000000".equals(sent) ? "111111" : "000000");
        // Counts the toasts before the tap so the wait below ends on the login's own toast.
        int toasts = ShadowToast.shownToastCount();
        Games.click(home, "立即登录");
        Idle.until(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void bindsThePhoneWithTheVerifyCode() {
        // an unbound user is asked to bind a phone first
        Games.click(home, "个人中心");
        Games.waitFor(home, "登录账号");
        // An empty number and a malformed one are both refused before any request with code 101012
        // is sent.
        assertEquals("请输入手机号", askCode(""));
        assertEquals("请输入正确的手机号码", askCode("12345678901"));
        assertEquals(0, BackEndServer.received(101012).size());
        // Closes the dialog so that bind opens it again from the shortcut.
        GameHomeTest.view(home, "img_close").performClick();
        bind(false);
        assertEquals(PHONE, BackEndServer.received(101012).get(0).body.get("mobile").getAsString());
        assertEquals("登录失败: 验证码错误", ShadowToast.getTextOfLatestToast());
        // After the failed login, HXGameSDK.phone is null rather than the empty string that
        // Games.start set.
        assertNull(HXGameSDK.phone);

        bind(true);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, HXGameSDK.phone);
        assertEquals("10001", HXGameSDK.userId);
        assertEquals(1000d, HXGameSDK.goldNumber, 0);
        // The user id is also stored under that key, and Utils.getString reads it back.
        assertEquals("10001", Utils.getString(home, "aHhfZ2FtZV91c2VyX2lk"));
    }

    @Test
    public void thePersonalCentreShowsTheMaskedPhoneAndCoinsAndOpensItsLinks() throws Exception {
        bind(true);
        Games.click(home, "个人中心");
        Activity personal = Games.next().get();
        // The phone shows with its middle four digits masked.
        Games.waitFor(personal, "138****8000");
        Games.waitFor(personal, "金币：1000");
        // Each row holds the link text, the screen it must start and the expected key_record_type.
        // 0 marks a link that sets no such extra, because getIntExtra below defaults to 0.
        Object[][] links = {{"去签到", SignActivity.class, 0}, {"赚金币", GameMakeCoinActivity.class, 0},
                {"挑战游戏", GameChallengeActivity.class, 0}, {"中奖记录", RecordActivity.class, 1002},
                {"金币明细", RecordActivity.class, 1003}, {"兑换记录", RecordActivity.class, 1001}};
        for (Object[] link : links) {
            Games.click(personal, (String) link[0]);
            // getNextStartedActivity takes the intent off the queue, so each loop pass sees the
            // intent of its own tap.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) link[1]).getName(), started.getComponent().getClassName());
            assertEquals(link[2], started.getIntExtra("key_record_type", 0));
        }
    }
}
