/*
 * Covers the training tab and the two lists it opens, each test using a fresh StandInServer and
 * its own phone. The tab shows theme and goods grids whose items start detail screens with their
 * ids. A viewed theme appears among the recent views only after the tab is refreshed, and the
 * recent list opens it again. The theme list filters by a spinner whose positions select all, paid
 * or free themes, and its counts include non-data rows.
 */
package com.ixdelio.ddsafety.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Spinner;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.tranining.TrainingFragment;
import com.ixdelio.ddsafety.ui.tranining.course.CourseDetailActivity;
import com.ixdelio.ddsafety.ui.tranining.newlylook.NewlyLookActivity;
import com.ixdelio.ddsafety.ui.tranining.theme.ThemeDetailActivity;
import com.ixdelio.ddsafety.ui.tranining.theme.ThemeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The training tab, recently viewed themes, themes by all / paid / free. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTabTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabFillsThemesAndGoodsAndOpensThem() throws Exception {
        Activity home = Training.tab(server, "13910000001");
        assertEquals(2, Training.count(home, R.id.gv_theme));
        assertEquals(2, Training.count(home, R.id.gv_goods));
        // A new user has no recent views, so that grid stays empty and a toast reports it.
        assertEquals(0, Training.count(home, R.id.gv_newly_look));
        assertEquals("没有最近浏览记录", Training.toast());

        // Goods position 1 starts the detail with id "2", and theme position 0 the one with id
        // "1".
        Training.tapItem(home, R.id.gv_goods, 1);
        Intent good = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), good.getComponent().getClassName());
        assertEquals("2", good.getStringExtra("id"));
        Training.tapItem(home, R.id.gv_theme, 0);
        Intent theme = shadowOf(home).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals("1", theme.getStringExtra("id"));
    }

    @Test
    public void recentlyViewedThemeIsListedAndOpens() throws Exception {
        Activity home = Training.tab(server, "13910000002");
        Training.tapItem(home, R.id.gv_theme, 1);
        Activity detail = AppHarness.follow(home);
        AppHarness.waitUntil(() -> Training.text(detail, R.id.tv_name).equals("安全用电常识"));

        // The tab is found by the tag the home screen gives it, the radio button id as a string.
        // The tab loaded before the theme was viewed, so onRefresh is called to reload it.
        TrainingFragment tab = (TrainingFragment) ((android.support.v4.app.FragmentActivity) home)
                .getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_training));
        ((SwipeRefreshLayout.OnRefreshListener) tab).onRefresh();
        AppHarness.waitUntil(() -> Training.count(home, R.id.gv_newly_look) == 1);

        Activity recent = AppHarness.open(home, R.id.layout_newly_look);
        assertEquals(NewlyLookActivity.class, recent.getClass());
        // One recent theme gives a count of 3, because the count includes the list's non-data
        // rows. Its first row opens theme "2", and the recent list finishes once it has done so.
        AppHarness.waitUntil(() -> Training.count(recent, R.id.xrc_content) == 3);
        assertTrue(AppHarness.texts(recent.getWindow().getDecorView()).contains("安全用电常识"));
        Training.tapRow(recent, R.id.xrc_content, 0);
        assertEquals("2", shadowOf(recent).getNextStartedActivity().getStringExtra("id"));
        assertTrue(recent.isFinishing());
    }

    @Test
    public void themeListFiltersPaidAndFree() throws Exception {
        Activity home = Training.tab(server, "13910000003");
        Activity list = AppHarness.open(home, R.id.layout_theme);
        assertEquals(ThemeListActivity.class, list.getClass());
        // With no filter the count is 4, two more than the grid's themes, for the same non-data
        // rows.
        AppHarness.waitUntil(() -> Training.count(list, R.id.xrv_content) == 4);

        ((Spinner) list.findViewById(R.id.sp_type)).setSelection(2);
        // Position 2 is the free filter, which keeps the electrical-safety theme.
        AppHarness.waitUntil(() -> Training.count(list, R.id.xrv_content) == 3);
        assertTrue(AppHarness.texts(list.getWindow().getDecorView()).contains("安全用电常识"));
        ((Spinner) list.findViewById(R.id.sp_type)).setSelection(1);
        // The paid filter also counts 3, so the switch is awaited through the fire theme's name
        // appearing rather than through the count.
        AppHarness.waitUntil(() -> AppHarness.texts(list.getWindow().getDecorView()).contains("消防安全基础"));
        assertEquals(3, Training.count(list, R.id.xrv_content));
        // The paid list's first row opens theme "1".
        Training.tapRow(list, R.id.xrv_content, 0);
        assertEquals("1", shadowOf(list).getNextStartedActivity().getStringExtra("id"));
    }
}
