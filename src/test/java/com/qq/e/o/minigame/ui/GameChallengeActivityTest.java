/*
 * Tests the challenge list, its details screen and the rules screen, each test starting from a
 * fresh account with the challenge list open. A challenge is played by reporting game data through
 * HXGameSDK after its game starts. The details screen then lets a reached rule be claimed once,
 * and the server refuses a second claim made from another copy of the screen. The last test draws
 * the HXRoundImageView icon at two sizes and reads its private clip path by reflection.
 */
package com.qq.e.o.minigame.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qq.e.o.Ads;
import com.qq.e.o.Idle;
import com.qq.e.o.minigame.Games;
import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.minigame.data.api.GameDataReportReq;
import com.qq.e.o.minigame.views.HXRoundImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class GameChallengeActivityTest {
    private GameChallengeActivity list;

    @Before
    public void start() throws Exception {
        Games.start();
        // Opens the list with an explicit intent, as the system would start it.
        list = Games.open(GameChallengeActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameChallengeActivity.class)).get();
    }

    @Test
    public void playsAChallengeAndClaimsAReachedRule() throws Exception {
        Games.click(list, "疯狂赛车");
        ActivityController<? extends Activity> details = Games.next();
        Games.waitFor(details.get(), "560000人在玩");
        Games.waitFor(details.get(), "达到10关");
        Games.click(details.get(), "开始游戏");
        // Opening the started game sets HXGameSDK.gameId, which is 3 for 疯狂赛车.
        Games.next();
        assertEquals(3, HXGameSDK.gameId);
        // The pass 6 reported for game 3 is what rule 301, claimed below, needs.
        HXGameSDK.getInstance().reportGameData(6, 300.5);
        Idle.until(() -> !BackEndServer.received(101024).isEmpty());
        // back on the details, and on a second screen of them
        details.pause().resume();
        // This second details screen is opened before the claim, so it still offers 领取.
        Activity again = Games.open(GameDetailsActivity.class, details.getIntent()).get();
        Games.click(details.get(), "领取");
        // The claim adds 50 coins to the 1000 of a new account, making 1050.
        Idle.until(() -> HXGameSDK.goldNumber == 1050d);
        assertEquals(301, BackEndServer.received(101019).get(0).body.get("ruleId").getAsInt());
        Games.waitFor(details.get(), "已领取");
        Games.click(again, "领取");
        // The second copy's claim is refused with that toast, and the coins stay at 1050.
        Idle.until(() -> "领取失败: 奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1050d, HXGameSDK.goldNumber, 0);
    }

    @Test
    public void showsTheRulesAsWritten() throws Exception {
        // The <br> in the rule text must come out as a line break.
        GameRuleActivity.start(list, "1. 每天免费一次<br>2. 碎片集齐兑奖");
        Activity rules = Games.next().get();
        TextView text = rules.findViewById(rules.getResources().getIdentifier("tv_rule", "id", rules.getPackageName()));
        assertEquals("1. 每天免费一次\n2. 碎片集齐兑奖", text.getText().toString());
        Games.waitFor(rules, "幸运抽奖规则介绍");
    }

    @Test
    public void aClaimedRuleStaysClaimedWhenItsRowIsBoundAgain() throws Exception {
        GameDataReportReq report = new GameDataReportReq();
        report.setGameId(3);
        report.setPassNumber(6);
        // Reports pass 6 of game 3 straight through HXGameHttpUtil, so the rule can be claimed
        // without playing.
        RecordTest.send(callback -> HXGameHttpUtil.sendGameDataReportReq(report, callback));
        Games.click(list, "疯狂赛车");
        Activity details = Games.next().get();
        Games.click(details, "领取");
        Games.waitFor(details, "已领取");
        // the row is bound again, as when the list scrolls it away and back
        RecyclerView rules = details.findViewById(details.getResources().getIdentifier("rv_target", "id", details.getPackageName()));
        // notifyDataSetChanged rebinds every row of rv_target.
        rules.getAdapter().notifyDataSetChanged();
        Ads.pass(0);
        Games.waitFor(details, "已领取");
        // Ads.find matches by prefix, and 已领取 does not start with 领取, so null means no claim
        // button is left.
        assertNull(Ads.find(details.getWindow().getDecorView(), "领取"));
    }

    @Test
    public void theGameIconClipsToItsNewSizeAfterAResize() throws Exception {
        View icon = list.findViewById(list.getResources().getIdentifier("hx_iv_icon", "id", list.getPackageName()));
        // Draws first at 300x300 and then at 100x100, so the clip built for the first size must be
        // replaced for the second.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        icon.layout(0, 0, 300, 300);
        icon.draw(canvas);
        icon.layout(0, 0, 100, 100);
        icon.draw(canvas);
        // the clip is the outline of the new size alone
        Field clipPath = HXRoundImageView.class.getDeclaredField("clipPath");
        clipPath.setAccessible(true);
        RectF clip = new RectF();
        ((Path) clipPath.get(icon)).computeBounds(clip, true);
        // computeBounds with exact set gives the path's bounds, which must equal the 100x100
        // rectangle and not the earlier 300x300 one.
        assertEquals(new RectF(0, 0, 100, 100), clip);
    }
}
