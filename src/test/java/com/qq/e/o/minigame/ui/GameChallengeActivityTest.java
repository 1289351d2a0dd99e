package com.qq.e.o.minigame.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.qq.e.o.Idle;
import com.qq.e.o.minigame.Games;
import com.qq.e.o.minigame.HXGameSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.BackEndServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GameChallengeActivityTest {
    private GameChallengeActivity list;

    @Before
    public void start() throws Exception {
        Games.start();
        list = Games.open(GameChallengeActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameChallengeActivity.class)).get();
    }

    @Test
    public void playsAChallengeAndClaimsAReachedRule() throws Exception {
        Games.click(list, "疯狂赛车");
        ActivityController<? extends Activity> details = Games.next();
        Games.waitFor(details.get(), "560000人在玩");
        Games.waitFor(details.get(), "达到10关");
        Games.click(details.get(), "开始游戏");
        Games.next();
        assertEquals(3, HXGameSDK.gameId);
        HXGameSDK.getInstance().reportGameData(6, 300.5);
        Idle.until(() -> !BackEndServer.received(101024).isEmpty());
        // back on the details, and on a second screen of them
        details.pause().resume();
        Activity again = Games.open(GameDetailsActivity.class, details.getIntent()).get();
        Games.click(details.get(), "领取");
        Idle.until(() -> HXGameSDK.goldNumber == 1050d);
        assertEquals(301, BackEndServer.received(101019).get(0).body.get("ruleId").getAsInt());
        Games.waitFor(details.get(), "已领取");
        Games.click(again, "领取");
        Idle.until(() -> "领取失败: 奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1050d, HXGameSDK.goldNumber, 0);
    }

    @Test
    public void showsTheRulesAsWritten() throws Exception {
        GameRuleActivity.start(list, "1. 每天免费一次<br>2. 碎片集齐兑奖");
        Activity rules = Games.next().get();
        TextView text = rules.findViewById(rules.getResources().getIdentifier("tv_rule", "id", rules.getPackageName()));
        assertEquals("1. 每天免费一次\n2. 碎片集齐兑奖", text.getText().toString());
        Games.waitFor(rules, "幸运抽奖规则介绍");
    }
}
