/*
 * Robolectric tests of StoreActivity and the exchange screen that a tap on a goods item opens.
 * They check that each goods type validates its form before request 101022 is sent, that the price
 * comes off HXGameSDK.goldNumber, and that with too few coins the button leads to
 * GameMakeCoinActivity. A further test shows that a store opened with no goods shows them after a
 * reload on resume. The public static helpers (view, type, toastOf) act on the window on top, so
 * they reach dialog fields as well as activity views. Each test calls Games.start itself.
 */
package com.qq.e.o.minigame.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qq.e.o.Idle;
import com.qq.e.o.minigame.Games;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.activity.HXGameHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * An 11-digit number the forms accept. The tests refuse a copy missing one digit and one
     * starting with 2.
     */
    public static final String PHONE = "13800138000";

    /** The view of that id in the window on top. */
    public static View view(Activity activity, String id) {
        View top = Games.top(activity);
        return top.findViewById(top.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    public static void type(Activity activity, String id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    /** Taps the shown text and gives the toast that the tap (or the server's answer) showed. */
    public static String toastOf(Activity activity, String text) {
        // The count is taken before the tap, so an older toast with the same text cannot pass for
        // the answer to this tap.
        int shown = ShadowToast.shownToastCount();
        Games.click(activity, text);
        Idle.until(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the exchange screen of those goods from the store and taps its button. */
    private Activity exchange(Activity store, String goods) throws Exception {
        Games.click(store, goods);
        // The exchange screen is the activity that the tap on the goods started.
        Activity exchange = Games.next().get();
        Games.click(exchange, "立即兑换");
        return exchange;
    }

    @Test
    public void exchangesEachTypeOfGoodsForItsPrice() throws Exception {
        Games.start();
        Games.open(HXGameHomeActivity.class, null);
        // The home screen's load sets the coin count, and the store is opened only once it reads
        // 1000.
        Idle.until(() -> HXGameSDK.goldNumber == 1000);
        ActivityController<StoreActivity> controller = Games.open(StoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class));
        Activity store = controller.get();
        Games.waitFor(store, "10元话费");
        assertEquals("1000", ((TextView) view(store, "tv_coin_count")).getText().toString());

        // type 1 (phone): a bad number is refused and nothing is sent
        Activity exchange = exchange(store, "5元话费");
        Games.waitFor(exchange, "确认充值");
        // Type 1 refuses an empty number and then a 10-digit one, and no exchange request is sent
        // for either.
        assertEquals("请输入正确的手机号码", toastOf(exchange, "确认充值"));
        type(exchange, "et_phone", "1380013800");
        assertEquals("请输入正确的手机号码", toastOf(exchange, "确认充值"));
        assertEquals(0, BackEndServer.received(101022).size());
        type(exchange, "et_phone", PHONE);
        assertEquals("兑换成功", toastOf(exchange, "确认充值"));
        // The phone goods cost 500: 1000 - 500 = 500.
        assertEquals(500, HXGameSDK.goldNumber, 0);

        // type 2 (address): name, phone and address each required
        exchange = exchange(store, "蓝牙耳机");
        // The address form checks name, then phone, then address, in that order; each toast names
        // the first field still wrong.
        assertEquals("请输入您的姓名", toastOf(exchange, "立即提交"));
        type(exchange, "et_name", "张三");
        type(exchange, "et_phone", "23800138000");
        // This number has 11 digits but is still refused, so the check is more than a length test.
        assertEquals("请输入正确的手机号码", toastOf(exchange, "立即提交"));
        type(exchange, "et_phone", PHONE);
        assertEquals("请输入您的收货地址", toastOf(exchange, "立即提交"));
        type(exchange, "et_address", "北京市海淀区1号");
        assertEquals("兑换成功", toastOf(exchange, "立即提交"));
        // The address goods cost 300: 500 - 300 = 200.
        assertEquals(200, HXGameSDK.goldNumber, 0);

        // other types (remark)
        exchange = exchange(store, "游戏皮肤");
        assertEquals("请输入您的收货信息", toastOf(exchange, "立即提交"));
        type(exchange, "et_remark", "消消乐 金色皮肤");
        assertEquals("兑换成功", toastOf(exchange, "立即提交"));
        // The remark goods cost 200: 200 - 200 = 0.
        assertEquals(0, HXGameSDK.goldNumber, 0);

        JsonObject[] sent = new JsonObject[3];
        for (int i = 0; i < 3; i++)
            sent[i] = BackEndServer.received(101022).get(i).body;
        // goodsId is printed with the JsonElement's toString, so "1" matches only when it was sent
        // as a number; a string would print with quotes.
        assertEquals("1 " + PHONE, sent[0].get("goodsId") + " " + sent[0].get("contactPhone").getAsString());
        // Only the address request's mediaUserId is checked here.
        assertEquals("2 张三 北京市海淀区1号 media-user-1", sent[1].get("goodsId") + " " + sent[1].get("contactName").getAsString()
                + " " + sent[1].get("contactAddress").getAsString() + " " + sent[1].get("mediaUserId").getAsString());
        assertEquals("3 消消乐 金色皮肤", sent[2].get("goodsId") + " " + sent[2].get("contactRemark").getAsString());

        // back in the store the coins have dropped; with too few the button leads to earning coins
        controller.pause().resume();
        assertEquals("0", ((TextView) view(store, "tv_coin_count")).getText().toString());
        Games.click(store, "10元话费");
        exchange = Games.next().get();
        // With 0 coins the exchange button's text changes, and tapping it starts
        // GameMakeCoinActivity instead of sending a request.
        Games.click(exchange, "余额不足，去赚金币");
        assertEquals(GameMakeCoinActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // The count is still three, so the tap with too few coins sent nothing.
        assertEquals(3, BackEndServer.received(101022).size());
    }

    @Test
    public void anEmptyStoreShowsTheGoodsOfALaterLoad() throws Exception {
        Games.start();
        // a server that has no goods at first
        JsonObject data = Games.serverData();
        JsonArray goods = data.getAsJsonArray("goods");
        // The goods array is emptied for the first load only; finally puts it back, even if the
        // open fails.
        data.add("goods", new JsonArray());
        // The controller is declared outside the try so it can be resumed after the data is
        // restored.
        ActivityController<StoreActivity> controller;
        try {
            controller = Games.open(StoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class));
            Games.waitFor(controller.get(), "暂无商品");
        } finally {
            data.add("goods", goods);
        }
        // Resuming loads the goods again, now from the full data, and the empty notice must be
        // hidden.
        controller.pause().resume();
        Games.waitFor(controller.get(), "10元话费");
        assertFalse(view(controller.get(), "tv_no_goods").isShown());
    }
}
