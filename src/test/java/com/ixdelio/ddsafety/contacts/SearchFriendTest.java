/*
 * Covers the add-friend search on the contacts tab from three angles. A registered phone opens
 * that user's card. An unregistered phone leads, through a confirm dialog, to an invitation
 * message screen. From the card, a friend request is sent only once a message is typed. The search
 * helper types the phone and fires the search action. Because the search answers asynchronously,
 * callers wait for the next started activity or for the dialog before following it.
 */
package com.ixdelio.ddsafety.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.contacts.activity.AddFriendActivity;
import com.ixdelio.ddsafety.ui.contacts.activity.IdentifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.ContactsEndpoints;
import standin.server.Im;
import standin.server.StandInServer;
import standin.server.User;

/** Find a user by phone (or invite an unregistered one); send a friend request. */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From the tab's "添加好友", searches the phone; returns the screen the search opened, if any. */
    private Activity search(Activity home, String phone) throws Exception {
        Activity search = Contacts.entry(home, R.id.layout_add_friend);
        EditText text = search.findViewById(R.id.et_select);
        text.setText(phone);
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void findsUserByPhoneAndOpensCard() throws Exception {
        AppHarness.user(server, "13900000002", "张三");
        Activity search = search(AppHarness.login(server, "13900000001"), "13900000002");
        // The lookup is asynchronous, so the card activity is queued only after the server
        // replies.
        AppHarness.waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        Activity card = AppHarness.follow(search);
        assertEquals(AddFriendActivity.class, card.getClass());
        assertEquals("张三", ((TextView) card.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void unregisteredPhoneIsInvited() throws Exception {
        Activity search = search(AppHarness.login(server, "13900000001"), "13912345678");
        AppHarness.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && Contacts.dialogText().contains("该手机号还未注册,是否邀请?"));
        // Confirming the invite dialog moves to the message screen.
        Contacts.dialogButton("确定");
        Activity identify = AppHarness.follow(search);
        assertEquals(IdentifyActivity.class, identify.getClass());
        ((EditText) identify.findViewById(R.id.et_msg)).setText("来用安全助手吧");
        AppHarness.tap(identify.findViewById(R.id.title_enter));
        AppHarness.waitUntil(identify::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            // The invitation is stored under the phone number, as exactly one entry.
            assertEquals(List.of("13912345678"), Contacts.endpoints(server).invitedPhones);
        }
    }

    @Test
    public void friendRequestNeedsMessage() throws Exception {
        User zhang = AppHarness.user(server, "13900000002", "张三");
        Activity search = search(AppHarness.login(server, "13900000001"), "13900000002");
        AppHarness.waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        Activity card = AppHarness.follow(search);
        AppHarness.tap(card.findViewById(R.id.btn_add));
        Activity identify = AppHarness.follow(card);
        // The toast count is taken before the tap so the assertion can show that an empty message
        // produces no toast.
        int toasts = ShadowToast.shownToastCount();
        AppHarness.tap(identify.findViewById(R.id.title_enter));
        assertEquals(toasts, ShadowToast.shownToastCount());
        // With no message the screen stays open and no request reaches the server.
        assertTrue(!identify.isFinishing() && Contacts.endpoints(server).friendRequests.isEmpty());

        ((EditText) identify.findViewById(R.id.et_msg)).setText("我是李四");
        AppHarness.tap(identify.findViewById(R.id.title_enter));
        AppHarness.waitUntil(identify::isFinishing);
        assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            ContactsEndpoints.FriendRequest request = Contacts.endpoints(server).friendRequests.get(0);
            assertEquals(zhang.accid, request.to);
            assertEquals("我是李四", request.message);
            // Sending also posts an ADD_FRIEND system message to the target user.
            assertTrue(server.store().im.systemMessages.stream()
                    .anyMatch(m -> m.to.equals(zhang.accid) && m.type.equals(Im.ADD_FRIEND)));
        }
    }
}
