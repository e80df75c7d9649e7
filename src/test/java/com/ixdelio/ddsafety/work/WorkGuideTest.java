/*
 * Exercises the screen that both the guide and the law tiles open, against the server's seeded
 * guides. It covers the listing and its order, the detail intent, title search, paging on scroll,
 * and collecting from the detail screen. Rows are reached through the XRecyclerView adapter, whose
 * count includes two rows that are not items. row scrolls a row into view before fetching it,
 * because only rows that have been laid out have view holders. Detail screens are opened by
 * tapping a row and following the started intent, and the favourite state is read back from the
 * drawable resource of iv_collect.
 */
package com.ixdelio.ddsafety.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.GuideEndpoints;
import standin.server.StandInServer;

/** Browse and search work guides and laws, read one and add it to favourites. */
@RunWith(RobolectricTestRunner.class)
public class WorkGuideTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();   // runs ButterKnife's re-enable of clicks
        server.stop();
    }

    @Test
    public void browseGuidesAndLaws() throws Exception {
        Activity home = AppHarness.login(server, "13900001104");
        Activity guides = WorkTab.open(home, R.id.layout_work_help);
        AppHarness.waitUntil(() -> rows(guides) == 3);
        assertEquals("办事指南", title(guides));
        assertEquals("高处作业安全要求", rowText(guides, 0));       // newest first

        row(guides, 0).performClick();
        Intent detail = shadowOf(guides).getNextStartedActivity();
        // Row 0, the newest, carries id 3, and the url extra ends with that same id.
        assertEquals("3", detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("isWorkGuide", false));
        assertTrue(detail.getStringExtra("url").endsWith("type=1&&id=3"));

        // The home activity stays usable after the guide screen was started, so the law tile is
        // tapped from it directly.
        Activity laws = WorkTab.open(home, R.id.layout_law);
        AppHarness.waitUntil(() -> rows(laws) == 2);
        assertEquals("法律法规", title(laws));
        assertEquals("生产安全事故应急条例", rowText(laws, 0));
    }

    @Test
    public void searchFiltersByTitle() throws Exception {
        Activity guides = WorkTab.open(AppHarness.login(server, "13900001105"), R.id.layout_work_help);
        AppHarness.waitUntil(() -> rows(guides) == 3);
        ((EditText) guides.findViewById(R.id.et_select)).setText("受限");
        AppHarness.waitUntil(() -> rows(guides) == 1);
        assertEquals("受限空间作业指南", rowText(guides, 0));

        ((EditText) guides.findViewById(R.id.et_select)).setText("消防");
        AppHarness.waitUntil(() -> rows(guides) == 0);
        assertEquals("没有获取到记录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Adds 25 guides to the 3 seeded ones, 28 in all. The first page shows 20 of them, and
        // scrolling to the end loads the other 8.
        for (int i = 1; i <= 25; i++) {
            server.group(GuideEndpoints.class).addGuide(1, "岗位操作规程 " + i, "第" + i + "条");
        }
        Activity guides = WorkTab.open(AppHarness.login(server, "13900001106"), R.id.layout_work_help);
        AppHarness.waitUntil(() -> rows(guides) == 20);
        XRecyclerView list = (XRecyclerView) guides.findViewById(R.id.xrv_content);
        AppHarness.scrollToEnd(list);
        AppHarness.waitUntil(() -> rows(guides) == 28);
        // The added guides are newer than the seeded ones, so the last index holds the oldest
        // seeded guide.
        assertEquals("动火作业审批流程", rowText(guides, 27));       // the oldest, last
    }

    @Test
    public void readAndCollect() throws Exception {
        Activity guides = WorkTab.open(AppHarness.login(server, "13900001107"), R.id.layout_work_help);
        AppHarness.waitUntil(() -> rows(guides) == 3);
        // Row 2 is the oldest of the three seeded guides, whose title the detail screen must show
        // once it has loaded.
        Activity detail = openRow(guides, 2);
        AppHarness.waitUntil(() -> text(detail, R.id.tv_title).equals("动火作业审批流程"));
        assertTrue(text(detail, R.id.tv_date).startsWith("时间:2023年11月"));
        assertEquals(R.mipmap.ic_un_collect, star(detail));

        detail.findViewById(R.id.iv_collect).performClick();
        AppHarness.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.ic_collect, star(detail));
    }

    @Test
    public void aFavouriteShowsInTheStarWhenReopened() throws Exception {
        Activity guides = WorkTab.open(AppHarness.login(server, "13900001108"), R.id.layout_work_help);
        AppHarness.waitUntil(() -> rows(guides) == 3);
        Activity first = openRow(guides, 1);
        AppHarness.waitUntil(() -> !text(first, R.id.tv_title).isEmpty());
        first.findViewById(R.id.iv_collect).performClick();
        AppHarness.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first detail screen is finished before reopening the row. The collected star on the
        // second screen therefore comes from the state reloaded from the server.
        first.finish();

        Activity again = openRow(guides, 1);
        AppHarness.waitUntil(() -> !text(again, R.id.tv_title).isEmpty());
        assertEquals(R.mipmap.ic_collect, star(again));
    }

    private static Activity openRow(Activity guides, int index) throws ClassNotFoundException {
        row(guides, index).performClick();
        return AppHarness.follow(guides);
    }

    private static int rows(Activity guides) {
        // The adapter count includes two rows that are not items, so 3 guides give a count of 5.
        return ((XRecyclerView) guides.findViewById(R.id.xrv_content)).getAdapter().getItemCount() - 2;
    }

    /** The row of item index (the list's header row comes first). */
    private static android.view.View row(Activity guides, int index) {
        idle();
        XRecyclerView list = (XRecyclerView) guides.findViewById(R.id.xrv_content);
        // Scrolling lays the row out first, since findViewHolderForAdapterPosition gives null for
        // positions that are not laid out. The following idle runs that layout.
        list.scrollToPosition(index + 1);
        idle();
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private static String rowText(Activity guides, int index) {
        return ((TextView) row(guides, index).findViewById(R.id.tv_title)).getText().toString();
    }

    private static String title(Activity a) {
        return text(a, R.id.tiele_title);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int star(Activity detail) {
        // The shadow of the drawable gives the resource id it was loaded from, which is compared
        // with the R.mipmap ids.
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
