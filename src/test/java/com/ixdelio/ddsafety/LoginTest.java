/*
 * Logs in through the UI against a StandInServer started fresh for each test, then checks which
 * screen opened and what AccessTokenCache holds. Finally it scans every message in ShadowLog for
 * the access token and for the MD5 form of the password that the harness registered.
 */
package com.ixdelio.ddsafety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.hy.libs.utils.MD5;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.server.StandInServer;

/** Log in with phone and password; neither the password nor the token goes to the log. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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
    public void loginOpensHomeAndCachesToken() throws Exception {
        Activity home = AppHarness.login(server, "13900000001");
        assertEquals(MainActivity.class, home.getClass());
        // The expected accid is "dd" followed by the server's uid for that phone.
        assertEquals("dd" + server.store().userByPhone("13900000001").uid, AccessTokenCache.get().getAccid());
        String token = AccessTokenCache.get().getAccess_token();
        // The hash is computed with the same call the harness used to register the user.
        String password = MD5.MD5_32bit("123456", true);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The message itself is the failure text, so a failing run shows the log line that
            // leaked.
            assertFalse(item.msg, item.msg.contains(token) || item.msg.contains(password));
        }
    }
}
