/*
 * Robolectric tests that drive the draft box and the report editor against a StandInServer started
 * fresh for each test. Drafts are either seeded straight into ReportingEndpoints or saved through
 * the report screen. The box is then opened, a row is tapped, and the editor that
 * AppHarness.follow returns is driven through leaving, deleting or sending. Assertions read the
 * server's draft and report collections back, so each step checks both the screen and what reached
 * the server. tearDown idles the main looper and clears the picker's static selection before
 * stopping the server, so no state passes into the next test.
 */
package com.ixdelio.ddsafety.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.foamtrace.photopicker.PickerActivity;
import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.work.reporting.DraftListActivity;
import com.ixdelio.ddsafety.ui.work.reporting.UpdateDrafActivity;
import com.ixdelio.ddsafety.ui.work.reporting.UpdateReportingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.ReportingEndpoints;
import standin.server.StandInServer;
import standin.server.Team;

/**
 * Managing report drafts, and a draft's round trip (saved from the report screen, opened from
 * the draft box, sent). The draft box is started as ReportingListActivity's 草稿 starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftsTest {
    /**
     * Set fresh by setUp for each test; the Reports helpers read its store and its
     * ReportingEndpoints group.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        Reports.idle();   // runs ButterKnife's re-enable of clicks
        // Clears the static selection that draftRoundTrip sets, so a later picker run starts with
        // none.
        PickerActivity.setTestSelection(null);
        server.stop();
    }

    @Test
    public void openSaveOnLeavingAndDelete() throws Exception {
        Activity home = Reports.login(server, "13900000911");
        Team team = Reports.team(server, "13900000911", "安全一组");
        String uid = server.store().userByPhone("13900000911").uid;
        ReportingEndpoints reporting = Reports.reporting(server);
        // Drafts are added oldest first, and the box is expected to list the later one first: row
        // 0 is newer and row 1 is older.
        ReportingEndpoints.Draft older = reporting.addDraft(0, uid, team.id, "灭火器过期", "三楼灭火器过期", List.of(), List.of());
        ReportingEndpoints.Draft newer = reporting.addDraft(0, uid, team.id, "护栏松动", "楼梯护栏松动", List.of(), List.of());

        Activity box = Reports.open(home, DraftListActivity.class);
        // rows subtracts the list's header and footer rows, so 2 here means both seeded drafts are
        // shown.
        AppHarness.waitUntil(() -> Reports.rows(box, R.id.xrv_content) == 2);
        assertEquals("草稿箱", Reports.text(box, R.id.tiele_title));
        assertEquals("护栏松动", Reports.rowText(box, R.id.xrv_content, 0, R.id.tv_title));
        assertEquals("安全一组", Reports.rowText(box, R.id.xrv_content, 0, R.id.tv_team_name));

        Reports.row(box, R.id.xrv_content, 0).performClick();
        // follow returns the screen that the box started on the tap, so the editor is exercised as
        // the app launched it.
        Activity edit = AppHarness.follow(box);
        assertEquals(UpdateDrafActivity.class, edit.getClass());
        // Waits until the editor has filled itself from the server's draft before the content is
        // edited.
        AppHarness.waitUntil(() -> Reports.text(edit, R.id.et_title).equals("护栏松动"));
        assertEquals("删除", Reports.text(edit, R.id.bt_delete));
        Reports.type(edit, R.id.et_content, "楼梯护栏松动,已报修");
        AppHarness.tap(edit, R.id.title_back);                         // leaving asks first
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(ask.getWindow().getDecorView()).contains("是否保存编辑的内容?"));
        ask.findViewById(R.id.btn_neg).performClick();              // 保存
        // Saving on leave finishes the editor; after that, the server copy of the newer draft must
        // hold the edited content.
        AppHarness.waitUntil(edit::isFinishing);
        assertEquals("楼梯护栏松动,已报修", reporting.draft(newer.id).content);

        Reports.row(box, R.id.xrv_content, 1).performClick();
        Activity other = AppHarness.follow(box);
        AppHarness.waitUntil(() -> Reports.text(other, R.id.et_title).equals("灭火器过期"));
        AppHarness.tap(other, R.id.bt_delete);                         // 删除
        AppHarness.waitUntil(other::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Deleting removes the draft on the server, so looking it up by its id gives null.
        assertEquals(null, reporting.draft(older.id));
        // Comparing the key set as a list also checks that exactly one draft remains, and that it
        // is the newer one.
        assertEquals(List.of(newer.id), List.copyOf(reporting.drafts.keySet()));
    }

    @Test
    public void draftRoundTrip() throws Exception {
        Activity home = Reports.login(server, "13900000912");
        Team team = Reports.team(server, "13900000912", "安全二组");
        // Opened with teamId and teamName, as the list screen passes them, so no team has to be
        // picked.
        Activity write = Reports.open(home, UpdateReportingActivity.class, "teamId", team.id, "teamName", team.name);
        Reports.type(write, R.id.et_title, "脚手架缺扣件");
        Reports.type(write, R.id.et_content, "东侧脚手架缺少扣件");
        Reports.grantPickerPermissions();
        // The photo picker hands back this path when it runs, so the selection must be set before
        // the add cell is tapped and pick runs the picker.
        PickerActivity.setTestSelection(List.of(Reports.picture().getPath()));
        // While the grid is empty, cell 0 is the add cell.
        Reports.tapCell(write, R.id.gv_picture, 0);
        Reports.pick(write);
        AppHarness.tap(write, R.id.bt_delete);                         // 存为草稿
        AppHarness.waitUntil(write::isFinishing);
        ReportingEndpoints reporting = Reports.reporting(server);
        // Saving as a draft must not send anything as a report.
        assertTrue(reporting.reports.isEmpty());
        ReportingEndpoints.Draft draft = reporting.drafts.values().iterator().next();
        // Kept so the send below can be checked to reuse this already uploaded URL.
        String picture = draft.attach.get(0);

        Activity box = Reports.open(home, DraftListActivity.class);
        AppHarness.waitUntil(() -> Reports.rows(box, R.id.xrv_content) == 1);
        Reports.row(box, R.id.xrv_content, 0).performClick();
        Activity edit = AppHarness.follow(box);
        AppHarness.waitUntil(() -> Reports.text(edit, R.id.et_content).equals("东侧脚手架缺少扣件"));
        assertEquals(2, Reports.cells(edit, R.id.gv_picture));       // the saved picture and the add cell
        AppHarness.tap(edit, R.id.title_enter);                        // 发送
        AppHarness.waitUntil(edit::isFinishing);

        ReportingEndpoints.Report sent = reporting.reports.get(0);
        assertEquals("脚手架缺扣件", sent.title);
        assertEquals(team.id, sent.teamId);
        assertEquals(List.of(picture), sent.attach);                 // not uploaded again
        assertTrue(reporting.drafts.isEmpty());
        Activity empty = Reports.open(home, DraftListActivity.class);
        // With no drafts left, the box shows this toast instead of rows, and the wait is on the
        // toast because the list loads asynchronously.
        AppHarness.waitUntil(() -> "没有获取到记录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Reports.rows(empty, R.id.xrv_content));
    }
}
