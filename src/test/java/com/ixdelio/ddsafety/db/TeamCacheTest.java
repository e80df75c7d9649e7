/*
 * Checks the local team cache that is filled after login, using the TeamEntityUtil and
 * GroupEntityUtil query helpers and Constant.teams. The test changes teams on the server and then
 * relaunches the app with the saved login, since only a relaunch refreshes the cache here. It
 * asserts the stored team rows and the organization group rows. A later refresh replaces the team
 * rows, so a team left on the server also leaves the cache, while the group rows stay at two.
 */
package com.ixdelio.ddsafety.db;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.db.GroupEntityUtil;
import com.ixdelio.ddsafety.data.db.TeamEntityUtil;
import com.ixdelio.ddsafety.data.entity.team.GroupBean;
import com.ixdelio.ddsafety.data.entity.team.TeamDetailEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;
import standin.server.Team;
import standin.server.User;

/** The local team cache that MainActivity fills after login (allGroup and allTeam). */
@RunWith(RobolectricTestRunner.class)
public class TeamCacheTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the app again with the saved login: LoginActivity goes on to MainActivity. */
    private Activity reopen() throws Exception {
        return AppHarness.follow(AppHarness.launch());
    }

    @Test
    public void teamsAndGroupsAreStoredAndReadBack() throws Exception {
        Activity home = AppHarness.login(server, "13900000131");
        TeamEntityUtil teams = new TeamEntityUtil(home);
        GroupEntityUtil groups = new GroupEntityUtil(home);
        // Right after login the server has no teams, so both the in-memory list and the table
        // start empty.
        AppHarness.waitUntil(() -> Constant.teams != null && Constant.teams.isEmpty());
        assertEquals(0, teams.queryAll().size());

        User me = server.store().userByPhone("13900000131");
        User other = server.store().addUser("13900000132", null);
        Team mine = server.store().addTeam("一号队", me);
        // The alias and organization set on the owner's member record are what the cached row and
        // first group should show.
        mine.member(me.uid).alias = "老王";
        mine.member(me.uid).organization = "安全组";
        mine.add(other.uid, Team.MEMBER).organization = "巡检组";
        Team joined = server.store().addTeam("二号队", other);
        joined.add(me.uid, Team.MEMBER);
        reopen();
        // The relaunch refreshes asynchronously; the wait ends when both tables hold two rows.
        AppHarness.waitUntil(() -> teams.queryAll().size() == 2 && groups.queryAll().size() == 2);

        TeamDetailEntity t = teams.queryById(Long.parseLong(mine.id));
        assertEquals("一号队", t.getName());
        assertEquals(mine.number, t.getNumber());
        assertEquals("老王", t.getAlias());
        // The owner's team is stored with administrator "1" and the team joined as MEMBER with
        // "3".
        assertEquals("1", t.getAdministrator());
        assertEquals("3", teams.queryById(Long.parseLong(joined.id)).getAdministrator());
        GroupBean first = groups.queryAll().get(0);
        assertEquals("安全组", first.getName());
        // Looking up the first group by its number must return that same row.
        List<GroupBean> byNumber = groups.queryByQueryBuilder(first.getNumber());
        assertEquals(first.getId(), byNumber.get(0).getId());
        assertEquals(2, Constant.teams.size());

        // The next refresh replaces the rows: a team left on the server leaves the cache too.
        joined.members.remove(me.uid);
        reopen();
        AppHarness.waitUntil(() -> teams.queryAll().size() == 1);
        assertEquals("一号队", teams.queryAll().get(0).getName());
        // Leaving the team removes its cached team row, but the group rows stay at two.
        assertEquals(2, groups.queryAll().size());
    }
}
