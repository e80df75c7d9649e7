/*
 * Helpers for the contacts tests. Some build server state under the store's lock: the logged-in
 * user, new friends and the contacts endpoints. Others drive the UI: they open the contacts tab,
 * wait for its lists, and find rows and dialog buttons by their exact text. Every wait goes
 * through AppHarness.waitUntil, so a row or count that never appears fails after ten seconds.
 */
package com.ixdelio.ddsafety.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;

import org.robolectric.shadows.ShadowDialog;

import standin.server.ContactsEndpoints;
import standin.server.StandInServer;
import standin.server.User;

/** Users and friends arranged on the stand-in server, and taps through the contacts tab. */
final class Contacts {
    private Contacts() {
    }

    static User me(StandInServer server, String phone) {
        synchronized (server.store()) {
            return server.store().userByPhone(phone);
        }
    }

    /** A new user who is already a friend of me. */
    static User friend(StandInServer server, User me, String phone, String nick) throws Exception {
        // The user is created first and then linked as a friend by accid, each step under the
        // store lock.
        User u = AppHarness.user(server, phone, nick);
        synchronized (server.store()) {
            server.store().im.makeFriends(me.accid, u.accid);
        }
        return u;
    }

    static ContactsEndpoints endpoints(StandInServer server) {
        return server.group(ContactsEndpoints.class);
    }

    /** Opens the contacts tab; returns its friend list once its requests have come back. */
    static AbsListView tab(Activity home, int friends) {
        home.findViewById(R.id.rb_contacts).performClick();
        // lv_friends can be null until the tab's view is inflated; the wait also needs exactly
        // friends children, so a wrong count times out.
        AppHarness.waitUntil(() -> home.findViewById(R.id.lv_friends) != null
                && ((AbsListView) home.findViewById(R.id.lv_friends)).getChildCount() == friends);
        return home.findViewById(R.id.lv_friends);
    }

    /** Opens the contacts tab and taps one of its entries; returns the screen it opens. */
    static Activity entry(Activity home, int id) throws Exception {
        home.findViewById(R.id.rb_contacts).performClick();
        // Waits only for the entry view to exist, not for any of the tab's requests to finish.
        AppHarness.waitUntil(() -> home.findViewById(id) != null);
        AppHarness.tap(home.findViewById(id));
        return AppHarness.follow(home);
    }

    /** The visible view under root showing exactly text (a row's label, a dialog's button). */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals needs the whole text to match, so "A" does not match "Alice"; the search
        // is depth-first and returns the first hit in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The child of a list (RecyclerView, ListView) that shows text, once it is there. */
    static View row(ViewGroup list, String text) {
        // Returns the list's direct child that contains the text, not the text view itself, so a
        // click reaches the row's own listener.
        AppHarness.waitUntil(() -> rowOrNull(list, text) != null);
        return rowOrNull(list, text);
    }

    private static View rowOrNull(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the button with that text on the dialog shown last. */
    static void dialogButton(String text) {
        // Idling first lets a dialog posted by the previous step be shown; a text that no visible
        // view carries makes withText return null, and the tap then fails.
        shadowOf(Looper.getMainLooper()).idle();
        AppHarness.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    static String dialogText() {
        return AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
