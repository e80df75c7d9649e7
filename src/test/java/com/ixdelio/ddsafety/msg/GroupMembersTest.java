/*
 * Covers the IM group membership flows: the member list, invites, removal, admins and ownership
 * transfer. Before each test the StandInServer is seeded with three users, a group of the first
 * two, and friendships from the owner to each of the others. Most flows start from the owner's
 * group info screen and follow the same steps: open a picker for a result with
 * ImFixture.openForResult, tick names with ImFixture.pick, confirm with title_enter, and return
 * the result with ImFixture.back. Results are then read from the latest toast, the server's
 * Im.ChatTeam, or the IM's system messages. The invite helper wraps those steps for the add tile.
 */
package com.ixdelio.ddsafety.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.msg.activity.ChangeOwnerActivity;
import com.ixdelio.ddsafety.ui.msg.activity.SetAdminActivity;
import com.ixdelio.ddsafety.ui.msg.activity.TeamAddUserActivity;
import com.ixdelio.ddsafety.ui.msg.activity.TeamMmberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Im;
import standin.server.StandInServer;
import standin.server.User;

/** Members (view, invite, remove), admins, transfer; the IM's 809 and 810 answers. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {
    private StandInServer server;
    /**
     * friend is the owner's friend outside the group; the invite tests bring this user in.
     */
    private User owner, member, friend;
    private Im.ChatTeam team;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        owner = AppHarness.user(server, "13911110001", "王队长");
        member = AppHarness.user(server, "13911110002", "李工");
        friend = AppHarness.user(server, "13911110003", "张三");
        team = ImFixture.group(server, "安全一组", owner, member);
        // Seeding is done under the store's lock, as elsewhere in these tests.
        synchronized (server.store()) {
            server.store().im.makeFriends(owner.accid, member.accid);
            server.store().im.makeFriends(owner.accid, friend.accid);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The add tile's picker with the named friend ticked, handed back to the info screen. */
    private void invite(Activity info, String name) throws Exception {
        AppHarness.tap(info, R.id.im_add);
        // The add tile opens TeamAddUserActivity for a result.
        Activity picker = ImFixture.openForResult(info);
        assertEquals(TeamAddUserActivity.class, picker.getClass());
        ImFixture.pick(picker, R.id.city_lv, name);
        AppHarness.tap(picker, R.id.title_enter);
        // This must follow the tap on title_enter so that the picker's result reaches the info
        // screen.
        ImFixture.back(info, picker);
    }

    @Test
    public void viewInviteAndRemoveMembers() throws Exception {
        Activity info = ImFixture.groupInfo("13911110001");
        // tv_right opens the member list screen.
        AppHarness.tap(info, R.id.tv_right);
        Activity list = AppHarness.follow(info);
        assertEquals(TeamMmberActivity.class, list.getClass());
        // The list fills asynchronously, so the test waits for a known name before checking the
        // owner.
        AppHarness.waitUntil(() -> AppHarness.texts(list.findViewById(R.id.xrv_member)).contains("李工"));
        assertTrue(AppHarness.texts(list.findViewById(R.id.xrv_member)).contains("王队长"));

        // This invite goes out with inviteNeedsAgreement left as seeded, so the server records
        // exactly one TEAM_INVITE system message to friend for this group.
        invite(info, "张三");
        ImFixture.waitToast("邀请成功");
        synchronized (server.store()) {
            assertEquals(1, server.store().im.systemMessages.stream().filter(m -> m.to.equals(friend.accid)
                    && m.type.equals(Im.TEAM_INVITE) && m.target.equals(team.tid)).count());
        }

        AppHarness.tap(info, R.id.im_delete);
        Activity remove = ImFixture.openForResult(info);
        // Removal reuses ChangeOwnerActivity, the same class the ownership transfer opens.
        assertEquals(ChangeOwnerActivity.class, remove.getClass());
        ImFixture.pick(remove, R.id.lv_contact, "李工");
        AppHarness.tap(remove, R.id.title_enter);
        ImFixture.back(info, remove);
        ImFixture.waitToast("移除成功");
        assertEquals(null, team.member(member.accid));
        // "成员: 1" counts only the owner: 李工 has been removed, and the invited 张三 has not joined.
        AppHarness.waitUntil(() -> AppHarness.texts(info.findViewById(R.id.tv_member)).contains("成员: 1"));
    }

    @Test
    public void imAnswersAlreadyInAndAddedWithoutConsent() throws Exception {
        Activity info = ImFixture.groupInfo("13911110001");
        // Inviting 李工, who is already in the group, brings back the "already in" answer.
        invite(info, "李工");
        ImFixture.waitToast("已经在群内");
        synchronized (server.store()) {
            // With agreement switched off, the next invite adds the user straight away as NORMAL.
            team.inviteNeedsAgreement = false;
        }
        invite(info, "张三");
        ImFixture.waitToast("拉人成功");
        assertEquals(Im.NORMAL, team.member(friend.accid).type);
    }

    @Test
    public void invitePicksHiddenBySearchAreKept() throws Exception {
        // 赵六 is made a friend so that there are two candidates for the search to separate.
        User zhao = AppHarness.user(server, "13911110005", "赵六");
        synchronized (server.store()) {
            server.store().im.makeFriends(owner.accid, zhao.accid);
            team.inviteNeedsAgreement = false;
        }
        Activity info = ImFixture.groupInfo("13911110001");
        AppHarness.tap(info, R.id.im_add);
        Activity picker = ImFixture.openForResult(info);
        ImFixture.pick(picker, R.id.city_lv, "张三");
        ((EditText) picker.findViewById(R.id.et_select)).setText("赵");
        ImFixture.pick(picker, R.id.city_lv, "赵六");
        AppHarness.tap(picker, R.id.title_enter);
        ImFixture.back(info, picker);
        ImFixture.waitToast("拉人成功");
        assertEquals(Im.NORMAL, team.member(zhao.accid).type);
        assertEquals(Im.NORMAL, team.member(friend.accid).type);
    }

    @Test
    public void setAndUnsetAdmins() throws Exception {
        synchronized (server.store()) {
            // 张三 starts as MANAGER, so the admins header counts two (owner and 张三).
            team.add(friend.accid, Im.MANAGER);
        }
        Activity info = ImFixture.groupInfo("13911110001");
        AppHarness.tap(info, R.id.rl_set_admin);
        Activity admins = ImFixture.openForResult(info);
        assertEquals(SetAdminActivity.class, admins.getClass());
        AppHarness.waitUntil(() -> AppHarness.texts(admins.findViewById(R.id.tv_admin)).contains("群主、管理员(2)"));
        ImFixture.pick(admins, R.id.lv_contact, "李工");
        // the admins' list: untick 张三
        android.support.v7.widget.RecyclerView top = admins.findViewById(R.id.rv_admin);
        // Row 1 of the admins' list is 张三, the one to untick.
        AppHarness.waitUntil(() -> top.getChildCount() == 2);
        top.getChildAt(1).findViewById(R.id.layout_user).performClick();
        AppHarness.tap(admins, R.id.title_enter);
        ImFixture.back(info, admins);
        // The swap is applied asynchronously: 李工 becomes MANAGER and 张三 drops to NORMAL.
        AppHarness.waitUntil(() -> {
            synchronized (server.store()) {
                return Im.MANAGER.equals(team.member(member.accid).type) && Im.NORMAL.equals(team.member(friend.accid).type);
            }
        });
    }

    @Test
    public void memberWithoutNicknameIsListedUnderHash() throws Exception {
        // A user with an empty nickname who is both a member and a friend.
        User blank = AppHarness.user(server, "13911110004", "");
        synchronized (server.store()) {
            team.add(blank.accid, Im.NORMAL);
            server.store().im.makeFriends(owner.accid, blank.accid);
        }
        Activity info = ImFixture.groupInfo("13911110001");
        AppHarness.tap(info, R.id.rl_set_admin);
        Activity admins = ImFixture.openForResult(info);
        // In each of the three lists (admin contacts, invite picker, owner chooser), this user
        // falls under a "#" section header.
        AppHarness.waitUntil(() -> AppHarness.texts(admins.findViewById(R.id.lv_contact)).contains("#\n"));
        AppHarness.tap(info, R.id.im_add);
        Activity picker = ImFixture.openForResult(info);
        AppHarness.waitUntil(() -> AppHarness.texts(picker.findViewById(R.id.city_lv)).contains("#\n"));
        AppHarness.tap(info, R.id.rl_owner);
        Activity choose = AppHarness.follow(info);
        AppHarness.waitUntil(() -> AppHarness.texts(choose.findViewById(R.id.lv_contact)).contains("#\n"));
    }

    @Test
    public void transferOwnership() throws Exception {
        Activity info = ImFixture.groupInfo("13911110001");
        AppHarness.tap(info, R.id.rl_owner);
        Activity choose = AppHarness.follow(info);
        assertEquals(ChangeOwnerActivity.class, choose.getClass());
        ImFixture.pick(choose, R.id.lv_contact, "李工");
        AppHarness.tap(choose, R.id.title_enter);
        // The confirmation dialog names the chosen member.
        assertEquals("是否确认将群主转移给 李工?", AppHarness.texts(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip)).trim());
        ImFixture.confirm();
        ImFixture.waitToast("群主已转让");
        // After the transfer the two roles are swapped: 李工 is OWNER and the old owner is NORMAL.
        assertEquals(Im.OWNER, team.member(member.accid).type);
        assertEquals(Im.NORMAL, team.member(owner.accid).type);
    }
}
