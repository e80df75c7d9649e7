/*
 * Builds ReportCheckDetailActivity straight from an Intent holding a report id. It checks what the
 * screen shows for a report placed in the TrainEndpoints report list, and for an id that no report
 * has. The viewer logs in first, and the report is written by a second user who owns the team the
 * viewer has been added to, so the screen displays another member's result.
 */
package com.ixdelio.ddsafety.training;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.work.reporting.ReportCheckDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;
import standin.server.TrainEndpoints;
import standin.server.User;

/**
 * An exam result reported to a team, as ReportCheckDetailActivity shows it (nothing in the app
 * starts that screen yet; the report is arranged as the exam screens would make it).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportCheckDetailTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity open(String id) {
        // setup runs create, start and resume, so the screen's request goes out at once, and the
        // callers wait for its answer.
        return Robolectric.buildActivity(ReportCheckDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    @Test
    public void reportedResultIsShownToTheTeam() throws Exception {
        AppHarness.login(server, "13950000001");
        String id;
        // The store and the report list are changed under the store's monitor, the same lock
        // Training.order holds while it adds an order.
        synchronized (server.store()) {
            User reporter = server.store().addUser("13950000002", "x");
            String team = server.store().addTeam("安全一队", reporter).id;
            server.store().teams.get(team).add(server.store().userByPhone("13950000001").uid, 3);
            // The exam holds counts 2, 1 and 0 for theme "1". The assertions below expect 2 in the
            // first grade field, 1 in the third and 0 in the second, each out of 10.
            TrainEndpoints.Exam exam = new TrainEndpoints.Exam("1", reporter.uid, "1", 2, 1, 0, Store.now());
            TrainEndpoints.Report report = new TrainEndpoints.Report("2", reporter.uid, team, "1", "消防安全基础",
                    exam, Store.now());
            server.group(TrainEndpoints.class).reports.add(report);
            id = report.id;
        }
        Activity detail = open(id);
        // All grade fields fill from one response, so waiting on the first one is enough before
        // the others are read.
        AppHarness.waitUntil(() -> Training.text(detail, R.id.tv_grade1).equals("2/10题"));
        assertEquals("1/10题", Training.text(detail, R.id.tv_grade3));
        assertEquals("0/10题", Training.text(detail, R.id.tv_grade2));
        assertEquals(2, ((ProgressBar) detail.findViewById(R.id.pb_grade1)).getProgress());
        assertEquals("分值:单选:2分/题,多选:3分/题,判断:1分/题", Training.text(detail, R.id.tv_hint));
    }

    @Test
    public void unknownReportShowsTheServerMessage() throws Exception {
        AppHarness.login(server, "13950000003");
        // No report has id 999, so the server's error message surfaces as a toast and the grades
        // stay blank.
        Activity detail = open("999");
        AppHarness.waitUntil(() -> "考核记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Training.text(detail, R.id.tv_grade1));
    }
}
