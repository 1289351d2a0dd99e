/*
 * Drives the game centre's home screen under Robolectric, with each test starting from Games.start
 * on a fresh account of the test back end. openHome opens the home, waits for the 热门推荐 heading and
 * only then hands back the rv_home list, so the tests act on loaded data. The tests check several
 * things: the section view types with native-ad blocks between them, the error layer and its
 * retry, and the new-games and more-games screens. They also check that each ad block keeps its
 * own ad view while the list scrolls, and that rebinding a ranking holder to a shorter section
 * drops the longer section's sub-list.
 */
package com.qq.e.o.minigame;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.o.Ads;
import com.qq.e.o.Idle;
import com.qq.e.o.minigame.activity.HXGameHomeActivity;
import com.qq.e.o.minigame.adapter.HomeSectionAdapter;
import com.qq.e.o.minigame.data.model.GameSection;
import com.qq.e.o.minigame.ui.GameMoreActivity;
import com.qq.e.o.minigame.ui.NewGameActivity;
import com.qq.e.o.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameHomeTest {
    /**
     * Set by openHome or by a test. The view lookups and clicks that follow read it.
     */
    private Activity home;

    @Before
    public void start() throws Exception {
        Games.start();
    }

    /**
     * Resolves the id by resource name in the top window, which is a showing dialog's decor view
     * or else the activity's, so it also finds views inside dialogs. It is static and
     * package-private so the other tests of the package can reuse it.
     */
    static <T extends View> T view(Activity activity, String id) {
        return Games.top(activity).findViewById(Utils.getIdByName(activity, id));
    }

    /** The home's section list once it has loaded. */
    private RecyclerView openHome() {
        home = Games.open(HXGameHomeActivity.class, null).get();
        Games.waitFor(home, "热门推荐");
        return view(home, "rv_home");
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void showsSectionsWithAdBlocksBetweenThemShortcutsAndTheHomeAd() {
        RecyclerView sections = openHome();
        for (String shortcut : new String[]{"挑战游戏", "每日签到", "幸运抽奖", "新游戏", "个人中心"})
            assertNotNull(shortcut, Games.waitFor(home, shortcut));
        // five sections of the stand-in, a native-ad block (style 6) between each two
        List<Integer> styles = new ArrayList<>();
        // Reads the item view types in adapter order. The expected list has the section styles 1
        // to 5 at the even positions and type 6 at the four odd positions between them, nine items
        // in all.
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++)
            styles.add(sections.getAdapter().getItemViewType(i));
        assertEquals(Arrays.asList(1, 6, 2, 6, 3, 6, 4, 6, 5), styles);
        // the first block got its native ad (slot 45 of the game ads)
        Ads.pass(100);
        // Position 1 is the first ad block. Its item view only gains children once its ad is
        // filled, so the test polls the child count instead of checking it once.
        Idle.until(() -> ((ViewGroup) sections.findViewHolderForAdapterPosition(1).itemView).getChildCount() > 0);
        // the home's ad position 2 is an interstitial: it covers the screen until closed
        Games.click(home, "关闭");
        // the ranking: 3 in the rank grid, then the list numbered from 04 with the fourth game
        sections.scrollToPosition(2);
        // Lets the scroll's binding settle before the holder at position 2 is looked up. Without a
        // bound holder, findViewHolderForAdapterPosition would give null.
        Ads.pass(0);
        RecyclerView ranks = sections.findViewHolderForAdapterPosition(2).itemView.findViewById(Utils.getIdByName(home, "rv_sub_2_2"));
        View fourth = ranks.findViewHolderForAdapterPosition(0).itemView;
        // Ads.find matches by text prefix, so the prefix 0 finds the row's number. In the first
        // row of rv_sub_2_2 it reads 04.
        assertEquals("04", Ads.find(fourth, "0").getText().toString());
        assertNotNull(Ads.find(fourth, "坦克大战"));
    }

    @Test
    public void showsTheErrorLayerWhenTheServerIsDownAndRetryLoads() throws Exception {
        // With the server stopped, the home's load fails. The finally block restarts the server
        // even if an assertion fails, so the retry below and later tests have a server to talk to.
        BackEndServer.stop();
        try {
            home = Games.open(HXGameHomeActivity.class, null).get();
            Idle.until(() -> view(home, "rl_error").isShown());
            // While the error layer shows, none of the shortcut labels may be on screen.
            assertNull(Ads.find(home.getWindow().getDecorView(), "个人中心"));
        } finally {
            BackEndServer.start();
        }
        // Retry reloads with the server back. The heading returns, the error layer hides and the
        // shortcuts show.
        Games.click(home, "重试");
        Games.waitFor(home, "热门推荐");
        assertTrue(!view(home, "rl_error").isShown());
        assertNotNull(Ads.find(home.getWindow().getDecorView(), "个人中心"));
    }

    @Test
    public void listsTheNewGamesAndASectionsMoreGames() throws Exception {
        openHome();
        Games.click(home, "新游戏");
        Activity newGames = Games.next().get();
        RecyclerView list = view(newGames, "rv_new_game");
        // rv_new_game holds three games, and each name is waited for in turn.
        assertEquals(3, list.getAdapter().getItemCount());
        for (String game : new String[]{"数独大师", "疯狂赛车", "飞机大战"})
            assertNotNull(game, Games.waitFor(newGames, game));

        // The click goes to home because the 更多 entry sits on the home's section list. The new
        // screen is then opened from the last started intent.
        Games.click(home, "更多");
        Activity more = Games.next().get();
        assertTrue(more instanceof GameMoreActivity);
        assertNotNull(Games.waitFor(more, "热门推荐"));
        // The more-games list of the 热门推荐 section holds eight games.
        assertEquals(8, ((RecyclerView) view(more, "rv_more_game")).getAdapter().getItemCount());
        assertNotNull(Games.waitFor(more, "开心消消乐"));
        assertTrue(newGames instanceof NewGameActivity);
    }

    @Test
    public void eachAdBlockKeepsItsOwnAdAsTheListScrolls() {
        RecyclerView sections = openHome();
        List<View> ads = new ArrayList<>();
        // Visits the ad blocks at 1, 3, 5 and 7, then block 1 again. Each poll scrolls, lets
        // answers in and retries until the holder exists and has exactly one child.
        for (int position : new int[]{1, 3, 5, 7, 1}) {
            Idle.until(() -> {
                sections.scrollToPosition(position);
                Ads.pass(20);
                RecyclerView.ViewHolder block = sections.findViewHolderForAdapterPosition(position);
                return block != null && ((ViewGroup) block.itemView).getChildCount() == 1;
            });
            // Keeps the block's single child, its ad view, for the identity checks below.
            ads.add(((ViewGroup) sections.findViewHolderForAdapterPosition(position).itemView).getChildAt(0));
        }
        // four ads, one in each block, and the first one back in its own
        assertEquals(4, new HashSet<>(ads).size());
        // View does not override equals, so this compares identity: block 1 must show the very
        // same view after scrolling away and back.
        assertEquals(ads.get(0), ads.get(4));
    }

    @Test
    public void aRankingBoundAgainToAShortSectionShowsNoListOfTheLongOne() {
        openHome();
        // Index 2 of the SDK's loaded home list is the ranking section. few copies its style 2 but
        // keeps only its first two games.
        GameSection ranking = HXGameSDK.getInstance().homeList.get(2);
        GameSection few = new GameSection();
        few.setStyle(2);
        few.setGs(ranking.getGs().subList(0, 2));
        HomeSectionAdapter adapter = new HomeSectionAdapter(home, Arrays.asList(ranking, few));
        // Builds a view-type-2 holder outside any RecyclerView, parented to a bare FrameLayout,
        // then binds it to the full ranking first.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(home), 2);
        adapter.onBindViewHolder(holder, 0);
        RecyclerView rest = holder.itemView.findViewById(Utils.getIdByName(home, "rv_sub_2_2"));
        // Bound to the full ranking, rv_sub_2_2 gets an adapter with five rows.
        assertEquals(5, rest.getAdapter().getItemCount());
        adapter.onBindViewHolder(holder, 1);
        // Rebinding the same holder to the two-game section leaves rv_sub_2_2 with no adapter, so
        // no rows of the long section remain.
        assertNull(rest.getAdapter());
    }
}
