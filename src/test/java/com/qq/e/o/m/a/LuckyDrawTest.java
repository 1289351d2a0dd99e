/*
 * Tests the mini game's lucky draw screen. It covers the wheel's prizes, free and paid draws with
 * the dialog each prize type brings, a phone prize's claim form, and exchanging a full set of
 * fragments. It also covers running out of coins, prize images arriving in any order, and a prize
 * made of no fragments. Helpers find views by resource id name and tap a text, then advance time
 * past the spin. The server's requests are read back from BackEndServer by key.
 */
package com.qq.e.o.m.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qq.e.o.Ads;
import com.qq.e.o.Idle;
import com.qq.e.o.minigame.Games;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.activity.HXGameHomeActivity;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameExchangeReq;
import com.qq.e.o.minigame.ui.RecordTest;
import com.qq.e.o.minigame.ui.GameMakeCoinActivity;
import com.qq.e.o.minigame.views.HXLuckyViewZ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.BackEndServer;

import static com.qq.e.o.minigame.ui.StoreTest.PHONE;
import static com.qq.e.o.minigame.ui.StoreTest.toastOf;
import static com.qq.e.o.minigame.ui.StoreTest.type;
import static com.qq.e.o.minigame.ui.StoreTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest {
    private Activity lucky;

    /**
     * Resolves the resource id from its name at run time and finds the view in the lucky screen.
     * The result is cast to whatever view type the caller expects.
     */
    private <T extends View> T own(String id) {
        return lucky.findViewById(lucky.getResources().getIdentifier(id, "id", lucky.getPackageName()));
    }

    private String coins() {
        return this.<TextView>own("tv_coin_count").getText().toString();
    }

    private HXLuckyViewZ wheel() {
        return own("lucky_view");
    }

    /** Taps that text and lets the wheel turn to its end; gives the text of the dialog that follows. */
    private String draw(String button) {
        Games.click(lucky, button);
        Ads.pass(5500);
        return Games.waitFor(lucky, "恭喜你获得").getText().toString();
    }

    @Test
    public void drawsPrizesForCoinsAndExchangesAFullSetOfFragments() throws Exception {
        Games.start();
        Activity home = Games.open(HXGameHomeActivity.class, null).get();
        // The home screen loads the balance from the server, and the later coin counts build on
        // this 1000.
        Idle.until(() -> HXGameSDK.goldNumber == 1000);
        Games.click(home, "幸运抽奖");
        ActivityController<? extends Activity> screen = Games.next();
        lucky = screen.get();
        // the free first draw asks first; behind it the nine prizes and the winners strip
        Games.waitFor(lucky, "恭喜你获得每日免费抽奖机会一次");
        // Checks the first and the last of the nine prize descriptions.
        assertEquals("10元话费 会员月卡", wheel().getPrizeDescription()[0] + " " + wheel().getPrizeDescription()[8]);
        assertTrue(Ads.find(lucky.getWindow().getDecorView(), "中奖名单：138****6621  蓝牙耳机").isShown());

        // the wheel stops on the server's prize (话费碎片, the sixth), and its type's dialog follows
        assertEquals("恭喜你获得 话费碎片\n1号碎片", draw("立即抽取"));
        // The wheel's index is zero-based, so 5 is the sixth cell.
        assertEquals(5, wheel().getLuckNum());
        assertEquals("1000", coins());
        // 1000, less 50 for this paid draw, plus the 20 coins won, gives 970.
        assertEquals("恭喜你获得20金币", draw("再抽一次"));
        assertEquals("970", coins());
        draw("再抽一次");
        assertEquals("恭喜你获得 手机碎片\n1号碎片", draw("再抽一次"));
        draw("再抽一次");
        // a won phone prize takes its form
        assertEquals("恭喜你获得10元话费，请填写详细信息", draw("再抽一次"));
        assertEquals(0, wheel().getLuckNum());
        type(lucky, "et_phone", "1380013800");
        // A ten-digit number is rejected before anything is sent, so the first claim the server
        // logs is the valid one.
        assertEquals("请输入正确的手机号码", toastOf(lucky, "立即提交"));
        type(lucky, "et_phone", PHONE);
        assertEquals("提交成功", toastOf(lucky, "立即提交"));
        JsonObject claim = BackEndServer.received(101028).get(0).body;
        assertEquals("6 " + PHONE, claim.get("recordId") + " " + claim.get("contactPhone").getAsString());
        assertEquals("恭喜你获得 话费碎片\n4号碎片", draw("开始抽奖"));
        // Seven draws in all, the first one free: 1000 − 6 × 50 + 20 = 720.
        assertEquals(720, HXGameSDK.goldNumber, 0);
        assertEquals(7, BackEndServer.received(101027).size());

        // back on the screen the full set of four can be exchanged for its prize
        view(lucky, "img_close").performClick();
        // Pausing then resuming makes the screen refresh its fragment counts.
        screen.pause().resume();
        // Two parents up from the count text is the row that holds the prize name and the exchange
        // button.
        View row = (View) Games.waitFor(lucky, "已收集碎片：4/4").getParent().getParent();
        assertTrue(Ads.find(row, "50元话费").isShown());
        row.findViewById(lucky.getResources().getIdentifier("exchange_start", "id", lucky.getPackageName())).performClick();
        Games.waitFor(lucky, "奖品兑换");
        assertEquals("请输入正确的手机号码", toastOf(lucky, "确认充值"));
        type(lucky, "et_phone", PHONE);
        assertEquals("兑换成功", toastOf(lucky, "确认充值"));
        claim = BackEndServer.received(101028).get(1).body;
        assertEquals("6 " + PHONE, claim.get("prizeId") + " " + claim.get("contactPhone").getAsString());
        // The exchange uses up the set, so the count drops back to zero.
        assertEquals("已收集碎片：0/4", Ads.find(row, "已收集碎片").getText().toString());
    }

    @Test
    public void aPaidDrawWithTooFewCoinsLeadsToEarningCoins() throws Exception {
        Games.start();
        // Spends coins up front through an exchange of goods 4, so that after the free draw the
        // balance is 0.
        GameExchangeReq spend = new GameExchangeReq();
        spend.setGoodsId(4);
        RecordTest.send(callback -> HXGameHttpUtil.sendGameExchangeReq(spend, callback));
        lucky = Games.open(LuckyDrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), LuckyDrawActivity.class)).get();
        draw("立即抽取");
        assertEquals("0", coins());
        // With 0 coins, the paid draw opens the too-few-coins dialog instead of spinning.
        Games.click(lucky, "再抽一次");
        Games.waitFor(lucky, "金币不足");
        Games.click(lucky, "去赚金币");
        assertEquals(GameMakeCoinActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // Only the free draw reached the server; the refused one sent no draw request.
        assertEquals(1, BackEndServer.received(101027).size());
    }

    @Test
    public void eachPrizeImageTakesItsCellWhateverOrderTheyArriveIn() throws Exception {
        Games.start();
        List<Runnable> loads = new ArrayList<>();
        // Image loads are collected instead of run, so the test decides the order they finish in.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        lucky = Games.open(LuckyDrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), LuckyDrawActivity.class)).get();
        // Nine loads, one for each prize cell.
        Idle.until(() -> loads.size() == 9);
        // the images arrive last first; the first four fail (the server is gone by then)
        Collections.reverse(loads);
        for (int i = 0; i < 9; i++) {
            // After the reversal, entries 5 to 8 are the loads of cells 3 down to 0. Those four
            // therefore fail and keep the default image.
            if (i == 5)
                BackEndServer.stop();
            loads.get(i).run();
        }
        // Started again so later tests find the server running.
        BackEndServer.start();
        Ads.pass(0);
        // Draws the wheel into an off-screen bitmap so the shadow canvas records which image went
        // to each cell.
        Canvas canvas = new Canvas(Bitmap.createBitmap(wheel().getWidth(), wheel().getHeight(), Bitmap.Config.ARGB_8888));
        wheel().draw(canvas);
        // each cell shows its own prize's image, the failed ones the default
        String[] drawn = shadowOf(canvas).getDescription().split("\n");
        // Entry 0 of the description is skipped, and entries 1 to 9 are the nine cells in order.
        for (int cell = 0; cell < 9; cell++)
            assertEquals("cell " + cell, cell < 4, drawn[1 + cell].contains("hxg_bg_item_lucky"));
    }

    @Test
    public void aPrizeOfNoFragmentsIsListedWithItsCount() throws Exception {
        Games.start();
        // a server whose phone prize is made of no fragments
        JsonObject fragment = Games.serverData().getAsJsonObject("lucky").getAsJsonArray("prizes")
                .get(2).getAsJsonObject().getAsJsonObject("fragment");
        // The server data object is shared and changed in place, so the finally sets the count
        // back to 9 for the other tests.
        fragment.addProperty("countFragmentNumber", 0);
        try {
            lucky = Games.open(LuckyDrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), LuckyDrawActivity.class)).get();
            Idle.until(() -> Ads.find(lucky.getWindow().getDecorView(), "已收集碎片：0/0") != null);
        } finally {
            fragment.addProperty("countFragmentNumber", 9);
        }
    }
}
