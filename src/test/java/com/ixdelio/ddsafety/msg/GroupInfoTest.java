/*
 * Checks the group info screen for each member type held in the IM team. The owner gets the
 * rename, admin and ownership rows, a dissolve button and file-delete rights. A normal member gets
 * none of these rows and a quit button, and a manager gets the rename row only. The app publishes
 * the delete right in the static Constant.isDelFile, which the tests read. leave() drives quitting
 * or dissolving through the confirmation dialog and checks that the info and chat screens both
 * close and MainActivity starts.
 */
package com.ixdelio.ddsafety.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.ui.MainActivity;
import com.ixdelio.ddsafety.ui.msg.activity.DTeamMsgActivity;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Im;
import standin.server.StandInServer;
import standin.server.User;

/** A chat group's info, and the rows each IM member type gets; quit or dissolve it. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoTest {
    private StandInServer server;
    private User owner, member;
    private Im.ChatTeam team;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        owner = AppHarness.user(server, "13911110001", "王队长");
        member = AppHarness.user(server, "13911110002", "李工");
        team = ImFixture.group(server, "安全一组", owner, member);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ownerSeesGroupAndManagingRows() throws Exception {
        Activity info = ImFixture.groupInfo("13911110001");
        assertEquals(DTeamMsgActivity.class, info.getClass());
        String text = AppHarness.texts(info.getWindow().getDecorView());
        // The whole screen text is the assertion message, so a failure prints everything shown.
        assertTrue(text, text.contains("安全一组\n群号码: 2000001\n成员: 2") && text.contains("2名成员")
                && text.contains("[暂无公告]") && text.contains("[请填写]") && text.contains("解散群"));
        assertTrue(ImFixture.shown(info.findViewById(R.id.rl_set_admin)) && ImFixture.shown(info.findViewById(R.id.rl_owner)));
        // two avatars, then the add and the delete tiles
        assertEquals(4, ((RecyclerView) info.findViewById(R.id.rv_member)).getAdapter().getItemCount());
        assertTrue(Constant.isDelFile);
    }

    @Test
    public void roleComesFromImMemberType() throws Exception {
        synchronized (server.store()) {
            // The team nick is set on the server before opening, so the screen must load it from
            // there.
            team.member(member.accid).teamNick = "小李";
        }
        Activity info = ImFixture.groupInfo("13911110002");
        assertEquals("退出群", ((TextView) info.findViewById(R.id.btn_sure)).getText().toString());
        assertEquals("小李", ((TextView) info.findViewById(R.id.tv_my_nick)).getText().toString());
        assertFalse(ImFixture.shown(info.findViewById(R.id.rl_name)) || ImFixture.shown(info.findViewById(R.id.rl_owner))
                || ImFixture.shown(info.findViewById(R.id.rl_set_admin)));
        // A member sees one tile fewer than the owner's four: two avatars and one tile.
        assertEquals(3, ((RecyclerView) info.findViewById(R.id.rv_member)).getAdapter().getItemCount());
        assertFalse(Constant.isDelFile);

        synchronized (server.store()) {
            // Promoting the member to MANAGER on the server and then reopening must show the
            // rename row but not the owner-only rows.
            team.member(member.accid).type = Im.MANAGER;
        }
        // The old screen is finished first, so only one info screen is open.
        info.finish();
        info = ImFixture.groupInfo("13911110002");
        AppHarness.waitUntil(() -> Constant.isDelFile);            // the member type has come
        assertTrue(ImFixture.shown(info.findViewById(R.id.rl_name)));
        assertFalse(ImFixture.shown(info.findViewById(R.id.rl_owner)) || ImFixture.shown(info.findViewById(R.id.rl_set_admin)));
        assertEquals("退出群", ((TextView) info.findViewById(R.id.btn_sure)).getText().toString());
        assertTrue(Constant.isDelFile);
    }

    /** Taps the bottom button, checks the question, confirms; returns the chat screen. */
    private Activity leave(String phone, String question) throws Exception {
        Activity info = ImFixture.groupInfo(phone);
        // Captured before the tap, so the check below is on the chat screen that was open while
        // leaving.
        Activity chat = TeamMessageActivity.activity;
        AppHarness.tap(info, R.id.btn_sure);
        // The dialog's question is compared after trimming whitespace.
        assertEquals(question, AppHarness.texts(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip)).trim());
        ImFixture.confirm();
        AppHarness.waitUntil(info::isFinishing);
        assertTrue(chat.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        return chat;
    }

    @Test
    public void memberQuits() throws Exception {
        leave("13911110002", "确定要退出本群吗?");
        // Quitting removes the member from the server's team.
        assertNull(team.member(member.accid));
        ImFixture.waitToast("已退出该群");
    }

    @Test
    public void ownerDissolves() throws Exception {
        leave("13911110001", "确定要解散本群吗?");
        // Dissolving removes the whole team from the store.
        assertNull(server.store().im.team(team.tid));
    }
}
