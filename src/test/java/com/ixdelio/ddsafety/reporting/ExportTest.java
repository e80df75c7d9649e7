/*
 * Robolectric tests of the exam-result export screen, each run against its own StandInServer. One
 * test builds a team with its captain and one member, waits for both spinners to fill, and sends
 * the export. It then reads the recorded ReportingEndpoints.Export back to check the address, the
 * team, the theme and one line per member. The other test checks the order of validation: the team
 * check answers before any list has loaded, and only once the spinners are filled is the e-mail
 * checked. loaded must be called before tapping export whenever a test expects a team and a theme
 * to be chosen.
 */
package com.ixdelio.ddsafety.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.hy.libs.utils.MD5;
import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.work.reporting.OutPutCheckActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.ReportingEndpoints;
import standin.server.StandInServer;
import standin.server.Team;
import standin.server.User;

/**
 * Exporting a team's exam results by e-mail, and the checks before it. The screen is started
 * as ReportingListActivity's 导出考核 starts it. Its team and theme lists come from the training
 * paths (tu/user-team-list, tt/train-list).
 */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {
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
    public void exportResultsByMail() throws Exception {
        Activity home = Reports.login(server, "13900000941");
        Team team = Reports.team(server, "13900000941", "安全一组");
        // A second user is added as a plain member, so the export covers two people.
        User member = server.store().addUser("13900000942", MD5.MD5_32bit("123456", true));
        team.add(member.uid, Team.MEMBER);
        Activity export = loaded(Reports.open(home, OutPutCheckActivity.class));
        assertEquals("导出考核", Reports.text(export, R.id.tiele_title));
        // The surrounding spaces are typed on purpose, because the recorded address is expected to
        // have them trimmed.
        Reports.type(export, R.id.et_send_email, " anquan@example.com ");
        AppHarness.tap(export, R.id.btn_out_put);
        AppHarness.waitUntil(() -> "操作成功,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ReportingEndpoints.Export sent = Reports.reporting(server).exports.get(0);
        assertEquals("anquan@example.com", sent.email());
        assertEquals(team.id, sent.teamId());
        assertFalse(sent.trainId().isEmpty());
        // One line per team member, the captain included, and neither has taken the exam.
        assertEquals(List.of("用户0941: 未考核", "用户0942: 未考核"), sent.lines());
    }

    @Test
    public void emailCheckedAfterTeamAndTheme() throws Exception {
        Activity home = Reports.login(server, "13900000943");
        Activity noTeam = Reports.open(home, OutPutCheckActivity.class);
        Reports.type(noTeam, R.id.et_send_email, "not-a-mail");
        // Clicked directly without waiting, so the spinners are still empty; the team check
        // answers even though the e-mail is also bad.
        noTeam.findViewById(R.id.btn_out_put).performClick();      // before any list has come
        assertEquals("缺少团队相关参数", ShadowToast.getTextOfLatestToast());

        Reports.team(server, "13900000943", "安全二组");
        Activity export = loaded(Reports.open(home, OutPutCheckActivity.class));
        // The inputs are empty, without an @, without a dot in the domain, and with an inner
        // space; each is passed as the assertion message so that a failure names its input.
        for (String bad : new String[]{"", "anquan", "anquan@example", "an quan@example.com"}) {
            Reports.type(export, R.id.et_send_email, bad);
            AppHarness.tap(export, R.id.btn_out_put);
            assertEquals(bad, "请输入正确邮箱格式", ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected taps may reach the server.
        assertTrue(Reports.reporting(server).exports.isEmpty());
    }

    /** The screen once its team and theme spinners are filled. */
    private static Activity loaded(Activity export) {
        // Both spinners must have entries, since each is filled by its own request.
        AppHarness.waitUntil(() -> count(export, R.id.sp_team) > 0 && count(export, R.id.sp_theme) > 0);
        return export;
    }

    private static int count(Activity on, int spinnerId) {
        Spinner s = (Spinner) on.findViewById(spinnerId);
        // A spinner with no adapter yet counts as 0 instead of throwing.
        return s.getAdapter() == null ? 0 : s.getAdapter().getCount();
    }
}
