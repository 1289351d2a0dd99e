/*
 * Exercises the search screen reached from the home: its hot searches, a server search by
 * keywords, the no-results text, and the search history with its clear dialog. search types into
 * et_search and taps 搜索, so each query goes through the screen's own button.
 */
package com.qq.e.o.minigame;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qq.e.o.Idle;
import com.qq.e.o.minigame.activity.HXGameHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameSearchTest {
    private Activity search;

    private void search(String keywords) {
        ((TextView) GameHomeTest.view(search, "et_search")).setText(keywords);
        Games.click(search, "搜索");
    }

    @Test
    public void listsTheMatchingGamesKeepsTheHistoryAndClearsItAfterAsking() throws Exception {
        Games.start();
        Activity home = Games.open(HXGameHomeActivity.class, null).get();
        Games.waitFor(home, "热门推荐");
        Games.click(home, "搜索游戏");
        search = Games.next().get();
        // the home's hot searches
        assertEquals(4, ((RecyclerView) GameHomeTest.view(search, "rv_hot_search")).getAdapter().getItemCount());

        // An empty query sends no request with code 101011.
        search("");
        assertEquals(0, BackEndServer.received(101011).size());
        search("大战");
        RecyclerView results = GameHomeTest.view(search, "rv_search_result");
        // Polls until the result list shows, holding the two games whose names contain 大战.
        Idle.until(() -> results.isShown() && results.getAdapter().getItemCount() == 2);
        assertEquals("大战", BackEndServer.received(101011).get(0).body.get("keywords").getAsString());
        Games.waitFor(search, "坦克大战");
        Games.waitFor(search, "飞机大战");
        search("没有这个");
        Games.waitFor(search, "暂无搜索结果");

        // the history, newest first, shows again once the input is cleared
        search("");
        // With the input empty, the history lists the last query first, and the view that matches
        // the prefix 没有 holds the full query.
        assertEquals("没有这个", Games.waitFor(search, "没有").getText().toString());
        Games.waitFor(search, "大战");
        Games.click(search, "清空");
        // Clearing asks first, with a dialog whose tv_center is shown.
        Games.waitFor(search, "清空历史后将不会恢复哦!");
        assertTrue(GameHomeTest.view(search, "tv_center").isShown());
        // Confirming hides the history and its clear button, while the hot searches stay.
        Games.click(search, "确定清理");
        assertFalse(GameHomeTest.view(search, "flow_layout").isShown());
        assertFalse(GameHomeTest.view(search, "tv_clear_history").isShown());
        assertNotNull(Games.waitFor(search, "热门搜索"));
    }
}
