/*
 * Covers sign-in through the WeChat button in three cases: an open id already bound to a phone, a
 * new open id bound to an existing phone, and a new open id with a new phone that then sets a
 * password. Wechat.setTestUser decides what the WeChat step hands back, and before it is set the
 * button only shows a toast. A new open id leads to WXBindPhoneActivity, and a phone the server
 * does not know leads on to WXInputPwdActivity. The last test also checks that the password chosen
 * there is cached and used to log in again once the token runs out.
 */
package com.ixdelio.ddsafety.login;

import static com.ixdelio.ddsafety.AppHarness.follow;
import static com.ixdelio.ddsafety.AppHarness.launch;
import static com.ixdelio.ddsafety.AppHarness.waitUntil;
import static com.ixdelio.ddsafety.login.SignUpTest.sendCode;
import static com.ixdelio.ddsafety.login.SignUpTest.tap;
import static com.ixdelio.ddsafety.login.SignUpTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.hy.libs.utils.MD5;
import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.ui.MainActivity;
import com.ixdelio.ddsafety.ui.login.WXBindPhoneActivity;
import com.ixdelio.ddsafety.ui.login.WXInputPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wechat.friends.Wechat;
import standin.server.StandInServer;
import standin.server.Store;
import standin.server.User;

/** WeChat sign-in, binding a phone to a new WeChat user, setting its password, kept for the next login. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        // setTestUser is called on the class, so its user would outlive the test unless it is
        // cleared here.
        Wechat.clearTestUser();
        server.stop();
    }

    /** Waits until the login screen opens the home screen. */
    private static void assertOpensHome(Activity login) {
        // peek leaves the intent, so the following getNextStartedActivity consumes it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the WeChat button; for a WeChat id bound to no phone the bind screen opens. */
    private static Activity wechatToBindScreen(Activity login) throws Exception {
        tap(login, R.id.iv_wx_login);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity bind = follow(login);
        assertEquals(WXBindPhoneActivity.class, bind.getClass());
        return bind;
    }

    @Test
    public void wechatUserBoundToPhoneLogsIn() throws Exception {
        User u = server.store().addUser("13900000051", MD5.MD5_32bit("123456", true));
        // Giving the stored user this open id binds the WeChat id to the phone, so the WeChat
        // login goes straight home.
        u.openId = "wx-open-51";
        Activity login = launch();
        tap(login, R.id.iv_wx_login);
        // No test user is set yet, so this first tap only produces the install prompt.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        Wechat.setTestUser("wx-open-51", "微信用户", "http://icon.example/51.png");
        tap(login, R.id.iv_wx_login);
        assertOpensHome(login);
        assertEquals(u.accid, AccessTokenCache.get().getAccid());
    }

    @Test
    public void newWechatUserBindsExistingPhone() throws Exception {
        User u = server.store().addUser("13900000052", MD5.MD5_32bit("123456", true));
        Wechat.setTestUser("wx-open-52", "微信用户", "http://icon.example/52.png");
        Activity login = launch();
        Activity bind = wechatToBindScreen(login);
        type(bind, R.id.et_random_code, sendCode(server, bind, "13900000052"));
        // The first confirm, with the terms unticked, stops at the agreement toast.
        tap(bind, R.id.btn_yes);
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        tap(bind, R.id.iv_accept);
        tap(bind, R.id.btn_yes);
        assertOpensHome(login);
        // The existing User object gains the open id, and its accid is what the app caches.
        assertEquals("wx-open-52", u.openId);
        assertEquals(u.accid, AccessTokenCache.get().getAccid());
    }

    @Test
    public void newWechatUserWithNewPhoneSetsPassword() throws Exception {
        Wechat.setTestUser("wx-open-53", "微信用户53", "http://icon.example/53.png");
        Activity login = launch();
        Activity bind = wechatToBindScreen(login);
        type(bind, R.id.et_random_code, sendCode(server, bind, "13900000053"));
        tap(bind, R.id.iv_accept);
        tap(bind, R.id.btn_yes);
        // The phone is new to the server, so the bind screen opens the password screen instead of
        // going home.
        waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
        Activity pwd = follow(bind);
        assertEquals(WXInputPwdActivity.class, pwd.getClass());
        // Five characters fail the length check, and the next attempt fails on the mismatch before
        // a matching pair is sent.
        type(pwd, R.id.et_pwd, "12345");
        type(pwd, R.id.et_pwd2, "12345");
        tap(pwd, R.id.btn_yes);
        assertEquals("请输入六位及以上密码", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_pwd, "wx1234");
        type(pwd, R.id.et_pwd2, "wx1235");
        tap(pwd, R.id.btn_yes);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_pwd2, "wx1234");
        tap(pwd, R.id.btn_yes);
        assertOpensHome(login);
        User u = server.store().userByPhone("13900000053");
        assertEquals("wx-open-53", u.openId);
        assertEquals("微信用户53", u.nickName);
        // The server keeps the MD5_32bit of the chosen password together with the WeChat nick name
        // and open id.
        assertEquals(MD5.MD5_32bit("wx1234", true), u.password);

        // The token runs out: the home screen's requests log in again with the cached password.
        String old = AccessTokenCache.get().getAccess_token();
        // With 60 s left, under the renewal margin, and the old token forgotten by the server,
        // opening the mine tab forces a new login with the cached password. The nick name
        // appearing proves that the profile request went through.
        AccessTokenCache.get().setEnd_time(Store.now() + 60);
        server.expireTokens();
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.rb_mine).performClick();
        waitUntil(() -> "微信用户53".equals(SignUpTest.text(home, R.id.tv_nick_name)));
        assertNotEquals(old, AccessTokenCache.get().getAccess_token());
    }
}
