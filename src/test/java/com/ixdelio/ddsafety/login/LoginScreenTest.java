/*
 * Drives the login flow against a server that each test starts in setUp and stops in tearDown, so
 * the store holds only the users that test adds. The tests cover a cached token skipping the login
 * screen, the phone-binding screen opened with isNewRegister 2, the double back press, and how the
 * request layer handles a token that has run out or been refused. The tap, type, text and sendCode
 * helpers come from SignUpTest. The shared AccessTokenCache is read to check which user the app
 * thinks is signed in and when its token ends.
 */
package com.ixdelio.ddsafety.login;

import static com.ixdelio.ddsafety.AppHarness.launch;
import static com.ixdelio.ddsafety.AppHarness.waitUntil;
import static com.ixdelio.ddsafety.login.SignUpTest.sendCode;
import static com.ixdelio.ddsafety.login.SignUpTest.tap;
import static com.ixdelio.ddsafety.login.SignUpTest.text;
import static com.ixdelio.ddsafety.login.SignUpTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.user.UserAboutApi;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.mine.UserInfoEntity;
import com.ixdelio.ddsafety.ui.MainActivity;
import com.ixdelio.ddsafety.ui.login.BindPhoneActivity;
import com.ixdelio.ddsafety.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;
import standin.server.User;

/** Skipping the login screen, binding a phone in mode 2, double back, the token refresh and refusal. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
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
    public void cachedTokenSkipsLogin() throws Exception {
        AppHarness.login(server, "13900000061");
        // AppHarness.login has already put a token in AccessTokenCache, so the screen launched
        // here is expected to start MainActivity at once instead of waiting for a login.
        Activity again = launch();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindPhoneModeTwoRegistersWechatUser() throws Exception {
        // Nothing in the app passes isNewRegister=2, so the screen is opened here as a caller would.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("isNewRegister", 2).putExtra("openId", "wx-open-62")
                .putExtra("userName", "微信用户62").putExtra("userIcon", "http://icon.example/62.png");
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be filled straight away.
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class, it).setup().get();
        assertEquals("绑定手机", text(bind, R.id.tiele_title));
        // sendCode fills et_phone, asks for a code and returns the one the server recorded for
        // that phone.
        type(bind, R.id.et_random_code, sendCode(server, bind, "13900000062"));
        type(bind, R.id.et_pwd, "bind62");
        // The accept box is ticked before confirming because confirm refuses while the terms are
        // unaccepted, as the register checks in SignUpTest show.
        tap(bind, R.id.iv_accept);
        tap(bind, R.id.btn_yes);
        waitUntil(bind::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        // The server must now hold a user for the phone carrying the open id from the intent, and
        // the app's cached accid must be that user's.
        User u = server.store().userByPhone("13900000062");
        assertEquals("wx-open-62", u.openId);
        assertEquals(u.accid, AccessTokenCache.get().getAccid());
    }

    @Test
    public void doubleBackLeavesApp() throws Exception {
        Activity login = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed, since onKeyDown returns true, and only shows the exit
        // toast, so the activity stays open.
        assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出人人叮安防", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A second press straight after the first one finishes the activity.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(login.isFinishing());
    }

    @Test
    public void expiredTokenIsRenewedAndRequestGoesOn() throws Exception {
        AppHarness.login(server, "13900000063");
        String old = AccessTokenCache.get().getAccess_token();
        // Moving the cached end time to 60 s ahead puts it under the 180 s margin, so the next
        // request renews the token first. expireTokens also makes the server forget the old token,
        // so the request below can only succeed through a real renewal.
        AccessTokenCache.get().setEnd_time(Store.now() + 60);   // less than 180 s left
        server.expireTokens();
        assertNull(server.store().userForToken(old));

        // toBlocking().first() blocks the test thread until the RxJava observable gives its first
        // value.
        BaseData<UserInfoEntity> info = RetrofitApiFactory.createApi(UserAboutApi.class)
                .userInfo("").toBlocking().first();
        assertEquals(0, info.geterrcode());
        assertEquals("13900000063", info.getData().getPhone());
        String renewed = AccessTokenCache.get().getAccess_token();
        assertNotEquals(old, renewed);
        assertEquals("13900000063", server.store().userForToken(renewed).phone);
        // The renewed end time must again lie beyond the 180 s margin, or every later request
        // would renew once more.
        assertTrue(AccessTokenCache.get().getEnd_time() > Store.now() + 180);
    }

    @Test
    public void tokenRefusedByServerSendsBackToLogin() throws Exception {
        AppHarness.login(server, "13900000064");
        server.expireTokens();   // the cached end time still looks valid, so no re-login first
        BaseData<UserInfoEntity> info = RetrofitApiFactory.createApi(UserAboutApi.class)
                .userInfo("").toBlocking().first();
        // The server answers -10000 for the dead token. The client must then clear the cached
        // token and start LoginActivity from the application context, which is why the
        // application's shadow, not an activity's, is asked for the started intent.
        assertEquals(-10000, info.geterrcode());
        assertTrue(AccessTokenCache.isTokenNull());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
