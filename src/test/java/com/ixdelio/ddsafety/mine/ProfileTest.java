/*
 * Drives the profile screens reached from the Mine tab through the real activities, with a
 * StandInServer started before and stopped after each test, and checks results both in the UI
 * (toasts, finishing activities) and in the server's user store. Each test logs in with its own
 * phone number, so users created by different tests never share state. Changing the phone is a
 * two-screen flow: step 1 takes the login password, and step 2 takes the new number plus the SMS
 * code the server records for it. On success both screens must finish.
 */
package com.ixdelio.ddsafety.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.cache.LoginInfoCache;
import com.ixdelio.ddsafety.ui.mine.userinfo.UpdatePhone2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.User;

/** Editing the profile, changing the phone number, and the phone-change checks. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Fresh for every test; its store is read directly to see what the app actually submitted.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        // Runs even when an assertion fails, so every test's server is stopped.
        server.stop();
    }

    @Test
    public void editProfileWithNewAvatar() throws Exception {
        // For the phone 13900000731 the prefilled nickname is 用户0731.
        Activity info = AppHarness.open(Mine.tab(server, "13900000731"), R.id.layout_head);
        assertEquals("用户0731", Mine.text(info, R.id.et_nick_name));
        Mine.type(info, R.id.et_nick_name, "小王");
        Mine.type(info, R.id.et_firm_name, "安防公司");
        Mine.type(info, R.id.et_user_describe, "防患未然");
        AppHarness.tap(info, R.id.layout_woman);
        // Granted before the avatar tap, so the picker opens without waiting on a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        AppHarness.tap(info, R.id.iv_user_icon);
        Mine.pick(info, Mine.picture());
        AppHarness.tap(info, R.id.title_enter);
        // The screen finishes only after the save completes, so the store is read after this wait
        // and not before.
        AppHarness.waitUntil(info::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        User me = server.store().userByPhone("13900000731");
        assertEquals("小王", me.nickName);
        assertEquals("安防公司", me.company);
        assertEquals("防患未然", me.signature);
        // Tapping layout_woman earlier is expected to store gender 2.
        assertEquals(2, me.gender);
        // The URL is passed as the message so a failure shows it; a new upload must sit under
        // files/ and must not be the default avatar.
        assertTrue(me.headUrl, me.headUrl.startsWith(server.baseUrl() + "files/") && !me.headUrl.contains("default"));
    }

    @Test
    public void editProfileKeepingTheAvatar() throws Exception {
        Activity info = AppHarness.open(Mine.tab(server, "13900000732"), R.id.layout_head);
        Mine.type(info, R.id.et_nick_name, "小李");
        AppHarness.tap(info, R.id.title_enter);
        AppHarness.waitUntil(info::isFinishing);
        User me = server.store().userByPhone("13900000732");
        assertEquals("小李", me.nickName);
        // Without a new picture, the stored avatar stays the default head.png URL.
        assertEquals(server.baseUrl() + "files/default/head.png", me.headUrl);
    }

    @Test
    public void changePhoneNumber() throws Exception {
        Activity info = AppHarness.open(Mine.tab(server, "13900000741"), R.id.layout_head);
        // me is fetched before the change and read again afterwards, so the phone assertion needs
        // the server to update this same object.
        User me = server.store().userByPhone("13900000741");
        Activity step1 = AppHarness.open(info, R.id.et_phone);
        assertEquals("13900000741", Mine.text(step1, R.id.tv_phone));
        Mine.type(step1, R.id.et_pwd, "123456");
        Activity step2 = AppHarness.open(step1, R.id.btn_next);
        Mine.type(step2, R.id.et_phone, "13900000742");
        AppHarness.tap(step2, R.id.btn_get_code);
        // The code exists only once the server has recorded an SMS for the new number, so the test
        // waits before reading it.
        AppHarness.waitUntil(() -> server.lastSmsCode("13900000742") != null);
        Mine.type(step2, R.id.et_random_code, server.lastSmsCode("13900000742"));
        AppHarness.tap(step2, R.id.btn_confirm);
        AppHarness.waitUntil(step2::isFinishing);
        // Success closes step 1 as well, returning the user to the profile screen.
        assertTrue(step1.isFinishing());
        assertEquals("13900000742", me.phone);
        // The cached login name follows the new number too.
        assertEquals("13900000742", LoginInfoCache.get().getLogin());
    }

    @Test
    public void phoneChangeChecks() throws Exception {
        Activity info = AppHarness.open(Mine.tab(server, "13900000743"), R.id.layout_head);
        Activity step1 = AppHarness.open(info, R.id.et_phone);
        // Five digits fail the local length check: a toast appears and no next screen is started.
        Mine.type(step1, R.id.et_pwd, "12345");
        AppHarness.tap(step1, R.id.btn_next);
        assertEquals("请输入六位及以上密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step1).getNextStartedActivity());

        Mine.type(step1, R.id.et_pwd, "654321");
        Activity step2 = AppHarness.open(step1, R.id.btn_next);
        assertEquals(UpdatePhone2Activity.class, step2.getClass());
        Mine.type(step2, R.id.et_phone, "13900000744");
        // The code check comes first: with a number entered but no code, the code toast appears.
        // The number is then cleared while a code is present, to reach the phone check.
        AppHarness.tap(step2, R.id.btn_confirm);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        Mine.type(step2, R.id.et_random_code, "123456");
        Mine.type(step2, R.id.et_phone, "");
        AppHarness.tap(step2, R.id.btn_confirm);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // The wrong login password passes the first step; the server refuses it.
        Mine.type(step2, R.id.et_phone, "13900000744");
        AppHarness.tap(step2, R.id.btn_get_code);
        AppHarness.waitUntil(() -> server.lastSmsCode("13900000744") != null);
        Mine.type(step2, R.id.et_random_code, server.lastSmsCode("13900000744"));
        AppHarness.tap(step2, R.id.btn_confirm);
        // The refusal arrives from the server later, so the test waits for the toast instead of
        // asserting it at once.
        AppHarness.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused change leaves the stored phone untouched, and step 2 stays open for another
        // attempt.
        assertEquals("13900000743", server.store().userByPhone("13900000743").phone);
        assertFalse(step2.isFinishing());
    }
}
