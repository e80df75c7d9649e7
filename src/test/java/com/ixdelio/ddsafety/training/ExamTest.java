/*
 * Runs the theme exam from start to finish against a fresh StandInServer: the exam helper logs in,
 * adds a paid order for the fire theme, opens its exam, answers it from an option table and
 * submits it. It then hands back the finishing exam screen, whose started intent carries the
 * scored CheckResultEntity. Later tests follow that intent to the result screen, add a team in the
 * store and check the report that TrainEndpoints records. The last test reopens a stored report in
 * view mode.
 */
package com.ixdelio.ddsafety.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.tranining.CheckResultEntity;
import com.ixdelio.ddsafety.ui.tranining.theme.ThemeCheckActivity;
import com.ixdelio.ddsafety.ui.tranining.theme.ThemeCheckResultActivity;
import com.ixdelio.ddsafety.ui.work.reporting.ReportingListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.TrainEndpoints;

/** Take a theme exam, report its result to a team, view a reported result; scoring. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    /** Option positions per question, in the order the exam shows them: judge, single, multiple. */
    private static final int[][] RIGHT = {{1}, {1}, {1}, {2}, {0, 2, 3}, {0, 1, 2}};
    /**
     * Traced with 1 point per correct judge answer, 2 per single and 3 per multiple: q0 picks the
     * wrong option, q1 is right, q2 and q3 stay blank, q4 misses its third option and so scores
     * nothing, and q5 is right. That gives judgement 1, single 0, multiple 1, for a total of 1 + 3
     * = 4.
     */
    private static final int[][] WRONG = {{0}, {1}, {}, {}, {0, 2}, {0, 1, 2}};

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The exam of the paid-for fire theme, answered as given, submitted; the screen it started. */
    private Activity exam(String phone, int[][] answers) throws Exception {
        Activity home = Training.tab(server, phone);
        // Good "1" is the fire theme's package; the paid order is what makes the detail show the
        // exam button.
        Training.order(server, phone, "1", true);
        Training.tapItem(home, R.id.gv_theme, 0);
        Activity detail = AppHarness.follow(home);
        // The exam button appears only for the paid theme, and waiting for the name as well
        // ensures the detail has loaded before the exam is opened.
        AppHarness.waitUntil(() -> detail.findViewById(R.id.btn_test).getVisibility() == View.VISIBLE
                && Training.text(detail, R.id.tv_name).length() > 0);
        Activity exam = AppHarness.open(detail, R.id.btn_test);
        assertEquals("消防安全基础考核题", Training.text(exam, R.id.tiele_title));
        // The exam opens on the judge section, whose first question has two options.
        AppHarness.waitUntil(() -> Training.count(exam, R.id.lv_question_option) == 2);
        assertEquals("电器着火时可以直接用水扑救。", Training.text(exam, R.id.tv_question));
        // Index q / 2 picks the section for each pair of questions. q 0 stays on the judge tab the
        // exam opens on, marked 0 for no tap; q 2 taps the single-choice tab and q 4 the
        // multiple-choice tab. Each odd q taps next to reach the pair's second question, so the
        // loop assumes exactly two questions per section.
        int[] tabs = {0, R.id.tv_radio, R.id.tv_multi};
        for (int q = 0; q < answers.length; q++) {
            if (q % 2 == 0 && tabs[q / 2] != 0) {
                AppHarness.tap(exam, tabs[q / 2]);
            } else if (q % 2 == 1) {
                AppHarness.tap(exam, R.id.btn_next);
            }
            // An empty array leaves the question unanswered, and several positions are tapped one
            // after another to choose several options.
            for (int option : answers[q]) {
                Training.tapItem(exam, R.id.lv_question_option, option);
            }
        }
        // On the last question the next button reads as submit. Tapping it sends the answers, and
        // the exam finishes once the result screen is started.
        assertEquals("提交", Training.text(exam, R.id.btn_next));
        AppHarness.tap(exam, R.id.btn_next);
        AppHarness.waitUntil(() -> shadowOf(exam).peekNextStartedActivity() != null);
        assertTrue(exam.isFinishing());
        return exam;
    }

    @Test
    public void examIsSubmittedAndOpensItsResult() throws Exception {
        Activity exam = exam("13930000001", RIGHT);
        Intent result = shadowOf(exam).getNextStartedActivity();
        assertEquals(ThemeCheckResultActivity.class.getName(), result.getComponent().getClassName());
        // The result is keyed by the theme id "1".
        assertEquals("1", result.getStringExtra("id"));
        CheckResultEntity entity = (CheckResultEntity) result.getSerializableExtra("entity");
        assertEquals(2, entity.getRadio());
        assertEquals(2, entity.getJudgement());
        assertEquals(2, entity.getMulti());
        // The entity counts correct answers per type, and its total weights them: 2 single at 2
        // points, 2 judge at 1 and 2 multiple at 3 make 12.
        assertEquals(2 * 2 + 2 + 2 * 3, entity.getCount());
    }

    @Test
    public void wrongAndMissingAnswersScoreNothing() throws Exception {
        Activity exam = exam("13930000002", WRONG);
        CheckResultEntity entity = (CheckResultEntity) shadowOf(exam).getNextStartedActivity().getSerializableExtra("entity");
        assertEquals(0, entity.getRadio());
        assertEquals(1, entity.getJudgement());
        assertEquals(1, entity.getMulti());
        assertEquals(1 + 3, entity.getCount());
    }

    @Test
    public void resultIsReportedToTheChosenTeam() throws Exception {
        String phone = "13930000003";
        Activity exam = exam(phone, WRONG);
        // The team is added after the exam but before the result screen is built, so its spinner
        // lists exactly this team.
        String team = server.store().addTeam("安全一队", server.store().userByPhone(phone)).id;
        Activity result = AppHarness.follow(exam);
        // One of WRONG's per-type counts of 1 is shown both as a fraction of 10 and as progress.
        assertEquals("1/10题", Training.text(result, R.id.tv_grade2));
        assertEquals(1, ((ProgressBar) result.findViewById(R.id.pb_grade3)).getProgress());
        AppHarness.waitUntil(() -> ((Spinner) result.findViewById(R.id.sp_team)).getCount() == 1);
        assertEquals("安全一队", ((Spinner) result.findViewById(R.id.sp_team)).getSelectedItem());

        AppHarness.tap(result, R.id.btn_submit);
        AppHarness.waitUntil(() -> "上报成功".equals(Training.toast()));
        assertEquals(ReportingListActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        TrainEndpoints.Report report = server.group(TrainEndpoints.class).reports.get(0);
        assertEquals(team, report.teamId);
        // The stored report keeps the same total of 4 that the entity carried.
        assertEquals(4, report.score());
    }

    @Test
    public void resultWithoutTeamIsNotReported() throws Exception {
        Activity result = AppHarness.follow(exam("13930000004", RIGHT));
        AppHarness.tap(result, R.id.btn_submit);
        // The toast is read without waiting, so the missing team is caught before any request is
        // made, and no report is stored.
        assertEquals("缺少团队的相关参数", Training.toast());
        assertTrue(server.group(TrainEndpoints.class).reports.isEmpty());
    }

    @Test
    public void reportedResultIsViewedByTheTeam() throws Exception {
        String phone = "13930000005";
        Activity exam = exam(phone, RIGHT);
        String team = server.store().addTeam("安全一队", server.store().userByPhone(phone)).id;
        Activity result = AppHarness.follow(exam);
        AppHarness.waitUntil(() -> ((Spinner) result.findViewById(R.id.sp_team)).getCount() == 1);
        AppHarness.tap(result, R.id.btn_submit);
        AppHarness.waitUntil(() -> !server.group(TrainEndpoints.class).reports.isEmpty());
        String id = server.group(TrainEndpoints.class).reports.get(0).id;

        // As the received-reports list opens a reported exam.
        Activity look = Robolectric.buildActivity(ThemeCheckResultActivity.class,
                new Intent().putExtra("isLook", true).putExtra("id", id)).setup().get();
        // In view mode the screen loads the report by its id, and its team field is expected to
        // show the team's id as the report stores it. The submit bar and team spinner are hidden,
        // so nothing can be reported again.
        AppHarness.waitUntil(() -> Training.text(look, R.id.tv_team).equals(team));
        assertEquals("消防安全基础考核题", Training.text(look, R.id.tiele_title));
        assertEquals("2/10题", Training.text(look, R.id.tv_grade1));
        assertEquals(View.GONE, look.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals(View.GONE, look.findViewById(R.id.sp_team).getVisibility());
    }
}
