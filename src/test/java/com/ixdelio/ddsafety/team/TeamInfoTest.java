/*
 * Covers the team info screen from both sides of the permission line. The info helper logs a phone
 * in, creates a second user whose phone differs in the last digit, builds a team with one of the
 * two as creator and opens info through the home menu; the fields it fills let each test read
 * server state afterward. Captains see the disband label, can list members, and edit the
 * introduction, name and icon; members see the quit label and get toasts or nothing. Alias
 * editing, quitting and disbanding are checked against the server store.
 */
package com.ixdelio.ddsafety.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.foamtrace.photopicker.PickerActivity;
import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import standin.server.StandInServer;
import standin.server.Team;
import standin.server.User;

/** Info and members, rename and icon, alias, quit and disband; member rules. */
@RunWith(RobolectricTestRunner.class)
public class TeamInfoTest {
    private StandInServer server;
    /**
     * Filled by info, or by the test itself, and read after each action to check what the server
     * stored.
     */
    private User me;
    private User wang;
    private Team team;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        Teams.idle();
        server.stop();
    }

    /** Logs phone in and opens the info of a team of it and wang, with me in the given role. */
    private Activity info(String phone, int myRole) throws Exception {
        Activity main = AppHarness.login(server, phone);
        me = server.store().userByPhone(phone);
        // The first ten digits are kept and the last set to 9, e.g. 13900008201 gives 13900008209,
        // so each test's two users differ.
        wang = server.store().addUser(phone.substring(0, 10) + "9", null);
        // With CAPTAIN the logged-in user creates the team; otherwise wang creates it and the
        // logged-in user is added.
        team = server.store().addTeam("安全一组", myRole == Team.CAPTAIN ? me : wang);
        team.introduce = "负责巡检";
        team.add(myRole == Team.CAPTAIN ? wang.uid : me.uid, myRole);
        // The home is started with no unread messages.
        return Teams.info(Teams.home(main, team, me, 0));
    }

    @Test
    public void infoMembersAndIntroduction() throws Exception {
        Activity info = info("13900008201", Team.CAPTAIN);
        assertEquals("安全一组", Teams.text(info, R.id.tv_team_name));
        // tv_team_id shows the team's number field, not its id.
        assertEquals("团队ID：" + team.number, Teams.text(info, R.id.tv_team_id));
        assertEquals("负责巡检", Teams.text(info, R.id.tv_team_detail));
        // Two members: the creator and the added user.
        assertEquals("成员：2名", Teams.text(info, R.id.tv_user_count));
        assertEquals("解散团队", Teams.text(info, R.id.btn_exit));

        // The member list loads asynchronously, so the test waits for both rows.
        Activity members = AppHarness.open(info, R.id.layout_user);
        AppHarness.waitUntil(() -> Teams.list(members).getCount() == 2);
        assertEquals("团队成员", Teams.text(members, R.id.tiele_title));

        Activity intro = AppHarness.open(info, R.id.layout_introduce);
        assertEquals("负责巡检", Teams.text(intro, R.id.et_introduce));
        Teams.type(intro, R.id.et_introduce, "负责巡检和培训");
        AppHarness.tap(intro, R.id.title_enter);
        AppHarness.waitUntil(intro::isFinishing);
        // Saving finishes the screen; the new text is then read from the store.
        assertEquals("负责巡检和培训", team.introduce);
    }

    @Test
    public void memberCannotSeeMembersChangeIconOrIntroduction() throws Exception {
        Activity info = info("13900008211", Team.MEMBER);
        assertEquals("退出团队", Teams.text(info, R.id.btn_exit));
        assertEquals(View.GONE, info.findViewById(R.id.layout_set_admin).getVisibility());
        AppHarness.tap(info, R.id.layout_user);
        assertEquals("普通成员无法查看团队成员", ShadowToast.getTextOfLatestToast());
        AppHarness.tap(info, R.id.layout_introduce);
        assertEquals("您没有修改的权限", ShadowToast.getTextOfLatestToast());
        AppHarness.tap(info, R.id.iv_team_icon);
        // A member tapping the icon starts no activity, so no picker opens.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void renameAndChangeIcon() throws Exception {
        Activity info = info("13900008221", Team.CAPTAIN);
        AppHarness.tap(info, R.id.layout_team_name);
        // Teams.dialog fills the InputDialog's text field and taps the button with that label.
        Teams.dialog("安全二组", "确定");
        AppHarness.waitUntil(() -> "安全二组".equals(Teams.text(info, R.id.tv_team_name)));
        assertEquals("安全二组", team.name);

        File png = File.createTempFile("icon", ".png");
        // A real 64x64 PNG, so the picked file is a readable image.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        AppHarness.tap(info, R.id.iv_team_icon);
        // Static picker selection, set before the picker is built and reset right after.
        PickerActivity.setTestSelection(List.of(png.getPath()));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PickerActivity.class, pick).setup().get();
        shadowOf(info).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        PickerActivity.setTestSelection(List.of());
        // The upload is done once team.photo points under the server's files path.
        AppHarness.waitUntil(() -> team.photo.startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void aliasAndEmptyAlias() throws Exception {
        Activity info = info("13900008231", Team.MEMBER);
        EditText nick = (EditText) info.findViewById(R.id.et_nick_name);
        // A single space is rejected with the nickname-required toast.
        nick.setText(" ");
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入新的昵称", ShadowToast.getTextOfLatestToast());
        nick.setText("巡检员小李");
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The alias reply arrives asynchronously, so the test waits on the success toast.
        AppHarness.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("巡检员小李", team.member(me.uid).alias);
    }

    @Test
    public void memberQuits() throws Exception {
        Activity info = info("13900008241", Team.MEMBER);
        AppHarness.tap(info, R.id.btn_exit);
        // Teams.confirm taps btn_pos of the app's own dialog, not a platform AlertDialog button.
        Teams.confirm();
        AppHarness.waitUntil(info::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // member returns null once the user has left the team.
        assertNull(team.member(me.uid));
    }

    @Test
    public void captainDisbands() throws Exception {
        // Built without info so the captain is the team's only member.
        Activity main = AppHarness.login(server, "13900008251");
        me = server.store().userByPhone("13900008251");
        team = server.store().addTeam("安全三组", me);
        Activity home = Teams.home(main, team, me, 0);
        Activity info = Teams.info(home);
        AppHarness.tap(info, R.id.btn_exit);
        Teams.confirm();
        AppHarness.waitUntil(info::isFinishing);
        // Disbanding finishes the home screen as well as info.
        assertTrue(home.isFinishing());
        assertTrue(server.store().teams.isEmpty());
    }
}
