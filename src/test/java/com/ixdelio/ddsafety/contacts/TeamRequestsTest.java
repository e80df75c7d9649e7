/*
 * Checks the two request screens reached from the contacts tab. For chat groups, an invitation and
 * an application are seeded as system messages; accepting each removes its row and, once both are
 * handled, all system messages. For work teams, one application and one invitation are seeded
 * through the endpoints. Accepting the application copies the applicant's organization onto the
 * new member. Accepting the invitation first requires an organization name and then a confirmation
 * to join its existing group. The test ends when the request badge on the home screen is hidden.
 */
package com.ixdelio.ddsafety.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.contacts.activity.AddTeamListActivity;
import com.ixdelio.ddsafety.ui.contacts.activity.NewTeamActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Im;
import standin.server.StandInServer;
import standin.server.Team;
import standin.server.User;

/** Chat-group invitations and applications; work-team applications and invitations. */
@RunWith(RobolectricTestRunner.class)
public class TeamRequestsTest {
    private StandInServer server;
    private User li;
    private User wang;
    private User me;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        li = AppHarness.user(server, "13900000002", "李四");
        wang = AppHarness.user(server, "13900000003", "王五");
        home = AppHarness.login(server, "13900000001");
        me = Contacts.me(server, "13900000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void chatGroupInvitationAndApplication() throws Exception {
        Im.ChatTeam invited, mine;
        synchronized (server.store()) {
            Im im = server.store().im;
            invited = im.createTeam("项目群", li.accid);
            mine = im.createTeam("我的群", me.accid);
            // Two messages for the logged-in user: an invitation into the other user's group, and
            // an application to the user's own group.
            im.addSystemMessage(me.accid, Im.TEAM_INVITE, li.accid, invited.tid, "");
            im.addSystemMessage(me.accid, Im.APPLY_JOIN_TEAM, wang.accid, mine.tid, "");
        }
        Activity requests = Contacts.entry(home, R.id.layout_new_team);
        assertEquals(NewTeamActivity.class, requests.getClass());
        RecyclerView list = requests.findViewById(R.id.xrv_new_team);
        View invite = Contacts.row(list, "项目群");
        assertTrue(AppHarness.texts(invite).contains("邀请你加入\n项目群\n"));
        assertTrue(AppHarness.texts(Contacts.row(list, "我的群")).contains("申请加入\n我的群\n"));

        AppHarness.tap(invite.findViewById(R.id.btn_sure));
        // Accepting the invitation removes only its own row; the application row must remain.
        AppHarness.waitUntil(() -> Contacts.withText(list, "项目群") == null && Contacts.withText(list, "我的群") != null);
        AppHarness.tap(Contacts.row(list, "我的群").findViewById(R.id.btn_sure));
        AppHarness.waitUntil(() -> ShadowToast.showedToast("没有申请"));
        synchronized (server.store()) {
            assertNotNull(invited.member(me.accid));
            assertNotNull(mine.member(wang.accid));
            // Accepting both adds the two members and leaves no system messages.
            assertTrue(server.store().im.systemMessages.isEmpty());
        }
    }

    @Test
    public void workTeamApplicationAndInvitation() throws Exception {
        Team mine, theirs;
        synchronized (server.store()) {
            mine = server.store().addTeam("安全一队", me);
            theirs = server.store().addTeam("安全二队", li);
            // An existing member of the other team already has this organization, which the
            // invitation flow later matches.
            theirs.add(wang.uid, Team.MEMBER).organization = "乙公司";
            // One application into the user's team and one invitation from its owner into the
            // other team.
            Contacts.endpoints(server).apply(mine, wang.uid, "甲公司");
            Contacts.endpoints(server).invite(theirs, li.uid, me.uid);
        }
        Activity requests = Contacts.entry(home, R.id.layout_team_apply);
        assertEquals(AddTeamListActivity.class, requests.getClass());
        RecyclerView list = requests.findViewById(R.id.xrv_content);
        // The row text runs applicant, action, team, then the two button labels.
        assertEquals("王五\n申请加入\n安全一队\n同意\n拒绝\n", AppHarness.texts(Contacts.row(list, "安全一队")));
        AppHarness.tap(Contacts.row(list, "安全一队").findViewById(R.id.btn_sure));
        AppHarness.waitUntil(() -> Contacts.withText(list, "安全一队") == null);
        synchronized (server.store()) {
            // The organization typed in the application is copied onto the new member.
            assertEquals("甲公司", mine.member(wang.uid).organization);
        }

        View invite = Contacts.row(list, "安全二队");
        assertEquals("李四\n邀请你加入\n安全二队\n同意\n拒绝\n", AppHarness.texts(invite));
        AppHarness.tap(invite.findViewById(R.id.btn_sure));
        // Confirming with the input still empty only toasts, so the accept button is tapped again
        // to reopen the dialog.
        Contacts.dialogButton("确定");
        assertEquals("请输入公司/组织名", ShadowToast.getTextOfLatestToast());
        AppHarness.tap(invite.findViewById(R.id.btn_sure));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) Contacts.withText(input.getWindow().getDecorView(), "")).setText("乙公司");
        Contacts.dialogButton("确定");
        // The typed name equals the organization already set in that team, and the app asks
        // whether to join that organization's group.
        AppHarness.waitUntil(() -> Contacts.dialogText().contains("该组织群已成立,是否加入?"));
        Contacts.dialogButton("确定");
        AppHarness.waitUntil(() -> Contacts.withText(list, "安全二队") == null);
        synchronized (server.store()) {
            assertEquals("乙公司", theirs.member(me.uid).organization);
            // Accepting the invitation consumes it, leaving no team requests.
            assertTrue(Contacts.endpoints(server).teamRequests.isEmpty());
        }
        TextView count = home.findViewById(R.id.tv_apply_num);
        // The pending-request badge on home is hidden once nothing is pending.
        AppHarness.waitUntil(() -> count.getVisibility() == View.GONE);
    }
}
