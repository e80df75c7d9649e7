/*
 * Robolectric test of the received-report detail screen against a StandInServer. A report sent by
 * the captain of a team the user belongs to is placed straight into ReportingEndpoints. Its one
 * picture and one document are stored through the server's file store, so their URLs resolve. The
 * screen is opened with isPush false and checked to be read-only. Each grid's first cell is then
 * followed through its popup to the FileSeeActivity intent, and finally the title-bar action saves
 * the report as a draft for the logged-in user.
 */
package com.ixdelio.ddsafety.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.hy.libs.utils.MD5;
import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.msg.activity.FileSeeActivity;
import com.ixdelio.ddsafety.ui.work.reporting.ReportingDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.ReportingEndpoints;
import standin.server.Request;
import standin.server.StandInServer;
import standin.server.Store;
import standin.server.Team;
import standin.server.User;

/**
 * Reading a received report, looking at its files and moving it to my drafts. The screen is
 * started as ReportingListFragment starts it for a received row (see ReportingListTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDetailTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        Reports.idle();   // runs ButterKnife's re-enable of clicks
        server.stop();
    }

    @Test
    public void readLookAndMoveToDrafts() throws Exception {
        Activity home = Reports.login(server, "13900000921");
        User me = server.store().userByPhone("13900000921");
        User captain = server.store().addUser("13900000922", MD5.MD5_32bit("123456", true));
        // The captain owns the team and the logged-in user is only a member, so the report shows
        // up as received.
        Team team = server.store().addTeam("安全一组", captain);
        team.add(me.uid, Team.MEMBER);
        ReportingEndpoints reporting = Reports.reporting(server);
        String picture = uploaded("site.jpg", "image/jpeg");
        String document = uploaded("rule.pdf", "application/pdf");
        // Built directly with the uploaded URLs as its attach and file lists, bypassing the send
        // screen.
        ReportingEndpoints.Report report = new ReportingEndpoints.Report(String.valueOf(server.store().nextId()),
                team.id, captain.uid, "电线裸露", "仓库电线裸露", List.of(picture), List.of(document), 0, null, Store.now());
        reporting.reports.add(report);

        Activity detail = Reports.open(home, ReportingDetailActivity.class, "id", report.id, "isPush", false);
        AppHarness.waitUntil(() -> Reports.text(detail, R.id.et_title).equals("电线裸露"));
        assertEquals("收到的上报", Reports.text(detail, R.id.tiele_title));
        assertEquals("仓库电线裸露", Reports.text(detail, R.id.et_content));
        assertEquals("安全一组", Reports.text(detail, R.id.tv_team));
        // Only the picture's own cell is counted, with no add cell, and the delete button is
        // hidden, so the screen is read-only.
        assertEquals(1, Reports.cells(detail, R.id.gv_picture));
        assertEquals(View.GONE, detail.findViewById(R.id.bt_delete).getVisibility());

        assertEquals(document, look(detail, R.id.gv_file).getStringExtra("fileurl"));   // FileSee hands PDFs on
        Intent seePicture = look(detail, R.id.gv_picture);
        assertEquals(picture, seePicture.getStringExtra("fileurl"));
        // The picture opens with its own URL and a filetype of 2.
        assertEquals(2, seePicture.getIntExtra("filetype", 0));

        AppHarness.tap(detail, R.id.title_enter);                      // 存为草稿
        AppHarness.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The draft belongs to the reader, not the sender, and it keeps the report's document
        // list.
        ReportingEndpoints.Draft draft = reporting.drafts.values().iterator().next();
        assertEquals(me.uid, draft.uid);
        assertEquals("电线裸露", draft.title);
        assertEquals(List.of(document), draft.file);
    }

    /** A file as ub/batch-upload keeps it; its URL. */
    private String uploaded(String name, String type) {
        // Stored as a three-byte part named file[], and the returned URL is built on the server's
        // base URL.
        return server.store().saveFile(new Request.Part("file[]", name, type, new byte[]{1, 2, 3}), server.baseUrl());
    }

    /** Taps the grid's first file, then 查看 in the popup; returns what that started. */
    private static Intent look(Activity detail, int gridId) {
        // The tap goes to the cell's iv_pic view, and cell idles first so the grid has laid out
        // its children.
        Reports.cell(detail, gridId, 0).findViewById(R.id.iv_pic).performClick();
        // The popup is found through the application shadow, and it must be showing before its
        // view entry is clicked.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.tv_look).performClick();
        // getNextStartedActivity consumes the intent, so each call of look sees only what its own
        // tap started.
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(FileSeeActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }
}
