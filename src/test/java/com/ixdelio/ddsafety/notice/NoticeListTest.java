/*
 * Drives the notice list screen against a StandInServer that is started fresh for each test.
 * Users, teams and notices are written straight into the server's store, then the app logs in and
 * the list pages are read through the Notices helpers. receivedAndPublished checks the received
 * page's rows, totals and team spinner, then the published page and where its rows and the "+"
 * menu lead. fromTheTeamMenu starts the list the way the team menu does. Every check polls row
 * counts, because the lists fill from asynchronous server calls.
 */
package com.ixdelio.ddsafety.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.work.notice.AddNoticeActivity;
import com.ixdelio.ddsafety.ui.work.notice.NoticeCountActivity;
import com.ixdelio.ddsafety.ui.work.reporting.DraftListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.NoticeEndpoints;
import standin.server.StandInServer;
import standin.server.Team;
import standin.server.User;

/** Received and published notices, the team filter, the totals, and where rows and "+" lead. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListTest {
    /**
     * Started in setUp and stopped in tearDown, so every test begins with an empty store.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        Notices.idle();   // runs ButterKnife's re-enable of clicks
        server.stop();
    }

    @Test
    public void receivedAndPublished() throws Exception {
        User me = AppHarness.user(server, "13900001001", "小张");
        User wang = AppHarness.user(server, "13900001002", "王队长");
        User li = AppHarness.user(server, "13900001003", "李工");
        // Notices.team puts the captain first, so wang leads 安全一组 with me as a member. me leads
        // 安全二组, the team me publishes to below.
        Team first = Notices.team(server, "安全一组", wang, me);
        Team second = Notices.team(server, "安全二组", me, li);
        Notices.publish(server, wang, first, "消防检查");
        Notices.publish(server, wang, first, "节前安全");
        // This is the only notice the logged-in user publishes, so it alone should appear on the
        // published page. Its id is checked in the started intent below.
        NoticeEndpoints.Notice mine = Notices.publish(server, me, second, "周例会");
        Activity home = Notices.login("13900001001");

        // A null team and user type open the list from the home screen's work tab, not as the team
        // menu would.
        Activity list = Notices.list(home, null, null);
        assertEquals("通知公告", Notices.text(list, R.id.tiele_title));
        View received = Notices.page(list, 0);
        // There are two rows, wang's two notices to 安全一组. The notice me published to 安全二组 is not
        // in me's received list.
        AppHarness.waitUntil(() -> Notices.rows(received, R.id.xrc_content) == 2);
        // Row 0 is 节前安全, the later of wang's two notices, so the received list runs newest first.
        View row = Notices.row(received, R.id.xrc_content, 0);
        assertEquals("节前安全", Notices.text(row, R.id.tv_title));
        assertEquals("安全一组 王队长", Notices.text(row, R.id.tv_detail));
        assertEquals("未确认", Notices.text(row, R.id.tv_state));
        assertEquals("总条数:2条", Notices.text(received, R.id.tv_count_number));
        assertEquals("总人数:1人", Notices.text(received, R.id.tv_people_number));

        Spinner teams = received.findViewById(R.id.sp_team);
        assertEquals(3, teams.getAdapter().getCount());            // 全部, 安全一组, 安全二组
        // Index 2 is 安全二组, where me received nothing, so both the rows and the total count drop to
        // zero.
        teams.setSelection(2);
        AppHarness.waitUntil(() -> Notices.rows(received, R.id.xrc_content) == 0);
        assertEquals("总条数:0条", Notices.text(received, R.id.tv_count_number));

        // This switches to the published tab, which is the page fragment whose state argument is
        // 1.
        AppHarness.tap(list, R.id.tv_send);
        View sent = Notices.page(list, 1);
        AppHarness.waitUntil(() -> Notices.rows(sent, R.id.xrc_content) == 1);
        row = Notices.row(sent, R.id.xrc_content, 0);
        assertEquals("周例会", Notices.text(row, R.id.tv_title));
        assertEquals("安全二组", Notices.text(row, R.id.tv_detail));
        assertEquals("总人数:1人", Notices.text(sent, R.id.tv_people_number));
        // A published row opens the count screen with the notice id and isPush true.
        row.performClick();
        Intent count = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticeCountActivity.class.getName(), count.getComponent().getClassName());
        assertEquals(mine.id, count.getStringExtra("id"));
        assertTrue(count.getBooleanExtra("isPush", false));

        AppHarness.tap(list, R.id.title_enter);                       // "+"
        // title_enter is tapped again before each menu choice, so each choice starts from a
        // freshly opened menu.
        AppHarness.tap(list, R.id.layout_add_reporting);
        assertEquals(AddNoticeActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        AppHarness.tap(list, R.id.title_enter);
        AppHarness.tap(list, R.id.layout_draft);
        Intent drafts = shadowOf(list).getNextStartedActivity();
        assertEquals(DraftListActivity.class.getName(), drafts.getComponent().getClassName());
        // getIntExtra's default of 0 would show the extra was missing, so the draft list must be
        // sent 1.
        assertEquals(1, drafts.getIntExtra("draftType", 0));
    }

    @Test
    public void fromTheTeamMenu() throws Exception {
        User me = AppHarness.user(server, "13900001011", "小张");
        User wang = AppHarness.user(server, "13900001012", "王队长");
        Team first = Notices.team(server, "安全一组", wang, me);
        // This second team has the same two people, so the team-menu list must filter by teamId
        // rather than by membership.
        Team other = Notices.team(server, "安全三组", wang, me);
        Notices.publish(server, wang, first, "消防检查");
        Notices.publish(server, wang, other, "高温作业");
        Activity home = Notices.login("13900001011");

        Activity list = Notices.list(home, first, "3");             // a plain member
        assertEquals(View.GONE, list.findViewById(R.id.title_enter).getVisibility());
        View received = Notices.page(list, 0);
        // There is one row, because only 消防检查 went to first while 高温作业 went to other.
        AppHarness.waitUntil(() -> Notices.rows(received, R.id.xrc_content) == 1);
        assertEquals("消防检查", Notices.text(Notices.row(received, R.id.xrc_content, 0), R.id.tv_title));
        assertEquals(View.GONE, received.findViewById(R.id.layout_team_select).getVisibility());
        assertEquals(View.GONE, received.findViewById(R.id.layout_date).getVisibility());
    }
}
