/*
 * Drives the settings screen against a StandInServer that is started before each test and stopped
 * after it. Each test logs in with a different phone number and opens the settings screen from the
 * Mine tab. It then taps into dialogs or child screens and checks two things: the text on screen,
 * and the app's static state (SoundSettingCache, AccessTokenCache, LoginInfoCache and
 * Constant.userInfo). Dialog buttons are pressed through pressDialogButton, which must come after
 * the tap that shows the dialog.
 */
package com.ixdelio.ddsafety.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Switch;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.data.cache.LoginInfoCache;
import com.ixdelio.ddsafety.data.cache.SoundSettingCache;
import com.ixdelio.ddsafety.ui.login.LoginActivity;
import com.ixdelio.ddsafety.ui.login.ServiceTermActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.server.StandInServer;

/** The settings screen and its links, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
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
     * Works on the dialog Robolectric recorded last. The isShowing check makes the test fail if
     * the preceding tap showed no new dialog and the latest one was already dismissed.
     */
    private static void pressDialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
    }

    @Test
    public void cacheSizeAndClearing() throws Exception {
        // The file goes into the application's cache directory, which the settings screen measures
        // and clears.
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        // 2 MB, so that the few bytes the avatar's image cache adds meanwhile don't show
        Files.write(new File(cacheDir, "picture.tmp").toPath(), new byte[2 * 1024 * 1024]);
        Activity setting = AppHarness.open(Mine.tab(server, "13900000791"), R.id.layout_user_setting);
        // The 2 * 1024 * 1024 bytes written above read as "2.00MB", so the label divides by 1024 *
        // 1024 and shows two decimals.
        assertEquals("2.00MB", Mine.text(setting, R.id.tv_current_cache));
        AppHarness.tap(setting, R.id.layout_cache);
        // btn_pos confirms clearing in this dialog.
        pressDialogButton(R.id.btn_pos);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // After clearing, the size label is empty rather than showing a zero size.
        assertEquals("", Mine.text(setting, R.id.tv_current_cache));
        // Every file in the cache directory is gone, including picture.tmp written above.
        assertEquals(0, cacheDir.listFiles().length);
    }

    @Test
    public void soundAboutAndTerms() throws Exception {
        Activity setting = AppHarness.open(Mine.tab(server, "13900000792"), R.id.layout_user_setting);
        Activity sound = AppHarness.open(setting, R.id.layout_hint);
        Switch sb = sound.findViewById(R.id.sw_sound);
        // Sound hints start switched on for a fresh login.
        assertTrue(sb.isChecked());
        sb.performClick();
        // Turning off sw_sound clears only the isSbSetting flag; the next two lines check that the
        // public and message flags stay on.
        assertFalse(SoundSettingCache.isSbSetting());
        assertTrue(SoundSettingCache.isPublicSetting());
        assertTrue(SoundSettingCache.isMsgSetting());

        assertEquals("版本号 V1.0", Mine.text(AppHarness.open(setting, R.id.layout_about), R.id.tv_version));
        Activity terms = AppHarness.open(setting, R.id.layout_service);
        assertEquals(ServiceTermActivity.class, terms.getClass());
        assertEquals("服务条款", Mine.text(terms, R.id.tiele_title));
    }

    @Test
    public void logoutFromSettingsOpensLogin() throws Exception {
        Activity home = Mine.tab(server, "13900000801");
        Activity setting = AppHarness.open(home, R.id.layout_user_setting);
        AppHarness.tap(setting, R.id.btn_exit);
        // In the exit dialog it is btn_neg that confirms logging out.
        pressDialogButton(R.id.btn_neg);
        // The login screen is started from the application context, and the next lines check that
        // both the settings and home screens finish.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertTrue(home.isFinishing());
        // Logging out also drops the user info held in Constant.
        assertNull(Constant.userInfo);
    }

    @Test
    public void logoutFromProfileClearsTheCachedLogin() throws Exception {
        // The profile screen, reached through layout_head, has its own exit button.
        Activity info = AppHarness.open(Mine.tab(server, "13900000802"), R.id.layout_head);
        // The token is present after login, so the check after the exit shows that the exit
        // cleared it.
        assertFalse(AccessTokenCache.isTokenNull());
        AppHarness.tap(info, R.id.btn_exit);
        pressDialogButton(R.id.btn_neg);
        assertTrue(AccessTokenCache.isTokenNull());
        // The cleared token and the saved password read back as empty strings, not null.
        assertEquals("", AccessTokenCache.get().getAccess_token());
        assertEquals("", LoginInfoCache.get().getPassword());
        assertTrue(info.isFinishing());
    }
}
