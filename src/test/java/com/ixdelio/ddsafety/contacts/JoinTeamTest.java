/*
 * Drives the contacts screens under Robolectric against a server started per test, and checks
 * three join flows from the UI through to the server's records. The flows are: searching a work
 * team by number and applying with an organization name, searching a chat group by its id and
 * applying, and creating a chat group with an invited friend. Each test seeds server state while
 * holding the store's monitor, logs in with another phone number, and moves between screens with
 * AppHarness.follow or Robolectric's started-intent queues. It then asserts toasts on the app side
 * and request or system-message records on the server side. setUp and tearDown give every test a
 * fresh server, which the get(0) lookups rely on.
 */
package com.ixdelio.ddsafety.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.contacts.activity.AddDTeamActivity;
import com.ixdelio.ddsafety.ui.contacts.activity.AddTeamActivity;
import com.ixdelio.ddsafety.ui.contacts.activity.ApplyJoinTeamActivity;
import com.ixdelio.ddsafety.ui.contacts.activity.CreateQunActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.ContactsEndpoints;
import standin.server.Im;
import standin.server.StandInServer;
import standin.server.Team;
import standin.server.User;

/** Apply to a work team by number; apply to a chat group (808: waiting) and create one. */
@RunWith(RobolectricTestRunner.class)
public class JoinTeamTest {
    private StandInServer server;
    private User li;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        // The owner of the team or group in each test; the login below uses a different phone, so
        // every application crosses between two accounts.
        li = AppHarness.user(server, "13900000002", "李四");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void appliesToWorkTeamByNumber() throws Exception {
        Team team;
        // Seeding and checking the store both hold the store object's monitor, as every store
        // access in these tests does.
        synchronized (server.store()) {
            team = server.store().addTeam("安全一队", li);
        }
        // The team search screen is started straight from the home activity rather than through
        // the course dialog.
        Activity home = AppHarness.login(server, "13900000001");
        // The app opens it from a course's "加入团队" dialog (the training screens).
        home.startActivity(new Intent(home, AddDTeamActivity.class));
        Activity find = AppHarness.follow(home);
        EditText number = find.findViewById(R.id.et_select);
        // Searching with the box still empty must only toast the prompt.
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入团队号码", ShadowToast.getTextOfLatestToast());
        number.setText(team.number);
        Contacts.row(find.findViewById(R.id.recycler_view), "安全一队").performClick();
        Activity apply = AppHarness.follow(find);
        assertEquals(ApplyJoinTeamActivity.class, apply.getClass());
        // The apply screen builds its label as the "团队ID:" prefix followed by the team's number.
        assertEquals("团队ID:" + team.number, ((TextView) apply.findViewById(R.id.tv_number)).getText().toString());
        AppHarness.tap(apply.findViewById(R.id.btn_apply));
        // The first tap, with the organization field empty, is rejected by a toast.
        assertEquals("请输入组织名称", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_msg)).setText("甲公司");
        AppHarness.tap(apply.findViewById(R.id.btn_apply));
        // The screen finishes only after the apply request completes, so the toast is read after
        // this wait.
        AppHarness.waitUntil(apply::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            // The stored request holds the team's id rather than the number the user typed, plus
            // the typed organization, and invite() false marks it as an application.
            ContactsEndpoints.TeamRequest request = Contacts.endpoints(server).teamRequests.get(0);
            assertEquals(team.id, request.teamId);
            assertEquals("甲公司", request.company);
            assertFalse(request.invite());
        }
    }

    @Test
    public void appliesToChatGroupAndWaits() throws Exception {
        Im.ChatTeam group;
        synchronized (server.store()) {
            group = server.store().im.createTeam("项目群", li.accid);
        }
        Activity home = AppHarness.login(server, "13900000001");
        Activity find = Contacts.entry(home, R.id.layout_join_group);
        assertEquals(AddTeamActivity.class, find.getClass());
        EditText number = find.findViewById(R.id.et_select);
        number.setText(group.tid);
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The group search completes asynchronously, so the test waits until the search screen has
        // queued its next activity before following it.
        AppHarness.waitUntil(() -> shadowOf(find).peekNextStartedActivity() != null);
        Activity apply = AppHarness.follow(find);
        // texts joins the visible texts with newlines; the summary expects the name, "群号:" plus
        // the tid, and a member count of 1, the creator alone.
        assertTrue(AppHarness.texts(apply.getWindow().getDecorView()).contains("项目群\n群号:" + group.tid + "\n成员1名\n"));
        AppHarness.tap(apply.findViewById(R.id.btn_apply));
        AppHarness.waitUntil(() -> ShadowToast.showedToast("申请成功等待审核"));
        // After the toast the apply button stays disabled.
        assertFalse(apply.findViewById(R.id.btn_apply).isEnabled());
        synchronized (server.store()) {
            Im.SystemMessage m = server.store().im.systemMessages.get(0);
            // Joining type, recipient and target into one string compares all three in a single
            // assertion: the application goes to the group's owner, with the group tid as target.
            assertEquals(Im.APPLY_JOIN_TEAM + " " + li.accid + " " + group.tid, m.type + " " + m.to + " " + m.target);
        }
    }

    @Test
    public void createsChatGroupInvitingFriends() throws Exception {
        Activity home = AppHarness.login(server, "13900000001");
        User me = Contacts.me(server, "13900000001");
        synchronized (server.store()) {
            // The friendship is created after login but before the picker opens, so the picker's
            // friend list includes it.
            server.store().im.makeFriends(me.accid, li.accid);
        }
        Activity find = Contacts.entry(home, R.id.layout_join_group);
        AppHarness.tap(find.findViewById(R.id.ll_creat));
        // The create screen's intent is taken from the application's started-activity queue, and
        // the activity is built by hand with setup().
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity create = org.robolectric.Robolectric.buildActivity(CreateQunActivity.class, next).setup().get();
        AppHarness.tap(create.findViewById(R.id.title_enter));
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.et_team_name)).setText("周末群");
        AppHarness.tap(create.findViewById(R.id.layout_add_member));
        // peek leaves the pending for-result request in place, so getNextStartedActivityForResult
        // below can still consume it when the result is delivered.
        Intent pickIntent = shadowOf(create).peekNextStartedActivityForResult().intent;
        Activity picker = org.robolectric.Robolectric.buildActivity(
                com.ixdelio.ddsafety.ui.work.team.AddUserActivity.class, pickIntent).setup().get();
        AppHarness.tap(Contacts.row(picker.findViewById(R.id.city_lv), "李四").findViewById(R.id.layout_user));
        AppHarness.tap(picker.findViewById(R.id.title_enter));
        // The picker's result code is passed back with null data; the member line checked next is
        // filled anyway.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), null);
        assertEquals("李四", ((TextView) create.findViewById(R.id.tv_members)).getText().toString());
        AppHarness.tap(create.findViewById(R.id.title_enter));
        AppHarness.waitUntil(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            // No chat group existed before this test, so the first value in teams is the group
            // just created.
            Im.ChatTeam group = server.store().im.teams.values().iterator().next();
            assertEquals("周末群", group.name);
            assertEquals(Im.OWNER, group.member(me.accid).type);
            Im.SystemMessage invite = server.store().im.systemMessages.get(0);
            assertEquals(Im.TEAM_INVITE + " " + li.accid + " " + group.tid, invite.type + " " + invite.to + " " + invite.target);
        }
    }
}
