/*
 * Walks through registration and password reset as a user would, starting on the login screen and
 * following the screens it opens. Each flow ends by logging in with the new password, which shows
 * the server stored it. The static helpers type, tap, text, sendCode and assertLogsIn are also
 * used by LoginScreenTest and WechatLoginTest, so changing them changes those tests too. tap idles
 * the main looper after each click, so work posted to the UI thread has run before the next
 * assertion, and work on other threads is awaited with waitUntil. Each test gets a new server, so
 * reused phone numbers never clash between tests.
 */
package com.ixdelio.ddsafety.login;

import static com.ixdelio.ddsafety.AppHarness.follow;
import static com.ixdelio.ddsafety.AppHarness.launch;
import static com.ixdelio.ddsafety.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.MainActivity;
import com.ixdelio.ddsafety.ui.WebviewActivity;
import com.ixdelio.ddsafety.widget.ProgressWebView;

import com.hy.libs.utils.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Register with an SMS code, reset a forgotten password, their checks and the terms link. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the text directly without sending key events, so only listeners on text changes see it.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view and lets the main looper run what the tap posted (as the next frame would). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Without idling, whatever the click posted to the main thread would not yet have run when
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        // If the id is not in the activity's layout, the cast value is null and this throws
        // NullPointerException; Mine.text returns null instead.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps "get code" and waits for the countdown the sent code starts; returns the code. */
    static String sendCode(StandInServer server, Activity a, String phone) {
        type(a, R.id.et_phone, phone);
        tap(a, R.id.btn_get_code);
        // The button label switching to its countdown text shows the app got a success answer, so
        // the server has recorded a code for the phone by the time it is read below.
        waitUntil(() -> text(a, R.id.btn_get_code).startsWith("请等待"));
        return server.lastSmsCode(phone);
    }

    /** Logs in on the login screen and checks that it opens the home screen. */
    static void assertLogsIn(Activity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        tap(login, R.id.btn_login);
        // peek leaves the intent in place, so getNextStartedActivity below still finds it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        Activity login = launch();
        tap(login, R.id.tv_user_register);
        // follow gives the activity that login just started, here the register screen whose title
        // is checked next.
        Activity reg = follow(login);
        assertEquals("注册", text(reg, R.id.tiele_title));
        String code = sendCode(server, reg, "13900000031");
        type(reg, R.id.et_random_code, code);
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_pwd2, "abc123");
        tap(reg, R.id.iv_accept);
        tap(reg, R.id.btn_yes);
        // The register screen finishing is the sign of success, after which the login activity
        // behind it is reused to log in.
        waitUntil(reg::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertLogsIn(login, "13900000031", "abc123");
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        // The password is stored as MD5_32bit of the plain text, the form in which the server
        // keeps it, as PasswordTest's comparisons show.
        server.store().addUser("13900000032", MD5.MD5_32bit("123456", true));
        Activity login = launch();
        assertEquals("找回密码", text(login, R.id.title_enter));
        tap(login, R.id.title_enter);
        Activity forget = follow(login);
        assertEquals("忘记密码", text(forget, R.id.tiele_title));
        // The reset screen hides the terms row, so unlike registration no accept tap comes before
        // confirm.
        assertEquals(View.GONE, forget.findViewById(R.id.layout_term).getVisibility());
        type(forget, R.id.et_random_code, sendCode(server, forget, "13900000032"));
        type(forget, R.id.et_pwd, "654321");
        type(forget, R.id.et_pwd2, "654321");
        tap(forget, R.id.btn_yes);
        waitUntil(forget::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertLogsIn(login, "13900000032", "654321");
    }

    @Test
    public void registerChecksEachFieldBeforeSending() throws Exception {
        Activity login = launch();
        tap(login, R.id.tv_user_register);
        Activity reg = follow(login);
        // Each row fills all four fields and expects one toast. The rows are ordered so that each
        // is stopped by a different check: the first only by the unaccepted terms, the others by
        // code, length, phone and match checks in turn.
        String[][] cases = {
                // phone, code, pwd, pwd2, message
                {"13900000033", "111111", "abc123", "abc123", "请先同意协议"},
                {"13900000033", "", "abc123", "abc123", "请输入验证码"},
                {"13900000033", "111111", "abc12", "abc12", "请输入六位及以上密码"},
                {"1390000003", "111111", "abc123", "abc123", "请输入正确的手机号"},
                {"13900000033", "111111", "abc123", "abc124", "两次密码不一致"},
        };
        for (String[] c : cases) {
            type(reg, R.id.et_phone, c[0]);
            type(reg, R.id.et_random_code, c[1]);
            type(reg, R.id.et_pwd, c[2]);
            type(reg, R.id.et_pwd2, c[3]);
            tap(reg, R.id.btn_yes);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
            // After the terms case the accept box is ticked once, so the remaining rows get past
            // that check and reach the field checks.
            if (c[4].equals("请先同意协议")) {
                tap(reg, R.id.iv_accept);
            }
        }
        type(reg, R.id.et_phone, "");
        // With an empty phone the get-code button refuses on the spot with a toast.
        tap(reg, R.id.btn_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(!reg.isFinishing());
        // None of the refused attempts may have created the user on the server.
        assertNull(server.store().userByPhone("13900000033"));
    }

    @Test
    public void termsLinkOpensWebview() throws Exception {
        Activity login = launch();
        tap(login, R.id.tv_user_register);
        Activity reg = follow(login);
        tap(reg, R.id.tv_look_term);
        Activity web = follow(reg);
        assertEquals(WebviewActivity.class, web.getClass());
        assertEquals("注册协议", text(web, R.id.tiele_title));
        ProgressWebView view = web.findViewById(R.id.web_view);
        // The loaded url must end with the register-terms path; what comes before it is the app's
        // base url.
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("/user/rich/text?id=1"));
    }
}
