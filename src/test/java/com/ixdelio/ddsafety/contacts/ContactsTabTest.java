/*
 * Checks the contacts tab against data arranged on the server after login: the friend list's
 * pinyin order with "#" last, the work teams with their role labels, the application count and the
 * chat-group screen. Each test gets its own server and the harness resets statics, so no state
 * carries over between tests.
 */
package com.ixdelio.ddsafety.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.contacts.activity.TeamActivity;
import com.ixdelio.ddsafety.ui.msg.activity.FriendMsgActivity;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Im;
import standin.server.StandInServer;
import standin.server.Team;
import standin.server.User;

/** The contacts tab: friends by pinyin ("#" last), my work teams, the application count, my chat groups. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {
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
    public void friendsSortedByPinyinWithHashLast() throws Exception {
        Activity home = AppHarness.login(server, "13900000001");
        User me = Contacts.me(server, "13900000001");
        User zhang = Contacts.friend(server, me, "13900000002", "张三");
        Contacts.friend(server, me, "13900000003", "007");
        Contacts.friend(server, me, "13900000004", "李四");
        Contacts.friend(server, me, "13900000005", "Alice");

        AbsListView list = Contacts.tab(home, 4);
        // The texts run Alice under A, the name in L, the name in Z, then "007" under "#", because
        // a name starting with a digit falls into the last group.
        assertEquals("A\nAlice\nL\n李四\nZ\n张三\n#\n007\n", AppHarness.texts(list));

        // Position 2 is the third friend in that order, zhang, which is why the extras must name
        // his accid.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(FriendMsgActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(zhang.accid, profile.getStringExtra("accid"));
    }

    @Test
    public void workTeamsAndApplicationCount() throws Exception {
        Activity home = AppHarness.login(server, "13900000001");
        User me = Contacts.me(server, "13900000001");
        User li = AppHarness.user(server, "13900000002", "李四");
        Team mine;
        synchronized (server.store()) {
            // me creates one team and li creates the other and adds me as MEMBER, so the two rows
            // show different role labels; the application from li goes to me's team, giving a
            // count of 1.
            mine = server.store().addTeam("安全一队", me);
            Team other = server.store().addTeam("安全二队", li);
            other.add(me.uid, Team.MEMBER);
            Contacts.endpoints(server).apply(mine, li.uid, "甲公司");
        }
        // A count of 0 friends is met right away, so the team rows below are awaited separately
        // through row.
        Contacts.tab(home, 0);
        RecyclerView teams = home.findViewById(R.id.rv_my_team);
        String rows = AppHarness.texts(Contacts.row(teams, "安全一队")) + AppHarness.texts(Contacts.row(teams, "安全二队"));
        assertEquals("安全一队\n队长\n安全二队\n成员\n", rows);
        TextView count = home.findViewById(R.id.tv_apply_num);
        // The count fills in from its own request, so the test waits until the view turns visible
        // before reading it.
        AppHarness.waitUntil(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("1", count.getText().toString());

        Contacts.row(teams, "安全一队").performClick();
        android.content.Intent team = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("com.ixdelio.ddsafety.ui.msg.activity.TeamMsgActivity", team.getComponent().getClassName());
        // The team screen receives the team's id as d_tid, and "1" as userType for the team that
        // me created.
        assertEquals(mine.id, team.getStringExtra("d_tid"));
        assertEquals("1", team.getStringExtra("userType"));
    }

    @Test
    public void myChatGroupsOpenTheChat() throws Exception {
        Activity home = AppHarness.login(server, "13900000001");
        User me = Contacts.me(server, "13900000001");
        User li = AppHarness.user(server, "13900000002", "李四");
        synchronized (server.store()) {
            // Only the first chat group has me as a member; the second exists so the list can be
            // shown to leave it out.
            server.store().im.createTeam("项目群", li.accid).add(me.accid, Im.NORMAL);
            server.store().im.createTeam("别人的群", li.accid);
        }
        Activity groups = Contacts.entry(home, R.id.layout_my_group);
        assertEquals(TeamActivity.class, groups.getClass());
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        Contacts.row(list, "项目群").performClick();
        // Checked after row has waited for the list, so exactly one row means the other group was
        // filtered out rather than still loading.
        assertEquals(1, list.getChildCount());
        Activity chat = AppHarness.follow(groups);
        assertEquals(TeamMessageActivity.class, chat.getClass());
        // The chat screen fills in its title later, so the test waits for the group name to
        // appear.
        AppHarness.waitUntil(() -> AppHarness.texts(chat.getWindow().getDecorView()).contains("项目群"));
    }
}
