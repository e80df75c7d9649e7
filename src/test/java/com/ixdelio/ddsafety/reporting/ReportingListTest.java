/*
 * Robolectric test of the report list screen opened from the work tab, against a StandInServer
 * seeded with reports and one exam result. The received page and the sent page are fragments told
 * apart by a state argument, and page finds each one's view. The received page is checked for its
 * rows and totals, then narrowed by accepting the start-date picker and pulling to refresh. Its
 * rows are tapped to check which screen each kind of row starts, with an idle between taps. The
 * test then switches to the sent page and opens the "+" menu to check that it leads to the draft
 * box.
 */
package com.ixdelio.ddsafety.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.hy.libs.utils.MD5;
import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.work.reporting.DraftListActivity;
import com.ixdelio.ddsafety.ui.work.reporting.ReportingDetailActivity;
import com.ixdelio.ddsafety.work.WorkTab;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.ReportingEndpoints;
import standin.server.StandInServer;
import standin.server.Store;
import standin.server.Team;
import standin.server.User;

/**
 * Browsing received and sent reports with the date filter and the totals, and where a row and
 * the "+" menu lead. ReportingListActivity is opened from the work tab's tile.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportingListTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        Reports.idle();   // runs ButterKnife's re-enable of clicks
        server.stop();
    }

    @Test
    public void receivedAndSentWithFiltersAndTotals() throws Exception {
        Activity home = Reports.login(server, "13900000931");
        User me = server.store().userByPhone("13900000931");
        User captain = server.store().addUser("13900000932", MD5.MD5_32bit("123456", true));
        Team team = server.store().addTeam("安全一组", captain);
        team.add(me.uid, Team.MEMBER);
        Reports.team(server, "13900000931", "安全二组");
        ReportingEndpoints reporting = Reports.reporting(server);
        // 400 days of 86400 seconds before now, which puts this report outside any filter that
        // starts today.
        long lastYear = Store.now() - 400L * 86400;
        reporting.reports.add(report(team, captain, "旧隐患", lastYear));
        reporting.reports.add(report(team, captain, "电线裸露", Store.now()));
        // The two captain reports count as received, while the user's own report belongs on the
        // sent page.
        reporting.reports.add(report(team, me, "楼道堆物", Store.now()));
        // The exam result also counts as received, so the received page expects 3 rows: two
        // captain reports and this one.
        reporting.addExamReport("77", team.id, captain.uid, "5", "消防知识考核");

        Activity list = WorkTab.open(home, R.id.layout_upload_record);
        assertEquals("上报记录", Reports.text(list, R.id.tiele_title));
        View received = page(list, 0);
        AppHarness.waitUntil(() -> Reports.rows(received, R.id.xrc_content) == 3);
        assertEquals("消防知识考核", Reports.rowText(received, R.id.xrc_content, 0, R.id.tv_title));
        // The detail line of a received row shows the team name twice and then the sender's name.
        assertEquals("安全一组 安全一组 用户0932", Reports.rowText(received, R.id.xrc_content, 1, R.id.tv_detail));
        assertEquals("总条数:3条", text(received, R.id.tv_count_number));
        // All three received entries come from the captain, so the page counts one person.
        assertEquals("总人数:1人", text(received, R.id.tv_people_number));

        // from today on (the date picker's first date), after a pull to refresh
        received.findViewById(R.id.dp_start).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Accepting the dialog unchanged sets the start to the picker's initial date, which is
        // today.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Reports.idle();
        assertFalse(text(received, R.id.dp_start).isEmpty());
        ((XRecyclerView) received.findViewById(R.id.xrc_content)).setRefreshing(true);
        AppHarness.waitUntil(() -> text(received, R.id.tv_count_number).equals("总条数:2条"));

        Reports.row(received, R.id.xrc_content, 0).performClick();   // an exam result
        Intent exam = shadowOf(list).getNextStartedActivity();
        assertTrue(exam.getComponent().getClassName().endsWith("ThemeCheckResultActivity"));
        assertEquals("77", exam.getStringExtra("id"));
        assertTrue(exam.getBooleanExtra("isLook", false));
        // Idles so the clicks are re-enabled before the next row is tapped.
        Reports.idle();
        Reports.row(received, R.id.xrc_content, 1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ReportingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A received row opens the detail screen with isPush false.
        assertFalse(detail.getBooleanExtra("isPush", true));

        AppHarness.tap(list, R.id.tv_send);
        // Tapping the send tab brings up the state 1 page, where only the user's own report is
        // listed.
        View sent = page(list, 1);
        AppHarness.waitUntil(() -> Reports.rows(sent, R.id.xrc_content) == 1);
        assertEquals("楼道堆物", Reports.rowText(sent, R.id.xrc_content, 0, R.id.tv_title));
        assertEquals("总条数:1条", text(sent, R.id.tv_count_number));
        // The bar with the team and people totals is hidden on the sent page.
        assertEquals(View.GONE, sent.findViewById(R.id.layout_team_user).getVisibility());

        AppHarness.tap(list, R.id.title_enter);                        // "+"
        // The "+" menu is a layout shown in place, and its draft entry starts DraftListActivity.
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_pop_window).getVisibility());
        AppHarness.tap(list, R.id.layout_draft);
        assertEquals(DraftListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    private ReportingEndpoints.Report report(Team team, User from, String title, long time) {
        // The content is the title with a suffix, and the report has empty picture and file lists.
        return new ReportingEndpoints.Report(String.valueOf(server.store().nextId()), team.id, from.uid, title,
                title + "的情况", List.of(), List.of(), 0, null, time);
    }

    /** The view of the list's page (0 received, 1 sent). */
    private static View page(Activity list, int state) {
        // Idles first so the pager's fragments are attached and have views.
        Reports.idle();
        for (Fragment f : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            // Fragments without arguments are skipped instead of failing on getInt.
            if (f.getArguments() != null && f.getArguments().getInt("state") == state) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + state);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
