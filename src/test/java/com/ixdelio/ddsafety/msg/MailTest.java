/*
 * Checks the system mail list and a mail's detail for a logged-in user whose server supplies a
 * welcome mail and an account security reminder. Rows are found by exact title, and each row's
 * iv_mail_state marks it unread. Opening the detail is expected to lower the static
 * Constant.notReadNum by one, and reopening the list shows the welcome mail read while the other
 * stays unread. ParcellingInstrumentation makes activity starts carry their extras through a
 * Parcel.
 */
package com.ixdelio.ddsafety.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.ui.msg.activity.MailMessageActivity;
import com.ixdelio.ddsafety.ui.msg.activity.MailMessageDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** The system mail list and a mail's detail, which marks it read. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ParcellingInstrumentation.class)
public class MailTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // Each test gets a fresh server, so the welcome mail starts unread.
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The mail list, opened as the mine tab's message item opens it. */
    private static ViewGroup mails(Activity home) throws Exception {
        home.startActivity(new Intent(home, MailMessageActivity.class));
        Activity list = AppHarness.follow(home);
        ViewGroup rows = list.findViewById(R.id.xrl_mail_message);
        // The rows load asynchronously, so the code waits until the welcome mail's title appears.
        AppHarness.waitUntil(() -> AppHarness.texts(rows).contains("欢迎使用人人叮安防"));
        return rows;
    }

    private static View row(ViewGroup rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Returns the first row whose tv_mail_title equals title exactly, or null.
            TextView t = rows.getChildAt(i).findViewById(R.id.tv_mail_title);
            if (t != null && title.contentEquals(t.getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void readMail() throws Exception {
        Activity home = AppHarness.login(server, "13911110002");
        ViewGroup rows = mails(home);
        // The security reminder must be listed above the welcome mail.
        assertTrue(AppHarness.texts(rows).indexOf("账号安全提醒") < AppHarness.texts(rows).indexOf("欢迎使用人人叮安防"));
        View welcome = row(rows, "欢迎使用人人叮安防");
        assertTrue(ImFixture.shown(welcome.findViewById(R.id.iv_mail_state)));

        // The shared counter is read before opening, so the drop by one can be measured against
        // it.
        int unread = Constant.notReadNum;
        welcome.performClick();
        // mails returned only the rows, so the list activity is recovered from their context.
        Activity detail = AppHarness.follow((Activity) rows.getContext());
        assertEquals(MailMessageDetailActivity.class, detail.getClass());
        assertTrue(AppHarness.texts(detail.getWindow().getDecorView()).contains("欢迎使用人人叮安防\n您好，欢迎加入人人叮安防"));

        // Marking the mail read happens asynchronously, so the test waits for the counter to fall
        // by one.
        AppHarness.waitUntil(() -> Constant.notReadNum == unread - 1);
        // A freshly opened list reloads the states, so the welcome row loses its marker while the
        // reminder keeps it.
        ViewGroup again = mails(home);
        assertFalse(ImFixture.shown(row(again, "欢迎使用人人叮安防").findViewById(R.id.iv_mail_state)));
        assertTrue(ImFixture.shown(row(again, "账号安全提醒").findViewById(R.id.iv_mail_state)));
    }
}
