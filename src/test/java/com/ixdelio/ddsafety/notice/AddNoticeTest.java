/*
 * Covers composing notices from the "+" menu of the notice list: publishing with a picture and a
 * file, saving a draft and sending it from the draft box, and the checks that block publishing.
 * Each test starts a fresh server, creates users and a team with the Notices helpers, logs in, and
 * inspects NoticeEndpoints, ReportingEndpoints and the IM store afterwards. The picture and file
 * pickers take their selection from static setTestSelection hooks. tearDown resets both hooks to
 * null, so one test's choice cannot reach the next.
 */
package com.ixdelio.ddsafety.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.foamtrace.photopicker.PickerActivity;
import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.work.notice.AddNoticeActivity;
import com.ixdelio.ddsafety.ui.work.reporting.DraftListActivity;
import com.ixdelio.ddsafety.ui.work.reporting.UpdateDrafActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import droidninja.filepicker.FilePickerActivity;
import standin.server.Im;
import standin.server.NoticeEndpoints;
import standin.server.ReportingEndpoints;
import standin.server.StandInServer;
import standin.server.Team;
import standin.server.User;

/** Publishing a notice with a picture and a file, saving one as a draft and sending it from the draft box; the checks. */
@RunWith(RobolectricTestRunner.class)
public class AddNoticeTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        Notices.idle();   // runs ButterKnife's re-enable of clicks
        // The picker selections are static, so they are cleared before the server stops.
        PickerActivity.setTestSelection(null);
        FilePickerActivity.setTestSelection(null);
        server.stop();
    }

    /** From the notice list's "+" menu: 新增. */
    private static Activity compose(Activity home) throws Exception {
        // Opens the notice list with null filters.
        Activity list = Notices.list(home, null, null);
        // title_enter opens the menu, and layout_add_reporting is its new-notice entry.
        AppHarness.tap(list, R.id.title_enter);
        AppHarness.tap(list, R.id.layout_add_reporting);
        return AppHarness.follow(list);
    }

    @Test
    public void publishWithPictureAndFile() throws Exception {
        User me = AppHarness.user(server, "13900001021", "王队长");
        User li = AppHarness.user(server, "13900001022", "李工");
        User zhao = AppHarness.user(server, "13900001023", "赵工");
        Team team = Notices.team(server, "安全一组", me, li, zhao);
        Activity add = compose(Notices.login("13900001021"));
        assertEquals("新增通知公告", Notices.text(add, R.id.tiele_title));
        // With only one team, the spinner starts with it selected.
        assertEquals("安全一组", ((Spinner) add.findViewById(R.id.sp_team)).getSelectedItem());
        ((TextView) add.findViewById(R.id.tv_title)).setText("停电通知");
        ((TextView) add.findViewById(R.id.et_content)).setText("周六全天检修停电");
        // Permissions are granted up front, so the picker opens without a prompt.
        Notices.grantPickerPermissions();
        // The selection must be set before tapping the add cell. Notices.pick then runs the picker
        // that was started and returns its result to add.
        PickerActivity.setTestSelection(List.of(Notices.file("pic", ".png", new byte[]{1, 2, 3}).getPath()));
        Notices.tapCell(add, R.id.gv_picture, 0);
        Notices.pick(add);
        File doc = Notices.file("plan", ".txt", "检修计划".getBytes("UTF-8"));
        FilePickerActivity.setTestSelection(List.of(doc.getPath()));
        Notices.tapCell(add, R.id.gv_file, 0);
        Notices.pick(add);
        assertEquals(2, Notices.cells(add, R.id.gv_file));          // the file and the add cell

        AppHarness.tap(add, R.id.title_enter);                         // 发送
        // A successful send finishes the screen, so the test waits on that before reading the
        // toast and the server.
        AppHarness.waitUntil(add::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        NoticeEndpoints.Notice n = server.group(NoticeEndpoints.class).notices.get(0);
        assertEquals(team.id, n.teamId);
        assertEquals("周六全天检修停电", n.content);
        // The uploaded picture is stored under the server's files/ path.
        assertTrue(n.attach.get(0), n.attach.get(0).startsWith(server.baseUrl() + "files/"));
        assertTrue(n.file.get(0), n.file.get(0).endsWith(doc.getName()));
        // confirmed is keyed by uid, holds the members other than the publisher, and keeps them in
        // team order: li, then zhao.
        assertEquals(List.of(li.uid, zhao.uid), List.copyOf(n.confirmed.keySet()));
        // each member gets it as an IM message from the publisher
        List<Im.Message> sent = server.store().im.messages;
        // Two messages, one per member, each a custom message whose attach JSON carries the notice
        // id.
        assertEquals(2, sent.size());
        assertEquals(li.accid, sent.get(0).to);
        assertEquals("custom", sent.get(0).msgType);
        assertTrue(sent.get(0).attach, sent.get(0).attach.contains("\"id\":\"" + n.id + "\""));
    }

    @Test
    public void draftThenSendFromTheDraftBox() throws Exception {
        User me = AppHarness.user(server, "13900001031", "王队长");
        User li = AppHarness.user(server, "13900001032", "李工");
        Notices.team(server, "安全一组", me, li);
        Activity home = Notices.login("13900001031");
        Activity add = compose(home);
        ((TextView) add.findViewById(R.id.tv_title)).setText("演练通知");
        ((TextView) add.findViewById(R.id.et_content)).setText("周五消防演练");
        // Saving a draft also finishes the screen, but it creates no notice.
        AppHarness.tap(add, R.id.bt_draft);                            // 存为草稿
        AppHarness.waitUntil(add::isFinishing);
        NoticeEndpoints notices = server.group(NoticeEndpoints.class);
        assertTrue(notices.notices.isEmpty());
        // The only draft on the server, stored with the NOTICE type.
        ReportingEndpoints.Draft draft = server.group(ReportingEndpoints.class).drafts.values().iterator().next();
        assertEquals(ReportingEndpoints.NOTICE, draft.type);

        Activity list = Notices.list(home, null, null);
        AppHarness.tap(list, R.id.title_enter);
        // layout_draft is the draft-box entry of the same menu.
        AppHarness.tap(list, R.id.layout_draft);
        Activity box = AppHarness.follow(list);
        assertEquals(DraftListActivity.class, box.getClass());
        View root = box.getWindow().getDecorView();
        // Exactly one row: the draft just saved.
        AppHarness.waitUntil(() -> Notices.rows(root, R.id.xrv_content) == 1);
        Notices.row(root, R.id.xrv_content, 0).performClick();
        Activity edit = AppHarness.follow(box);
        assertEquals(UpdateDrafActivity.class, edit.getClass());
        // Waits until the draft's title has loaded into the edit screen before sending.
        AppHarness.waitUntil(() -> Notices.text(edit, R.id.et_title).equals("演练通知"));
        AppHarness.tap(edit, R.id.title_enter);                        // 发送
        AppHarness.waitUntil(edit::isFinishing);
        assertEquals("演练通知", notices.notices.get(0).title);
        // Sending from the draft box publishes to the team's other member and deletes the draft.
        assertEquals(List.of(li.uid), List.copyOf(notices.notices.get(0).confirmed.keySet()));
        assertTrue(server.group(ReportingEndpoints.class).drafts.isEmpty());
    }

    @Test
    public void checksTeamTitleContentAndRole() throws Exception {
        User me = AppHarness.user(server, "13900001041", "小张");
        // The user has no team yet, so the team parameter is missing when the notice is sent.
        Activity home = Notices.login("13900001041");                // no team yet
        Activity noTeam = compose(home);
        ((TextView) noTeam.findViewById(R.id.tv_title)).setText("停电通知");
        ((TextView) noTeam.findViewById(R.id.et_content)).setText("周六停电");
        AppHarness.tap(noTeam, R.id.title_enter);
        // This check runs locally, so the toast is read at once without waiting.
        assertEquals("缺少团队相关参数", ShadowToast.getTextOfLatestToast());

        Notices.team(server, "安全一组", me, AppHarness.user(server, "13900001042", "李工"));
        // reloadTeams makes the app see the new team before the screen is composed again.
        Notices.reloadTeams();
        Activity add = compose(home);
        // With both fields empty, the title check comes first.
        AppHarness.tap(add, R.id.title_enter);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.tv_title)).setText("停电通知");
        // The draft button runs the same checks, and the empty content is caught next.
        AppHarness.tap(add, R.id.bt_draft);                            // 存为草稿 checks the same
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // A failed check leaves the screen open.
        assertFalse(add.isFinishing());

        // a plain member of a team may not publish to it
        User wang = AppHarness.user(server, "13900001043", "王队长");
        // me is only a plain member of the second team, and removing the first team leaves that as
        // the user's only team.
        Notices.team(server, "安全二组", wang, me);
        synchronized (server.store()) {
            server.store().teams.values().removeIf(t -> t.name.equals("安全一组"));
        }
        Notices.reloadTeams();
        Activity member = compose(home);
        ((TextView) member.findViewById(R.id.tv_title)).setText("停电通知");
        ((TextView) member.findViewById(R.id.et_content)).setText("周六停电");
        AppHarness.tap(member, R.id.title_enter);
        // The role check answers asynchronously, so the test waits for its toast. Neither a notice
        // nor a draft is stored.
        AppHarness.waitUntil(() -> "只有队长和管理员可以发布通知".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.group(NoticeEndpoints.class).notices.isEmpty());
        assertTrue(server.group(ReportingEndpoints.class).drafts.isEmpty());
    }
}
