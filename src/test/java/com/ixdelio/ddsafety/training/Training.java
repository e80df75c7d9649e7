/*
 * Holds the steps the training tests share; every helper drives the UI synchronously and idles the
 * main looper so that posted work has run before it returns. tab logs a user in and waits for the
 * training grids to fill. tapItem and tapRow click list entries, count and text read views back,
 * and toast and dialog expose what the last popup showed. order writes an order straight into the
 * server's OrderEndpoints list without going through payment.
 */
package com.ixdelio.ddsafety.training;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.OrderEndpoints;
import standin.server.StandInServer;
import standin.server.Store;
import standin.server.User;

/** Steps the training tests share: the training tab, taps on lists and dialogs, a paid order. */
final class Training {
    private Training() {
    }

    /** A new user logged in, on the training tab once its theme grid is filled. */
    static Activity tab(StandInServer server, String phone) throws Exception {
        Activity home = AppHarness.login(server, phone);
        // Both grids fill from separate responses, and waiting for both lets tests tap either one
        // at once.
        AppHarness.waitUntil(() -> count(home, R.id.gv_theme) > 0 && count(home, R.id.gv_goods) > 0);
        return home;
    }



    /** Taps item position of an AdapterView (grid or list) as the user would. */
    static void tapItem(Activity on, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) on.findViewById(listId);
        // With no layout pass the list has no child views, so the adapter builds the item view
        // itself and the position doubles as the row id. Idling then runs whatever the click
        // posted, such as starting an activity or showing a dialog.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row position of an XRecyclerView (row 0 is its refresh header). */
    static void tapRow(Activity on, int listId, int position) {
        RecyclerView list = (RecyclerView) on.findViewById(listId);
        // A RecyclerView creates view holders only after measure and layout, so a fixed 480 by 800
        // pass is forced here. Only rows that fit inside that area can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Adding 1 skips the refresh header, so position 0 is the first data row.
        list.findViewHolderForAdapterPosition(position + 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(Activity on, int listId) {
        View v = on.findViewById(listId);
        // For a RecyclerView this is the adapter's full item count, including rows that hold no
        // data. An AdapterView gives its adapter's count, and a view that is absent counts as 0.
        if (v instanceof RecyclerView) {
            return ((RecyclerView) v).getAdapter().getItemCount();
        }
        return v == null ? 0 : ((AdapterView<?>) v).getAdapter().getCount();
    }

    static String text(Activity on, int viewId) {
        return ((TextView) on.findViewById(viewId)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog shown last, if it is still showing. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog reads as null, so a wait for a non-null dialog() picks up the next
        // one to be shown.
        return d != null && d.isShowing() ? d : null;
    }

    /** Taps a button of the dialog shown last. */
    static void tapDialog(int viewId) {
        // This must follow a dialog() call that returned non-null, because it reads the same
        // latest dialog.
        dialog().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An order of the good by the user; paid as if a payment had confirmed it (PayTest pays for
     * real).
     */
    static void order(StandInServer server, String phone, String goodId, boolean paid) {
        // The store is locked while the user is looked up and the order added. nextId gives a
        // fresh order id, the team is left empty, the price is 199.0 and paid is set directly.
        synchronized (server.store()) {
            User u = server.store().userByPhone(phone);
            OrderEndpoints.Order o = new OrderEndpoints.Order(String.valueOf(server.store().nextId()), "DD1",
                    u.uid, goodId, "", 199.0, Store.now());
            o.paid = paid;
            server.group(OrderEndpoints.class).orders.add(o);
        }
    }
}
