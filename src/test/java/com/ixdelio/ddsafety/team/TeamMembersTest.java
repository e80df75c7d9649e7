/*
 * Tests team member management against a StandInServer started for each test. The info helper logs
 * in, seeds a captained team with one member plus two friends, and opens the team info screen;
 * pick completes whichever picker the previous tap opened. Results are checked on the server's
 * Team record and on screen labels, waiting with AppHarness.waitUntil where the app updates
 * asynchronously.
 */
package com.ixdelio.ddsafety.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Team;
import standin.server.User;

/** Invite and remove members, admins and the captain transfer (who may manage after it). */
@RunWith(RobolectricTestRunner.class)
public class TeamMembersTest {
    private StandInServer server;
    private User me;
    private User wang;
    private User li;
    private Team team;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        // Teams.idle runs while the server is still up, before it is stopped.
        Teams.idle();
        server.stop();
    }

    /** I am the captain of a team with wang; li is not in it. Both are my friends. */
    private Activity info(String phone) throws Exception {
        // The other two phone numbers replace the last digit with 8 and 9; for example,
        // 13900008301 gives 13900008308 and 13900008309.
        Activity main = AppHarness.login(server, phone);
        me = server.store().userByPhone(phone);
        // wang gets no nickname here, so the tests use whatever wang.nickName holds.
        wang = server.store().addUser(phone.substring(0, 10) + "8", null);
        li = server.store().addUser(phone.substring(0, 10) + "9", null);
        li.nickName = "李四";
        for (User u : new User[]{wang, li}) {
            server.store().im.makeFriends(me.accid, u.accid);
        }
        team = server.store().addTeam("安全一组", me);
        team.add(wang.uid, Team.MEMBER);
        // The team holds only me (captain) and wang as MEMBER; li is a friend outside it.
        return Teams.info(Teams.home(main, team, me, 0));
    }

    /** Opens the picker the action started, picks the names and hands the picks back. */
    private void pick(Activity info, String... names) throws Exception {
        // Must be called right after the tap that starts the picker.
        Activity picker = AppHarness.follow(info);
        ListView list = Teams.list(picker);
        // Rows load asynchronously, so the test waits for them before tapping names.
        AppHarness.waitUntil(() -> list.getCount() > 0);
        for (String name : names) {
            Teams.tapRow(list, name);
        }
        AppHarness.tap(picker, R.id.title_enter);
        Teams.returnTo(info, picker);
    }

    @Test
    public void inviteAndRemove() throws Exception {
        Activity info = info("13900008301");
        GridView grid = (GridView) info.findViewById(R.id.gv_user);
        assertEquals(4, grid.getAdapter().getCount());   // 2 members, invite, remove
        // Cell 2 comes right after the two member cells, so it is the invite cell.
        grid.performItemClick(null, 2, 2);
        Activity invite = AppHarness.follow(info);
        // The invite list holds both friends; the second row is marked "已添加" as already in the
        // team.
        AppHarness.waitUntil(() -> Teams.list(invite).getCount() == 2);
        assertTrue(Teams.rowText(Teams.list(invite), 1), Teams.rowText(Teams.list(invite), 1).contains("已添加"));
        Teams.tapRow(Teams.list(invite), "李四");
        AppHarness.tap(invite, R.id.title_enter);
        Teams.returnTo(info, invite);
        // The count label reads 3 after li joins.
        AppHarness.waitUntil(() -> "成员：3名".equals(Teams.text(info, R.id.tv_user_count)));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Team.MEMBER, team.member(li.uid).role);

        // With three members the grid has five cells (three members, invite, remove), so index 4
        // is remove.
        grid.performItemClick(null, 4, 4);                // the last cell: remove
        pick(info, wang.nickName);
        AppHarness.waitUntil(() -> "成员：2名".equals(Teams.text(info, R.id.tv_user_count)));
        assertNull(team.member(wang.uid));
    }

    @Test
    public void picksHiddenBySearchAreKept() throws Exception {
        Activity info = info("13900008321");
        // li must be a member before he can be picked as an admin.
        team.add(li.uid, Team.MEMBER);
        AppHarness.tap(info, R.id.layout_set_admin);
        Activity picker = AppHarness.follow(info);
        ListView list = Teams.list(picker);
        AppHarness.waitUntil(() -> list.getCount() > 0);
        Teams.tapRow(list, wang.nickName);
        // Typing "李四" filters out wang, whose row is already ticked; the result must still make
        // both ADMIN.
        Teams.type(picker, R.id.et_select, "李四");
        Teams.tapRow(list, "李四");
        AppHarness.tap(picker, R.id.title_enter);
        Teams.returnTo(info, picker);
        AppHarness.waitUntil(() -> team.member(li.uid).role == Team.ADMIN);
        assertEquals(Team.ADMIN, team.member(wang.uid).role);
    }

    @Test
    public void adminsAndCaptainTransfer() throws Exception {
        Activity info = info("13900008311");
        team.add(li.uid, Team.MEMBER);
        AppHarness.tap(info, R.id.layout_set_admin);
        pick(info, wang.nickName);
        AppHarness.waitUntil(() -> team.member(wang.uid).role == Team.ADMIN);

        // layout_move_admin demotes the picked admin back to MEMBER.
        AppHarness.tap(info, R.id.layout_move_admin);
        pick(info, wang.nickName);
        AppHarness.waitUntil(() -> team.member(wang.uid).role == Team.MEMBER);

        assertEquals("队长转移", Teams.text(info, R.id.tv_set_master));
        AppHarness.tap(info, R.id.layout_set_master);
        pick(info, "李四");
        AppHarness.waitUntil(() -> "退出团队".equals(Teams.text(info, R.id.btn_exit)));
        assertEquals(Team.CAPTAIN, team.member(li.uid).role);
        assertEquals(Team.MEMBER, team.member(me.uid).role);
        // the old captain manages no more
        assertEquals(View.GONE, info.findViewById(R.id.layout_set_admin).getVisibility());
        // As a plain member, tapping the member area gives a toast instead of opening the list.
        AppHarness.tap(info, R.id.layout_user);
        assertEquals("普通成员无法查看团队成员", ShadowToast.getTextOfLatestToast());
    }
}
