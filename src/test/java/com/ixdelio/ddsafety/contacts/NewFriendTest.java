/*
 * Seeds one friend request to the logged-in user in setUp, then exercises the new-friends screen.
 * Agreeing to the request makes the two users friends and clears both the request and its
 * ADD_FRIEND system message. A long-press confirmed in a dialog removes the request without making
 * friends. Paging loads past the first page and keeps the rows already shown. The "没有申请" toast,
 * shown once the list is empty, is the signal each test waits on.
 */
package com.ixdelio.ddsafety.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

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

/** Friend requests: agreeing makes friends (the tab shows them), rejecting drops the request. */
@RunWith(RobolectricTestRunner.class)
public class NewFriendTest {
    private StandInServer server;
    private User me;
    private User zhang;
    /**
     * The home activity is kept because the agree test reads the friends list on it after the
     * request screen finishes.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        zhang = AppHarness.user(server, "13900000002", "张三");
        home = AppHarness.login(server, "13900000001");
        me = Contacts.me(server, "13900000001");
        synchronized (server.store()) {
            // The request is seeded after login, so the new-friends screen opened by each test
            // finds it.
            Contacts.endpoints(server).requestFriend(server.store(), zhang, me, "我是张三");
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The new-friends screen, showing the request. */
    private View request(Activity screen) {
        View row = Contacts.row(screen.findViewById(R.id.xrv_new_friend), "张三");
        assertTrue(AppHarness.texts(row).contains("我是张三"));
        return row;
    }

    @Test
    public void agreeMakesFriends() throws Exception {
        Activity newFriends = Contacts.entry(home, R.id.layout_new_friend);
        AppHarness.tap(request(newFriends).findViewById(R.id.btn_agree));
        AppHarness.waitUntil(() -> ShadowToast.showedToast("没有申请"));
        synchronized (server.store()) {
            assertTrue(server.store().im.areFriends(me.accid, zhang.accid));
            assertTrue(Contacts.endpoints(server).friendRequests.isEmpty());
            // Agreeing also removes the ADD_FRIEND system message, not only the request record.
            assertFalse(server.store().im.systemMessages.stream().anyMatch(m -> m.type.equals(Im.ADD_FRIEND)));
        }
        AbsListView friends = home.findViewById(R.id.lv_friends);
        // The home friends list refreshes on its own to one row under Z.
        AppHarness.waitUntil(() -> friends.getChildCount() == 1);
        assertEquals("Z\n张三\n", AppHarness.texts(friends));
    }

    @Test
    public void longPressRejects() throws Exception {
        Activity newFriends = Contacts.entry(home, R.id.layout_new_friend);
        request(newFriends).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The long-press asks "确定删除吗" before anything is sent.
        assertEquals("确定删除吗", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView list = newFriends.findViewById(R.id.xrv_new_friend);
        AppHarness.waitUntil(() -> ShadowToast.showedToast("没有申请"));
        synchronized (server.store()) {
            assertFalse(server.store().im.areFriends(me.accid, zhang.accid));
            assertTrue(Contacts.endpoints(server).friendRequests.isEmpty());
        }
        assertTrue(Contacts.withText(list, "张三") == null);
    }

    @Test
    public void loadingPastTheLastPageKeepsTheList() throws Exception {
        synchronized (server.store()) {
            for (int i = 0; i < 10; i++) {
                // Phones 13900000100 to 13900000109 keep the ten new users distinct from the setUp
                // accounts.
                User u = AppHarness.user(server, "1390000010" + i, "用户" + i);
                Contacts.endpoints(server).requestFriend(server.store(), u, me, "我是用户" + i);
            }
        }
        Activity newFriends = Contacts.entry(home, R.id.layout_new_friend);
        XRecyclerView list = newFriends.findViewById(R.id.xrv_new_friend);
        // With the setUp request there are 11 in total; the count minus 2 excludes the
        // XRecyclerView's header and footer rows, so 10 means the first page holds ten.
        AppHarness.waitUntil(() -> list.getAdapter().getItemCount() - 2 == 10);
        AppHarness.scrollToEnd(list);
        // Scrolling to the end loads the eleventh request.
        AppHarness.waitUntil(() -> list.getAdapter().getItemCount() - 2 == 11);
        AppHarness.scrollToEnd(list);
        AppHarness.waitUntil(() -> ShadowToast.showedToast("没有申请") || Contacts.withText(list, "没有更多了") != null);
        // Scrolling past the last page must neither drop nor repeat rows, so the count stays at
        // 11.
        assertEquals(11, list.getAdapter().getItemCount() - 2);
    }
}
