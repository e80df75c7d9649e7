/*
 * Opens a team's home directly, with three unread messages, for a team of the logged-in captain
 * and wang, each given an organization. It checks the title and unread count, the four-entry menu,
 * the member list with the captain marked, the organization list, and that tapping the
 * organization tab moves the pager to page 1.
 */
package com.ixdelio.ddsafety.team;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.Team;
import standin.server.User;

/** A team's home, its menu and its members and organizations pages. */
@RunWith(RobolectricTestRunner.class)
public class TeamHomeTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        Teams.idle();
        server.stop();
    }

    @Test
    public void homeShowsMenuMembersAndOrganizations() throws Exception {
        Activity main = AppHarness.login(server, "13900008101");
        User me = server.store().userByPhone("13900008101");
        User wang = server.store().addUser("13900008102", null);
        Team team = server.store().addTeam("安全一组", me);
        team.member(me.uid).organization = "安全部";
        team.add(wang.uid, Team.MEMBER).organization = "一车间";

        // The unread count 3 goes in as the unreadNum extra and comes back as "3" in msg_num_txt.
        Activity home = Teams.home(main, team, me, 3);
        assertEquals("安全一组", Teams.text(home, R.id.tiele_title));
        assertEquals("3", Teams.text(home, R.id.msg_num_txt));
        RecyclerView menu = (RecyclerView) home.findViewById(R.id.rv_menu);
        assertEquals(4, menu.getAdapter().getItemCount());
        // Rows are bound through Teams.row, so the text comes from the adapter binding rather than
        // a laid-out list.
        assertEquals("团队资料\n", AppHarness.texts(Teams.row(menu, 0)));
        assertEquals("团队云盘\n", AppHarness.texts(Teams.row(menu, 3)));

        RecyclerView users = (RecyclerView) home.findViewById(R.id.rv_user);
        AppHarness.waitUntil(() -> users.getAdapter().getItemCount() == 2);
        // The captain's row carries a third line for the role; wang's row has only name and
        // organization.
        assertEquals(me.nickName + "\n安全部\n团队队长\n", AppHarness.texts(Teams.row(users, 0)));
        assertEquals(wang.nickName + "\n一车间\n", AppHarness.texts(Teams.row(users, 1)));

        RecyclerView orgs = (RecyclerView) home.findViewById(R.id.rv_organize);
        // Two rows for the two organizations, with wang's at index 1.
        AppHarness.waitUntil(() -> orgs.getAdapter().getItemCount() == 2);
        assertEquals("一车间\n", AppHarness.texts(Teams.row(orgs, 1)));

        AppHarness.tap(home, R.id.layout_org);
        // layout_org moves vp_team to page 1 and the organization list is visible.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_team)).getCurrentItem());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rv_organize).getVisibility());
    }
}
