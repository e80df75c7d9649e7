/*
 * Walks through a friend's profile: setting a remark, which the server records as an alias, then
 * deleting the friend from a confirm dialog. It also reaches the same profile from a chat through
 * the chat's title options. setUp logs in before making zhang a friend, so the contacts tab and
 * the session list load him from the server when opened.
 */
package com.ixdelio.ddsafety.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.msg.activity.FriendMsgActivity;
import com.ixdelio.ddsafety.ui.msg.activity.SetRemarkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Im;
import standin.server.StandInServer;
import standin.server.User;

/** A friend's profile: the remark, deleting the friend; the chat's info button opens it. */
@RunWith(RobolectricTestRunner.class)
public class FriendProfileTest {
    private StandInServer server;
    private User me;
    private User zhang;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        home = AppHarness.login(server, "13900000001");
        me = Contacts.me(server, "13900000001");
        zhang = Contacts.friend(server, me, "13900000002", "张三");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void remarkThenDelete() throws Exception {
        // With one friend, row 0 is zhang.
        AbsListView friends = Contacts.tab(home, 1);
        friends.performItemClick(friends.getChildAt(0), 0, 0);
        Activity profile = AppHarness.follow(home);
        TextView phone = profile.findViewById(R.id.tv_phone);
        // The phone number arrives with the profile request, so the test waits until the text is
        // no longer empty.
        AppHarness.waitUntil(() -> phone.length() > 0);
        assertEquals("13900000002", phone.getText().toString());
        assertEquals("删除好友", ((TextView) profile.findViewById(R.id.btn_delete)).getText().toString());

        AppHarness.tap(profile.findViewById(R.id.layout_set_remark));
        Activity remark = AppHarness.follow(profile);
        assertEquals(SetRemarkActivity.class, remark.getClass());
        ((EditText) remark.findViewById(R.id.et_remark)).setText("老张");
        AppHarness.tap(remark.findViewById(R.id.title_enter));
        // The remark screen closes itself once the save is done, so its finishing state is what
        // the test waits for before checking the server.
        AppHarness.waitUntil(remark::isFinishing);
        synchronized (server.store()) {
            assertEquals("老张", server.store().im.alias(me.accid, zhang.accid));
        }

        AppHarness.tap(profile.findViewById(R.id.btn_delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除该好友吗", shadowOf(confirm).getMessage().toString());
        // Clicks the positive button of the latest AlertDialog directly rather than looking it up
        // by its text.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.waitUntil(profile::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertFalse(server.store().im.areFriends(me.accid, zhang.accid));
        }
        // The home screen's friend list must refresh after the deletion, so this waits until it
        // shows no rows.
        AppHarness.waitUntil(() -> friends.getChildCount() == 0);
    }

    @Test
    public void chatInfoButtonOpensProfile() throws Exception {
        synchronized (server.store()) {
            // A P2P text message from zhang to me makes a session appear under the messages tab
            // with "你好" as its last message.
            server.store().im.send(zhang.accid, zhang.nickName, Im.P2P, me.accid, "text", "你好", null);
        }
        home.findViewById(R.id.rb_msg).performClick();
        RecyclerView sessions = home.findViewById(R.id.recycler_view);
        Contacts.row(sessions, "你好").performClick();
        Activity chat = AppHarness.follow(home);
        ((ViewGroup) chat.findViewById(R.id.nim_title_options)).getChildAt(0).performClick();
        Activity profile = AppHarness.follow(chat);
        assertEquals(FriendMsgActivity.class, profile.getClass());
        TextView name = profile.findViewById(R.id.tv_name);
        AppHarness.waitUntil(() -> name.length() > 0);
        assertEquals("张三", name.getText().toString());
        // isShown is true only if the remark row and all its ancestors are visible.
        assertTrue(profile.findViewById(R.id.layout_set_remark).isShown());
    }
}
