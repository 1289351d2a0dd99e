/*
 * Tests RecordActivity, which shows exchanges, prizes, coin details or winners depending on the
 * key_record_type extra, 1001 to 1004. send calls HXGameHttpUtil directly and waits for either
 * callback, so exchanges and draws are made without going through their screens. The tests cover
 * several cases: the records with a prize claim and filters, lists that are empty at first and
 * fill after a resume, and a recreated screen holding one fragment. They also cover screens
 * destroyed before their answer arrives.
 */
package com.qq.e.o.minigame.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.qq.e.o.Ads;
import com.qq.e.o.Idle;
import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.minigame.Games;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameExchangeReq;
import com.qq.e.o.minigame.data.api.GameLuckyListReq;
import com.qq.e.o.minigame.data.api.GameLuckyReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import standin.BackEndServer;
import standin.GameBackEnd;

import static com.qq.e.o.minigame.ui.StoreTest.PHONE;
import static com.qq.e.o.minigame.ui.StoreTest.toastOf;
import static com.qq.e.o.minigame.ui.StoreTest.type;
import static com.qq.e.o.minigame.ui.StoreTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    /** Sends a request through the game centre's transport and waits for the answer. */
    public static void send(Consumer<HttpUtil.HttpUtilCallback> request) {
        // A one-element array, so the anonymous callback can set the flag. Failure and success
        // both count as answered, so send returns in the same way either way.
        boolean[] answered = {false};
        request.accept(new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int code, Throwable error) {
                answered[0] = true;
            }

            @Override
            public void onSuccess(int code, String body) {
                answered[0] = true;
            }
        });
        Idle.until(() -> answered[0]);
    }

    private static Intent intent(int type) {
        // The extra picks the record type; the tests use 1001 to 1004.
        return new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("key_record_type", type);
    }

    private static ActivityController<RecordActivity> open(int type) {
        return Games.open(RecordActivity.class, intent(type));
    }

    private static int rows(Activity activity, String list) {
        return ((RecyclerView) view(activity, list)).getAdapter().getItemCount();
    }

    @Test
    public void showsTheRecordsAndClaimsAWonPrize() throws Exception {
        Games.start();
        GameExchangeReq phone = new GameExchangeReq();
        phone.setGoodsId(1);
        phone.setContactPhone(PHONE);
        // Exchanges goods 1 with a contact phone and goods 3 with a remark, the two exchange
        // records checked below.
        send(callback -> HXGameHttpUtil.sendGameExchangeReq(phone, callback));
        GameExchangeReq skin = new GameExchangeReq();
        skin.setGoodsId(3);
        skin.setContactRemark("金色皮肤");
        send(callback -> HXGameHttpUtil.sendGameExchangeReq(skin, callback));
        // six draws: 话费碎片, 20金币, 话费碎片, 手机碎片, 话费碎片, 10元话费
        for (int i = 0; i < 6; i++)
            send(callback -> HXGameHttpUtil.sendGameLuckyReq(new GameLuckyReq(), callback));

        // exchange records: the one under review has no details, the phone top-up shows them
        Activity exchanges = open(1001).get();
        Games.waitFor(exchanges, "兑换记录");
        Games.waitFor(exchanges, "游戏皮肤");
        // Only the phone top-up has a 详情 button, so its dialog shows the number and 500.
        Games.click(exchanges, "详情");
        Games.waitFor(exchanges, "兑换成功");
        Games.waitFor(exchanges, "话费已充值到" + PHONE);
        Games.waitFor(exchanges, "500");
        Games.click(exchanges, "我知道了");

        // prize records: the won phone prize is claimed with its form
        ActivityController<RecordActivity> controller = open(1002);
        Activity prizes = controller.get();
        Games.waitFor(prizes, "待兑奖");
        // All six draws are listed.
        assertEquals(6, rows(prizes, "rv_lucky_record"));
        Games.click(prizes, "详情");
        Games.waitFor(prizes, "恭喜你获得10元话费");
        type(prizes, "et_phone", "123");
        // toastOf taps 立即提交 and returns the toast. A three-digit number is refused before any
        // request with code 101028.
        assertEquals("请输入正确的手机号码", toastOf(prizes, "立即提交"));
        assertEquals(0, BackEndServer.received(101028).size());
        type(prizes, "et_phone", PHONE);
        assertEquals("兑换成功", toastOf(prizes, "立即提交"));
        JsonObject claim = BackEndServer.received(101028).get(0).body;
        // The claim names record 6, the sixth draw. get("recordId") is joined as its JSON text,
        // which for a number is just its digits.
        assertEquals("6 " + PHONE, claim.get("recordId") + " " + claim.get("contactPhone").getAsString());
        controller.pause().resume();
        // After pause and resume, the record shows its new state.
        Games.waitFor(prizes, "发放成功");

        // filtered by state and name
        Games.click(prizes, "筛选");
        Games.click(prizes, "发放成功");
        type(prizes, "et_search", "碎片");
        Games.click(prizes, "确定");
        // The state 发放成功 together with the name 碎片 leaves four rows.
        assertEquals(4, rows(prizes, "rv_lucky_record"));
        Games.click(prizes, "筛选");
        Games.click(prizes, "待兑奖");
        Games.click(prizes, "确定");
        // Switching the state to 待兑奖 without retyping the name leaves no rows, so the empty text
        // shows.
        assertTrue(view(prizes, "tv_no_record").isShown());
        Games.click(prizes, "筛选");
        Games.click(prizes, "重置");
        // 重置 clears the filters, bringing the list back to six rows.
        assertEquals(6, rows(prizes, "rv_lucky_record"));

        // coin details: newest first, down to the new user's reward
        Activity coins = open(1003).get();
        Games.waitFor(coins, "金币明细");
        Games.waitFor(coins, "抽奖消耗");
        // The coin details hold nine rows.
        assertEquals(9, rows(coins, "rv_coin_record"));

        // the winners list: the user's prize first
        Activity winners = open(1004).get();
        Games.waitFor(winners, "中奖名单");
        Games.waitFor(winners, "用户10001");
        assertEquals(4, rows(winners, "rv_lucky_list"));
        // The winners list has no filter button.
        assertEquals(View.GONE, view(winners, "tv_filter").getVisibility());
    }

    /** Makes the exchange of the skin (goods 3). */
    private static void exchangeASkin() {
        GameExchangeReq skin = new GameExchangeReq();
        skin.setGoodsId(3);
        skin.setContactRemark("金色皮肤");
        send(callback -> HXGameHttpUtil.sendGameExchangeReq(skin, callback));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aListEmptyAtFirstShowsTheRecordsOfALaterLoadAndStaysOneList() throws Exception {
        Games.start();
        ActivityController<RecordActivity> exchanges = open(1001);
        // A fresh account has no exchange or prize records, so both screens show their empty text.
        Games.waitFor(exchanges.get(), "暂无兑换记录");
        ActivityController<RecordActivity> prizes = open(1002);
        Games.waitFor(prizes.get(), "暂无中奖记录");
        // an account whose coin details the server has emptied
        Field account = GameBackEnd.class.getDeclaredField("a");
        // Reads GameBackEnd's private static field a by reflection, then the coinRecords list on
        // its value.
        account.setAccessible(true);
        Field field = account.getType().getDeclaredField("coinRecords");
        field.setAccessible(true);
        List<Object> coinRecords = (List<Object>) field.get(account.get(null));
        // Keeps a copy so the records can be put back once the coin screen has shown its empty
        // text.
        List<Object> kept = new ArrayList<>(coinRecords);
        coinRecords.clear();
        ActivityController<RecordActivity> coins = open(1003);
        Games.waitFor(coins.get(), "暂无金币明细");
        coinRecords.addAll(kept);

        // back on each screen the records are shown
        exchangeASkin();
        send(callback -> HXGameHttpUtil.sendGameLuckyReq(new GameLuckyReq(), callback));
        // Each screen that showed nothing at first must show the new records after its pause and
        // resume.
        exchanges.pause().resume();
        Games.waitFor(exchanges.get(), "游戏皮肤");
        prizes.pause().resume();
        Games.waitFor(prizes.get(), "话费碎片");
        coins.pause().resume();
        Games.waitFor(coins.get(), "新人奖励");

        // a screen that the system recreates holds one list
        coins.recreate();
        Ads.pass(0);
        // Recreating must not stack a second fragment on the restored one, so exactly one is
        // expected.
        assertEquals(1, coins.get().getSupportFragmentManager().getFragments().size());
    }

    /** Opens the records of that type and leaves them before the server's answer comes in, then lets it come. */
    private static void leaveBeforeTheAnswer(int type) {
        // Runs the whole lifecycle through destroy before any answer is let in, so the answer
        // arrives after the screen is gone.
        Robolectric.buildActivity(RecordActivity.class, intent(type)).create().start().resume().pause().stop().destroy();
        // the answer to a later request comes after it
        send(callback -> HXGameHttpUtil.sendGameLuckyListReq(new GameLuckyListReq(), callback));
    }

    @Test
    public void aRecordsScreenLeftBeforeTheAnswerTakesNoNotice() throws Exception {
        Games.start();
        exchangeASkin();
        // One type after another, and the test passes when no answer to a gone screen throws.
        leaveBeforeTheAnswer(1001);
        leaveBeforeTheAnswer(1003);
        leaveBeforeTheAnswer(1004);
        // the prize records' failed request
        BackEndServer.stop();
        try {
            leaveBeforeTheAnswer(1002);
        } finally {
            BackEndServer.start();
        }
    }
}
