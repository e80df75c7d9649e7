/*
 * Checks the home screen's messages tab for a group created after login. Its session row must show
 * the group name, the owner's greeting with the sender's name, and an unread count of 1. Tapping
 * the row must open a TeamMessageActivity, where a sent text appears as the second message. The
 * server must then count the text as unread for the owner only.
 */
package com.ixdelio.ddsafety.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Im;
import standin.server.StandInServer;
import standin.server.User;

/** The messages tab: recent sessions, a tap opens the chat, a sent text reaches the group. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {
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
    public void listsGroupAndSendsText() throws Exception {
        User owner = AppHarness.user(server, "13911110001", "王队长");
        // The login comes before the group is created, and the tab still shows the group because
        // it loads sessions when it is opened.
        Activity home = AppHarness.login(server, "13911110002");
        // The user that the login used for this phone.
        User me = server.store().userByPhone("13911110002");
        Im.ChatTeam team = ImFixture.group(server, "安全一组", owner, me);

        RecyclerView list = ImFixture.messagesTab(home);
        String row = AppHarness.texts(list);
        // Expects the group name, the greeting prefixed with its sender, and an unread badge of 1
        // for the greeting.
        assertTrue(row, row.contains("安全一组") && row.contains("王队长: 大家好") && row.contains("1\n"));

        list.getChildAt(0).performClick();
        Activity chat = AppHarness.follow(home);
        assertEquals(TeamMessageActivity.class, chat.getClass());
        RecyclerView messages = chat.findViewById(R.id.messageListView);
        // One message, the greeting, before anything is sent.
        AppHarness.waitUntil(() -> messages.getChildCount() == 1);
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("收到");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        // A second child means the sent text has reached the list.
        AppHarness.waitUntil(() -> messages.getChildCount() == 2);
        assertTrue(AppHarness.texts(chat.getWindow().getDecorView()).contains("收到"));
        synchronized (server.store()) {
            // The sender has nothing unread, while the owner has exactly one: the new text. The
            // owner's own greeting does not count for the owner.
            assertEquals(0, server.store().im.unread(me.accid, Im.TEAM, team.tid));
            assertEquals(1, server.store().im.unread(owner.accid, Im.TEAM, team.tid));
        }
    }
}
