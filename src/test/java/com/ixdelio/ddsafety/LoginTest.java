package com.ixdelio.ddsafety;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** J1: log in with phone and password. */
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
        assertEquals("dd" + server.store().userByPhone("13900000001").uid, AccessTokenCache.get().getAccid());
    }
}
