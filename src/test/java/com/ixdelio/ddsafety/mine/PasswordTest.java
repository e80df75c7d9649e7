/*
 * Covers changing the login password from the setting screen, the checks made before that request,
 * and setting and changing the trade password. The login password tests reach the modify screen
 * through the mine tab and setting screen. They compare the server's stored MD5 with
 * LoginInfoCache, which the app keeps for logging in again. The trade password screens are built
 * directly with Robolectric after a login and driven through the single piv_password field and
 * bt_confirm button, with the title showing which step the screen is on.
 */
package com.ixdelio.ddsafety.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.hy.libs.utils.MD5;
import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.cache.LoginInfoCache;
import com.ixdelio.ddsafety.ui.mine.FAQActivity;
import com.ixdelio.ddsafety.ui.mine.pwd.FindDealPwd2Activity;
import com.ixdelio.ddsafety.ui.mine.pwd.ModifyLoginPwdSuccessActivity;
import com.ixdelio.ddsafety.ui.mine.pwd.UpdateDealPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import standin.server.StandInServer;

/** The login password and its checks, the trade password screens. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity modifyScreen(String phone) throws Exception {
        return AppHarness.open(AppHarness.open(Mine.tab(server, phone), R.id.layout_user_setting), R.id.layout_pwd);
    }

    /**
     * Fills old, new and repeat, then confirms; each call yields one toast or one request.
     */
    private static void fill(Activity screen, String old, String fresh, String again) {
        Mine.type(screen, R.id.edt_old_pwd, old);
        Mine.type(screen, R.id.edt_new_pwd, fresh);
        Mine.type(screen, R.id.edt_repeat_pwd, again);
        AppHarness.tap(screen, R.id.bt_confirm);
    }

    @Test
    public void changeLoginPasswordAndKeepRefreshingTheToken() throws Exception {
        // Tokens this short make the app log in again with its cached password before each request.
        server.store().tokenLifetime = 100;
        // Since every request then logs in with the cached password, the FAQ load after the change
        // only works if the cache holds the new MD5.
        Activity home = Mine.tab(server, "13900000751");
        Activity screen = AppHarness.open(AppHarness.open(home, R.id.layout_user_setting), R.id.layout_pwd);
        fill(screen, "123456", "abcdef", "abcdef");
        AppHarness.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Activity done = AppHarness.follow(screen);
        assertEquals(ModifyLoginPwdSuccessActivity.class, done.getClass());
        assertEquals("登录密码修改成功", Mine.text(done, R.id.tiele_title));
        String md5 = MD5.MD5_32bit("abcdef", true);
        assertEquals(md5, server.store().userByPhone("13900000751").password);
        // The app's cached login password must match the server's new hash.
        assertEquals(md5, LoginInfoCache.get().getPassword());

        Activity faq = AppHarness.open(home, R.id.layout_faq);
        AppHarness.waitUntil(() -> AppHarness.texts(faq.getWindow().getDecorView()).contains("如何修改登录密码?"));
        assertEquals(FAQActivity.class, faq.getClass());
    }

    @Test
    public void loginPasswordChecks() throws Exception {
        Activity screen = modifyScreen("13900000752");
        // A five-character old password, a five-character new one and a mismatched repeat are each
        // refused before any request.
        fill(screen, "12345", "abcdef", "abcdef");
        assertEquals("请输入六位及以上原密码", ShadowToast.getTextOfLatestToast());
        fill(screen, "123456", "abcde", "abcde");
        assertEquals("请输入六位及以上新密码", ShadowToast.getTextOfLatestToast());
        fill(screen, "123456", "abcdef", "abcdeg");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        fill(screen, "654321", "abcdef", "abcdef");
        // A wrong old password is only known from the server's answer, so its toast is awaited.
        AppHarness.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No success screen was started and the server kept the first password.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(MD5.MD5_32bit("123456", true), server.store().userByPhone("13900000752").password);
    }

    /** Nothing in the app starts the trade password screens, so the test does. */
    @Test
    public void setAndChangeTradePassword() throws Exception {
        Mine.tab(server, "13900000761");
        Activity set = Robolectric.buildActivity(FindDealPwd2Activity.class).setup().get();
        // Five digits are refused with the format toast.
        Mine.type(set, R.id.piv_password, "12345");
        AppHarness.tap(set, R.id.bt_confirm);
        assertEquals("请输入正确的格式", ShadowToast.getTextOfLatestToast());
        // Seven digits typed leave six in the field, so the field holds at most six.
        Mine.type(set, R.id.piv_password, "1234567");
        assertEquals("123456", Mine.text(set, R.id.piv_password));
        AppHarness.tap(set, R.id.bt_confirm);
        // The first valid entry turns the same screen into the confirm step and empties the field.
        assertEquals("确认交易密码", Mine.text(set, R.id.tiele_title));
        assertEquals("", Mine.text(set, R.id.piv_password));
        Mine.type(set, R.id.piv_password, "123465");
        AppHarness.tap(set, R.id.bt_confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        Mine.type(set, R.id.piv_password, "123456");
        // AppHarness.open taps confirm and returns the success screen it started.
        Activity done = AppHarness.open(set, R.id.bt_confirm);
        assertEquals("交易密码设置成功", Mine.text(done, R.id.tiele_title));
        assertEquals("恭喜您已成功设置交易密码!", Mine.text(done, R.id.tv_result_hint));

        // The change screen first asks for the current trade password, just set to 123456, then
        // the new one, then its confirmation.
        Activity change = Robolectric.buildActivity(UpdateDealPwdActivity.class).setup().get();
        Mine.type(change, R.id.piv_password, "123456");
        AppHarness.tap(change, R.id.bt_confirm);
        assertEquals("设置新交易密码", Mine.text(change, R.id.tiele_title));
        Mine.type(change, R.id.piv_password, "65432");
        AppHarness.tap(change, R.id.bt_confirm);
        assertEquals("请输入正确的格式", ShadowToast.getTextOfLatestToast());
        Mine.type(change, R.id.piv_password, "654321");
        AppHarness.tap(change, R.id.bt_confirm);
        assertEquals("确认交易密码", Mine.text(change, R.id.tiele_title));
        Mine.type(change, R.id.piv_password, "654312");
        AppHarness.tap(change, R.id.bt_confirm);
        // A mismatched confirmation starts nothing; the correct one opens the success screen.
        assertNull(shadowOf(change).peekNextStartedActivity());
        Mine.type(change, R.id.piv_password, "654321");
        assertEquals("修改交易密码成功", Mine.text(AppHarness.open(change, R.id.bt_confirm), R.id.tiele_title));
    }
}
