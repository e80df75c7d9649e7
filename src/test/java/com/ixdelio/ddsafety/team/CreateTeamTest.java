/*
 * Drives the create-team screen, opened from the work tab's team tile, against a StandInServer
 * started fresh for each test and stopped after the main looper is drained. The first test adds
 * one member by phone search and one from the friends list, names the team and checks that the
 * stored team keeps the creator as captain and the members in pick order. The second checks the
 * guards: an empty name, a search that finds nobody, a second search by the ENTER key, and a
 * repeated pick that leaves the grid at one entry with no team created.
 */
package com.ixdelio.ddsafety.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.work.WorkTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;
import standin.server.Team;
import standin.server.User;

/** Create a team with members picked by phone search and from friends. */
@RunWith(RobolectricTestRunner.class)
public class CreateTeamTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        // Queued main-looper tasks run first, while the server is still up.
        Teams.idle();
        server.stop();
    }

    /** CreateTeamActivity, from the work tab's team tile. */
    private Activity createScreen() throws Exception {
        // The logged-in phone becomes the creator; the test looks that user up again by the same
        // phone.
        return WorkTab.open(AppHarness.login(server, "13900008001"), R.id.layout_team);
    }

    @Test
    public void createWithPhoneSearchAndFriend() throws Exception {
        User wang = server.store().addUser("13900008002", null);
        User li = server.store().addUser("13900008003", null);
        Activity create = createScreen();
        User me = server.store().userByPhone("13900008001");
        // Only li is made a friend, so the friends screen opened later lists exactly one row.
        server.store().im.makeFriends(me.accid, li.accid);

        Teams.type(create, R.id.et_select_phone, wang.phone);
        Activity search = AppHarness.open(create, R.id.iv_select);
        // The test waits for btn_yes to show, which marks the search reply as loaded.
        AppHarness.waitUntil(() -> search.findViewById(R.id.btn_yes).getVisibility() == View.VISIBLE);
        assertEquals(wang.phone, Teams.text(search, R.id.tv_phone));
        AppHarness.tap(search, R.id.btn_yes);
        // The search screen was built outside the normal activity flow, so its result is handed
        // back to the create screen by hand.
        Teams.returnTo(create, search);

        Activity friends = AppHarness.open(create, R.id.bt_address_book);
        AppHarness.waitUntil(() -> Teams.list(friends).getCount() == 1);
        Teams.tapRow(Teams.list(friends), 0);
        AppHarness.tap(friends, R.id.title_enter);
        Teams.returnTo(create, friends);
        // Two picked people, wang by search and li from friends, give two grid cells.
        assertEquals(2, ((GridView) create.findViewById(R.id.gv_people)).getAdapter().getCount());

        Teams.type(create, R.id.et_team_name, "安全一组");
        AppHarness.tap(create, R.id.title_enter);
        // The screen finishing marks the create request as answered.
        AppHarness.waitUntil(create::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        Team team = server.store().teamsOf(me).get(0);
        assertEquals("安全一组", team.name);
        assertEquals(Team.CAPTAIN, team.member(me.uid).role);
        // Members come back in the order they were added: creator, search pick, friend pick;
        // List.copyOf turns the key set into a list for comparison.
        assertEquals(List.of(me.uid, wang.uid, li.uid), List.copyOf(team.members.keySet()));
        assertEquals(Team.MEMBER, team.member(li.uid).role);
    }

    @Test
    public void emptyNameNoHitAndDuplicate() throws Exception {
        User wang = server.store().addUser("13900008012", null);
        Activity create = createScreen();
        // Confirming with no name only raises the name-required toast.
        AppHarness.tap(create, R.id.title_enter);
        assertEquals("请输入团队名称", ShadowToast.getTextOfLatestToast());

        // A partial number that matches no user: tv_no_data shows and a toast reports no result.
        Teams.type(create, R.id.et_select_phone, "1370000");
        Activity search = AppHarness.open(create, R.id.iv_select);
        AppHarness.waitUntil(() -> search.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals("没有查询到好友信息", ShadowToast.getTextOfLatestToast());
        // ENTER searches again with what was typed
        Teams.type(search, R.id.et_select, wang.phone);
        search.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppHarness.waitUntil(() -> search.findViewById(R.id.btn_yes).getVisibility() == View.VISIBLE);
        AppHarness.tap(search, R.id.btn_yes);
        Teams.returnTo(create, search);

        // the same user picked again is dropped
        Teams.type(create, R.id.et_select_phone, wang.phone);
        Activity again = AppHarness.open(create, R.id.iv_select);
        AppHarness.waitUntil(() -> again.findViewById(R.id.btn_yes).getVisibility() == View.VISIBLE);
        AppHarness.tap(again, R.id.btn_yes);
        Teams.returnTo(create, again);
        // The second pick of wang is dropped, so the grid still holds one cell.
        assertEquals(1, ((GridView) create.findViewById(R.id.gv_people)).getAdapter().getCount());
        assertTrue(server.store().teams.isEmpty());
        // The shared static Constant.entitys list is expected empty at the end.
        assertTrue(Constant.entitys.isEmpty());
    }
}
