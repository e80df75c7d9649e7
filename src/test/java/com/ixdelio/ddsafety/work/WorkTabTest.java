/*
 * Checks the work tab of the home screen. After tapping rb_work, it waits for the banner pager to
 * hold the server's three banners. It then taps each of the six tiles and checks the class and
 * extras of the intent each one starts. Robolectric records started activities without leaving
 * home, so tap can press one tile after another on the same screen.
 */
package com.ixdelio.ddsafety.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The work tab shows the server's banners and its six tiles open their screens. */
@RunWith(RobolectricTestRunner.class)
public class WorkTabTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();   // runs ButterKnife's re-enable of clicks
        server.stop();
    }

    @Test
    public void bannersAndTiles() throws Exception {
        Activity home = AppHarness.login(server, "13900001101");
        home.findViewById(R.id.rb_work).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager is taken to be the first child of the cb_home view.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.cb_home)).getChildAt(0);
        // two placeholder pages until the three banners of the data file arrive
        AppHarness.waitUntil(() -> pager.getAdapter().getCount() == 3);

        String work = "com.ixdelio.ddsafety.ui.work.";
        assertEquals(work + "notice.NoticeListActivity", tap(home, R.id.layout_public_msg).getComponent().getClassName());
        assertEquals(work + "sharefile.ShareFileListActivity", tap(home, R.id.layout_share_file).getComponent().getClassName());
        assertEquals(work + "reporting.ReportingListActivity", tap(home, R.id.layout_upload_record).getComponent().getClassName());
        // Guide and law tiles open the same activity and differ only in the isWorkGuide extra.
        // Each default is the opposite of the expected value, so a missing extra fails the check.
        Intent guide = tap(home, R.id.layout_work_help);
        assertEquals(work + "workguide.WorkGuideActivity", guide.getComponent().getClassName());
        assertEquals(true, guide.getBooleanExtra("isWorkGuide", false));
        Intent law = tap(home, R.id.layout_law);
        assertEquals(work + "workguide.WorkGuideActivity", law.getComponent().getClassName());
        assertEquals(false, law.getBooleanExtra("isWorkGuide", true));
        assertEquals(work + "team.CreateTeamActivity", tap(home, R.id.layout_team).getComponent().getClassName());
    }

    private static Intent tap(Activity home, int tileId) {
        home.findViewById(tileId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the shadow's queue, so each tap returns the
        // intent of its own tile.
        return shadowOf(home).getNextStartedActivity();
    }
}
