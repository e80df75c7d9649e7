/*
 * Replaces the device contacts with a fixed three-row PhoneBook provider and walks the screen that
 * invites phone contacts. The walk covers the READ_CONTACTS request and its denial and grant, then
 * the list grouped by initial letter. It also covers the check that rejects submitting with
 * nothing picked, and the submit that splits the picked numbers. Numbers of registered users
 * become friend requests, a number with no account becomes an invitation, and an existing friend
 * yields neither. The provider is registered in setUp, before any activity queries it.
 */
package com.ixdelio.ddsafety.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.contacts.activity.IdentifyActivity;
import com.ixdelio.ddsafety.ui.contacts.activity.LocalContactsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;
import standin.server.User;

/** Invite phone contacts: the permission, the A–Z list, nothing picked, requests and invitations. */
@RunWith(RobolectricTestRunner.class)
public class LocalContactsTest {
    /** The device's address book. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query returns the same three rows whatever the uri, projection, selection or sort.
         * The spaced number still has to match the account registered as 13900000002, since the
         * test expects a friend request to that user.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[]{"张伟", "139 0000 0002"});
            c.addRow(new Object[]{"王芳", "13900000003"});
            c.addRow(new Object[]{"Bob", "13800009999"});
            return c;
        }

        /**
         * Only query is used by these tests; the other overrides return null or 0 to complete the
         * ContentProvider contract.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
        // Registering under ContactsContract.AUTHORITY routes the app's contacts queries to
        // PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void invitesPickedContacts() throws Exception {
        User zhang = AppHarness.user(server, "13900000002", "张伟");
        Activity home = AppHarness.login(server, "13900000001");
        // Making 13900000003 a friend beforehand is what produces the "已添加" marker in the list.
        Contacts.friend(server, Contacts.me(server, "13900000001"), "13900000003", "王芳");
        Contacts.tab(home, 1);
        Activity search = Contacts.entry(home, R.id.layout_add_friend);
        AppHarness.tap(search.findViewById(R.id.layout_add_contacts));
        Activity local = AppHarness.follow(search);
        assertEquals(LocalContactsActivity.class, local.getClass());
        String[] permission = {Manifest.permission.READ_CONTACTS};
        // The list screen asks for READ_CONTACTS as soon as it opens.
        assertEquals(permission[0], shadowOf(local).getLastRequestedPermission().requestedPermissions[0]);

        // A denial shows the permission toast and loads nothing.
        local.onRequestPermissionsResult(19, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请开启添加手机联系人的相关权限", ShadowToast.getTextOfLatestToast());
        View bar = local.findViewById(R.id.side_bar);                  // no list to jump in yet
        // Dragging on the side bar while the list is empty must be handled; the touch runs from a
        // quarter to half of the bar's height.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() / 4f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, bar.getHeight() / 2f, 0));
        // The grant is recorded in the shadow application as well as delivered as a result, so a
        // later permission check by the activity also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        local.onRequestPermissionsResult(19, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        ListView list = local.findViewById(R.id.contacts_lv);
        // Contacts load asynchronously; three rows means all three phone entries arrived.
        AppHarness.waitUntil(() -> list.getChildCount() == 3);
        // Rows sort by initial: Bob under B, 王芳 under W with its friend marker, and 张伟 under Z.
        assertEquals("B\nBob\nW\n王芳\n已添加\nZ\n张伟\n", AppHarness.texts(list));

        AppHarness.tap(local.findViewById(R.id.title_enter));
        assertEquals("请选择一位好友", ShadowToast.getTextOfLatestToast());
        // All three rows are picked, including the friend already added; the assertions below show
        // that row produces no request.
        for (int i = 0; i < 3; i++) {
            list.performItemClick(list.getChildAt(i), i, i);
        }
        AppHarness.tap(local.findViewById(R.id.title_enter));
        Activity identify = AppHarness.follow(local);
        assertEquals(IdentifyActivity.class, identify.getClass());
        ((EditText) identify.findViewById(R.id.et_msg)).setText("我是同事");
        AppHarness.tap(identify.findViewById(R.id.title_enter));
        AppHarness.waitUntil(identify::isFinishing);
        synchronized (server.store()) {
            // List.of equality requires exactly one invitation, for the unregistered number, and
            // one friend request, for the registered user.
            assertEquals(List.of("13800009999"), Contacts.endpoints(server).invitedPhones);
            assertEquals(1, Contacts.endpoints(server).friendRequests.size());
            assertEquals(zhang.accid, Contacts.endpoints(server).friendRequests.get(0).to);
        }
        // Submitting also closes the contacts list screen.
        assertTrue(local.isFinishing());
    }
}
