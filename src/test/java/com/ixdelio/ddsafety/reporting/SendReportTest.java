/*
 * Robolectric tests of the report-sending screen against a StandInServer, each opening the screen
 * with a team given as extras. The happy path types a title and content, then adds a picture and a
 * document by setting each picker's static selection, tapping the add cell and letting
 * Reports.pick run the picker. It then sends the report and reads the server's recorded Report
 * back. The second test walks the validation order (team, then title, then content) and checks
 * that a failed check keeps the screen open with nothing sent or saved. tearDown clears both
 * pickers' selections, because they are static.
 */
package com.ixdelio.ddsafety.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.team.TeamEntity;
import com.ixdelio.ddsafety.ui.work.reporting.UpdateReportingActivity;

import droidninja.filepicker.FilePickerActivity;

import com.foamtrace.photopicker.PickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.server.ReportingEndpoints;
import standin.server.StandInServer;
import standin.server.Team;

/**
 * Sending a hazard report with a picture and a document, and its checks in order. The screen
 * is started as ReportingListActivity's 发起上报 starts it (with the team it was given), since the
 * list screen does not compile yet (see ReportingListTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SendReportTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        Reports.idle();   // runs ButterKnife's re-enable of clicks
        PickerActivity.setTestSelection(null);
        // Both selections are static, so they are cleared to keep a later test's picker from
        // returning these files.
        FilePickerActivity.setTestSelection(null);
        server.stop();
    }

    @Test
    public void sendWithPictureAndDocument() throws Exception {
        Activity home = Reports.login(server, "13900000901");
        Team team = Reports.team(server, "13900000901", "安全一组");
        // Opened with the team as extras, so the team check passes and the team name is shown at
        // once.
        Activity send = Reports.open(home, UpdateReportingActivity.class, "teamId", team.id, "teamName", team.name);
        assertEquals("发起上报", Reports.text(send, R.id.tiele_title));
        assertEquals("安全一组", Reports.text(send, R.id.tv_team_name));
        Reports.type(send, R.id.et_title, "配电箱门未关");
        Reports.type(send, R.id.et_content, "二号车间配电箱门敞开");

        Reports.grantPickerPermissions();
        PickerActivity.setTestSelection(List.of(Reports.picture().getPath()));
        Reports.tapCell(send, R.id.gv_picture, 0);
        Reports.pick(send);
        // A small text file whose name must appear at the end of the stored document URL.
        File doc = Reports.file("check", ".txt", "巡检记录".getBytes("UTF-8"));
        FilePickerActivity.setTestSelection(List.of(doc.getPath()));
        // Cell 0 of the empty file grid is its add cell, and pick then runs the file picker that
        // the tap started.
        Reports.tapCell(send, R.id.gv_file, 0);
        Reports.pick(send);
        assertEquals(2, Reports.cells(send, R.id.gv_picture));   // the picture and the add cell
        assertEquals(2, Reports.cells(send, R.id.gv_file));

        AppHarness.tap(send, R.id.title_enter);                        // 发送
        // Sending finishes the screen, so waiting on that covers the uploads and the report
        // request.
        AppHarness.waitUntil(send::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        ReportingEndpoints.Report r = Reports.reporting(server).reports.get(0);
        assertEquals(team.id, r.teamId);
        assertEquals("配电箱门未关", r.title);
        assertEquals("二号车间配电箱门敞开", r.content);
        assertEquals(1, r.attach.size());
        // The picture is uploaded to the server's files path, so the report keeps a server URL and
        // not the local path.
        assertTrue(r.attach.get(0), r.attach.get(0).startsWith(server.baseUrl() + "files/"));
        assertTrue(r.attach.get(0), r.attach.get(0).endsWith(".jpg"));             // compressed
        // The document's stored URL ends with its original file name.
        assertTrue(r.file.get(0), r.file.get(0).endsWith(doc.getName()));
        // Sending a report leaves no draft behind.
        assertTrue(Reports.reporting(server).drafts.isEmpty());
    }

    @Test
    public void checksTeamThenTitleThenContent() throws Exception {
        Activity home = Reports.login(server, "13900000902");
        // Without a team given, the screen asks for the user's teams (tu/user-team-list);
        // whatever it answers, a user without teams has none to pick.
        List<TeamEntity> before = new ArrayList<>();
        // A fresh empty list is set, and the wait compares by identity, so it passes once the
        // screen's team request has replaced this object, whatever that request returns.
        Constant.teams = before;
        Activity noTeam = Reports.open(home, UpdateReportingActivity.class);
        AppHarness.waitUntil(() -> Constant.teams != before);
        AppHarness.tap(noTeam, R.id.title_enter);
        assertEquals("缺少团队相关参数", ShadowToast.getTextOfLatestToast());

        Team team = Reports.team(server, "13900000902", "安全二组");
        Activity send = Reports.open(home, UpdateReportingActivity.class, "teamId", team.id, "teamName", team.name);
        // A team is given now, so the empty title is the first check to fail.
        AppHarness.tap(send, R.id.title_enter);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        Reports.type(send, R.id.et_title, "消防通道堵塞");
        AppHarness.tap(send, R.id.bt_delete);                          // 存为草稿 checks the same
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // A failed check keeps the screen open and sends nothing: no report, no draft, and no
        // screen started.
        assertFalse(send.isFinishing());
        assertTrue(Reports.reporting(server).reports.isEmpty());
        assertTrue(Reports.reporting(server).drafts.isEmpty());
        assertEquals(null, shadowOf(send).getNextStartedActivity());
    }
}
