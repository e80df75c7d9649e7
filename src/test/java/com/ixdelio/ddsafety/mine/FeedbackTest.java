/*
 * Sends feedback with one picture from the mine tab and checks what reached the server. Mine.tab
 * logs in a new user and opens the tab, AppHarness.open follows the feedback item to its screen,
 * and Mine.pick plays the picture picker's part. The server's UserEndpoints group records each
 * submitted feedback as a map, which is read back at the end.
 */
package com.ixdelio.ddsafety.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.server.StandInServer;
import standin.server.UserEndpoints;

/** Feedback with a picture, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sendFeedbackWithAPicture() throws Exception {
        Activity feedback = AppHarness.open(Mine.tab(server, "13900000821"), R.id.layout_feedback);
        Mine.type(feedback, R.id.et_name, "王工");
        Mine.type(feedback, R.id.et_phone, "13900000821");
        Mine.type(feedback, R.id.et_content, "希望增加夜间模式");
        // The permission is granted before the add tap, so that tap can go on to start the picker
        // whose intent Mine.pick then reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        AppHarness.tap(feedback, R.id.iv_add);
        Mine.pick(feedback, Mine.picture());
        // One child in layout_pics shows the picked file was taken in.
        assertEquals(1, ((LinearLayout) feedback.findViewById(R.id.layout_pics)).getChildCount());
        AppHarness.tap(feedback, R.id.btn_submit);
        AppHarness.waitUntil(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        List<Map<String, Object>> sent = server.group(UserEndpoints.class).feedbacks;
        assertEquals(1, sent.size());
        assertEquals("希望增加夜间模式", sent.get(0).get("content"));
        List<?> pics = (List<?>) sent.get(0).get("pic_url");
        assertEquals(1, pics.size());
        // The picture goes in as a server file url under the files path, not as the local temp
        // path.
        assertTrue(pics.get(0).toString().startsWith(server.baseUrl() + "files/"));
    }
}
