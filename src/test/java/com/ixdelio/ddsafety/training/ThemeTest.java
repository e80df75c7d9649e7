/*
 * Opens themes from the training tab's grid against a fresh StandInServer. It checks that a free
 * theme lists its sections, and that a paid theme, once a paid order exists, opens PDF, file and
 * video courseware. It also covers practice questions with their answers and list bounds, and
 * confirms that a theme with only an unpaid order stays locked even when its courseware is
 * requested directly. The theme helper taps a grid position, follows the started detail and waits
 * until the expected title has loaded.
 */
package com.ixdelio.ddsafety.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.PdfLookActivity;
import com.ixdelio.ddsafety.ui.msg.activity.FileSeeActivity;
import com.ixdelio.ddsafety.ui.msg.activity.VideoActivity;
import com.ixdelio.ddsafety.ui.tranining.course.CourseGoodsActivity;
import com.ixdelio.ddsafety.ui.tranining.theme.QuestionTestActivity;
import com.ixdelio.ddsafety.ui.tranining.theme.ThemeCourseActivity;
import com.ixdelio.ddsafety.ui.tranining.theme.ThemeDetailActivity;
import com.ixdelio.ddsafety.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.server.StandInServer;

/** A theme, its courseware and videos, practice; the locked theme and the list bounds. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The theme at position of the tab's theme grid, once its detail has loaded. */
    private static Activity theme(Activity home, int position, String title) throws Exception {
        Training.tapItem(home, R.id.gv_theme, position);
        Activity detail = AppHarness.follow(home);
        AppHarness.waitUntil(() -> Training.text(detail, R.id.tv_name).equals(title));
        return detail;
    }

    @Test
    public void freeThemeShowsSectionsAndOpensThem() throws Exception {
        // Position 1 is the free theme: it opens with no order, and its detail hides the exam
        // button.
        Activity detail = theme(Training.tab(server, "13920000001"), 1, "安全用电常识");
        assertEquals("家庭与办公场所的安全用电要点。", Training.text(detail, R.id.tv_detail));
        assertEquals(2, Training.count(detail, R.id.lv_content));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_test).getVisibility());

        // Section 0 starts the courseware screen with id "21", and section 1 starts a practice
        // whose title travels as an extra.
        Training.tapItem(detail, R.id.lv_content, 0);
        Intent course = shadowOf(detail).getNextStartedActivity();
        assertEquals(ThemeCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("21", course.getStringExtra("id"));
        Training.tapItem(detail, R.id.lv_content, 1);
        Intent practice = shadowOf(detail).getNextStartedActivity();
        assertEquals(QuestionTestActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("用电练习", practice.getStringExtra("title"));
    }

    @Test
    public void paidThemeCoursewareOpensPdfFileAndVideo() throws Exception {
        Activity home = Training.tab(server, "13920000002");
        // The paid order for good "1" is what unlocks the fire theme at position 0.
        Training.order(server, "13920000002", "1", true);
        Activity detail = theme(home, 0, "消防安全基础");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_test).getVisibility());
        Training.tapItem(detail, R.id.lv_content, 0);
        Activity course = AppHarness.follow(detail);
        // Waiting for the single video means the courseware response has filled both grids.
        AppHarness.waitUntil(() -> Training.count(course, R.id.gv_video) == 1);
        assertEquals("第一章 消防课件", Training.text(course, R.id.tiele_title));
        assertEquals(2, Training.count(course, R.id.gv_course));

        // Courseware item 1 is not a PDF, so it goes to FileSeeActivity with filetype 1.
        Training.tapItem(course, R.id.gv_course, 1);
        Intent file = shadowOf(course).getNextStartedActivity();
        assertEquals(FileSeeActivity.class.getName(), file.getComponent().getClassName());
        assertEquals(1, file.getIntExtra("filetype", 0));
        Training.tapItem(course, R.id.gv_video, 0);
        Intent video = shadowOf(course).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // Building the player from that very intent checks that the URL extra reaches the
        // VideoView unchanged.
        Activity player = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        assertEquals(video.getStringExtra("videoUrl"),
                shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
        assertTrue(video.getStringExtra("videoUrl").endsWith("/train/files/extinguisher.mp4"));

        // Storage permissions are granted before the PDF is tapped, because the download is
        // written under FileUtils.SDPATH.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Training.tapItem(course, R.id.gv_course, 0);
        Activity pdf = AppHarness.follow(course);
        assertEquals(PdfLookActivity.class, pdf.getClass());
        File saved = new File(FileUtils.SDPATH + "fire-handbook.pdf");
        // The download runs asynchronously, so the test polls for the saved file.
        AppHarness.waitUntil(saved::exists);
        // ISO-8859-1 maps each byte to one char, so the binary body decodes without error and its
        // first bytes can be compared with the PDF signature.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF-"));
    }

    @Test
    public void practiceShowsQuestionsAnswersAndTypes() throws Exception {
        Activity detail = theme(Training.tab(server, "13920000003"), 1, "安全用电常识");
        Training.tapItem(detail, R.id.lv_content, 1);
        Activity practice = AppHarness.follow(detail);
        AppHarness.waitUntil(() -> Training.count(practice, R.id.lv_question_option) == 2);
        assertEquals("用电练习", Training.text(practice, R.id.tiele_title));
        assertEquals("湿手可以触摸开关。", Training.text(practice, R.id.tv_question));
        // The explanation button reveals the current question's answer letter and its explanation.
        AppHarness.tap(practice, R.id.btn_jx);
        assertEquals("答案:B", Training.text(practice, R.id.tv_result));
        assertEquals("解析:湿手触摸开关容易触电。", Training.text(practice, R.id.tv_result_detail));

        // Switching to the multiple tab loads that section's first question; options 0 and 2 are
        // chosen, so the answer reads as two letters.
        AppHarness.tap(practice, R.id.tv_multi);
        AppHarness.waitUntil(() -> Training.text(practice, R.id.tv_question).equals("防止触电的措施有?"));
        Training.tapItem(practice, R.id.lv_question_option, 0);
        Training.tapItem(practice, R.id.lv_question_option, 2);
        AppHarness.tap(practice, R.id.btn_jx);
        assertEquals("答案:A,C", Training.text(practice, R.id.tv_result));
        // Changing section hides the answer shown for the previous question.
        AppHarness.tap(practice, R.id.tv_radio);
        AppHarness.waitUntil(() -> Training.text(practice, R.id.tv_question).equals("我国民用电的电压是?"));
        assertEquals(View.GONE, practice.findViewById(R.id.tv_result).getVisibility());
    }

    @Test
    public void questionListStopsAtBothEnds() throws Exception {
        Activity home = Training.tab(server, "13920000004");
        Training.order(server, "13920000004", "1", true);
        Activity detail = theme(home, 0, "消防安全基础");
        Training.tapItem(detail, R.id.lv_content, 1);
        Activity practice = AppHarness.follow(detail);
        AppHarness.waitUntil(() -> Training.count(practice, R.id.lv_question_option) == 2);
        assertEquals("电器着火时可以直接用水扑救。", Training.text(practice, R.id.tv_question));
        // The judge section of this practice holds two questions, so "last" on the first and
        // "next" on the second each give a toast and leave the question unchanged.
        AppHarness.tap(practice, R.id.btn_last);
        assertEquals("已经到头了", Training.toast());
        AppHarness.tap(practice, R.id.btn_next);
        assertEquals("安全出口可以堆放杂物。", Training.text(practice, R.id.tv_question));
        AppHarness.tap(practice, R.id.btn_next);
        assertEquals("已经到底了", Training.toast());
        assertEquals("安全出口可以堆放杂物。", Training.text(practice, R.id.tv_question));
        AppHarness.tap(practice, R.id.btn_last);
        assertEquals("电器着火时可以直接用水扑救。", Training.text(practice, R.id.tv_question));
    }

    @Test
    public void unpaidThemeStaysLockedEvenWithAnUnpaidOrder() throws Exception {
        Activity home = Training.tab(server, "13920000005");
        // Only a paid order unlocks a theme, so an unpaid one leaves this one locked.
        Training.order(server, "13920000005", "1", false);
        Activity detail = theme(home, 0, "消防安全基础");
        Training.tapItem(detail, R.id.lv_content, 0);
        // Tapping a locked section starts nothing and shows a dialog. Confirming it sends the user
        // to the goods screen and finishes the detail.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNotNull(Training.dialog());
        Training.tapDialog(R.id.btn_sure);
        assertEquals(CourseGoodsActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());

        // Even asked directly for the section, the courseware answers the 付费包 error: the dialog.
        Activity course = Robolectric.buildActivity(ThemeCourseActivity.class,
                new Intent().putExtra("id", "11")).setup().get();
        // Section 11 is requested by id alone, skipping the detail's lock check; the dialog
        // appears only once the server's error answer arrives.
        AppHarness.waitUntil(() -> Training.dialog() != null);
        assertTrue(Training.toast().contains("付费包"));
        assertEquals(0, Training.count(course, R.id.gv_course));
    }

    @Test
    public void themeWithoutIdIsNotRequested() throws Exception {
        Training.tab(server, "13920000006");
        // Without an "id" extra the detail only shows a toast and leaves the name empty.
        Activity detail = Robolectric.buildActivity(ThemeDetailActivity.class, new Intent()).setup().get();
        assertEquals("缺少主题的相关参数", Training.toast());
        assertEquals("", Training.text(detail, R.id.tv_name));
    }
}
