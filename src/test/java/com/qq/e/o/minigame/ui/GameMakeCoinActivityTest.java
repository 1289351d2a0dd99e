/*
 * Tests the coin-earning task screen, opened fresh for each test and waited on until 开心消消乐 shows.
 * One test plays the first task's game, reports a pass and claims the task. The other scrolls to
 * the video task, watches the reward video, then checks the report and the task's progress. A
 * pause and resume on the controller brings the screen back, after which the new task states are
 * expected.
 */
package com.qq.e.o.minigame.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.qq.e.o.Ads;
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
public class GameMakeCoinActivityTest {
    private ActivityController<GameMakeCoinActivity> controller;
    private GameMakeCoinActivity screen;

    @Before
    public void start() throws Exception {
        Games.start();
        controller = Games.open(GameMakeCoinActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameMakeCoinActivity.class));
        screen = controller.get();
        Games.waitFor(screen, "开心消消乐");
    }

    private int id(String name) {
        // Resolves a view id by name at run time.
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    @Test
    public void claimsAFinishedTaskAndAddsItsCoins() throws Exception {
        // the first task's game, where the player passes level 3
        screen.findViewById(id("task_start")).performClick();
        Games.next();
        // The first task's game has id 1.
        assertEquals(1, HXGameSDK.gameId);
        HXGameSDK.getInstance().reportGameData(3, 120.5);
        Idle.until(() -> !BackEndServer.received(101024).isEmpty());
        controller.pause().resume();
        // The claim sends rule 102 under code 101017 and adds 20 coins, so 1000 becomes 1020.
        Games.click(screen, "领取");
        Idle.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(102, BackEndServer.received(101017).get(0).body.get("ruleId").getAsInt());
        assertEquals(1020d, HXGameSDK.goldNumber, 0);
        Games.waitFor(screen, "已领取");
    }

    @Test
    public void theVideoTaskShowsARewardVideoAndReportsIt() {
        RecyclerView tasks = screen.findViewById(id("rv_task"));
        tasks.scrollToPosition(2);
        // Climbs three parents from the task title to its row, so the tap hits that row's
        // task_start and not the first row's.
        View row = (View) Games.waitFor(screen, "观看视频得奖励").getParent().getParent().getParent();
        row.findViewById(id("task_start")).performClick();
        Games.waitFor(screen, "关闭");
        Ads.pass(3000);
        Games.click(screen, "关闭");
        Idle.until(() -> !BackEndServer.received(101024).isEmpty());
        JsonObject report = BackEndServer.received(101024).get(0).body;
        // The video report carries gameId -1 and one watched video.
        assertEquals(-1, report.get("gameId").getAsInt());
        assertEquals(1, report.get("watchVideoNumber").getAsInt());
        // back on the screen, the task counts the video
        controller.pause().resume();
        // Scrolls on every poll so that row 2 is bound when its progress text is searched.
        Idle.until(() -> {
            tasks.scrollToPosition(2);
            return Ads.find(screen.getWindow().getDecorView(), "进度 1/3") != null;
        });
    }
}
