/*
 * Shared steps for the team tests. They start screens straight from intents, bind recycler rows
 * through the adapter, find views in dialogs by type or by text, and hand picker results back by
 * hand; most actions end with idle, which runs queued main-looper work so asynchronous callbacks
 * have landed before a test asserts. The ListView helpers expect AddUserActivity's city_lv list
 * with rows holding a layout_user view.
 */
package com.ixdelio.ddsafety.team;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Team;
import standin.server.User;

/** Steps the team tests share. */
final class Teams {

    private Teams() {
    }

    /**
     * The team's home with the extras the contacts tab's work-team list gives it, started directly
     * from the screen after login.
     */
    static Activity home(Activity main, Team team, User me, int unread) throws Exception {
        // The home class is named as a string and loaded with Class.forName at run time.
        String home = "com.ixdelio.ddsafety.ui.msg.activity.TeamMsgActivity";
        Intent it = new Intent().setClassName(main, home).putExtra("d_tid", team.id)
                .putExtra("teamName", team.name).putExtra("unreadNum", unread)
                .putExtra("userType", String.valueOf(team.member(me.uid).role));
        // setup runs the activity through create, start and resume, so the home is live when
        // returned.
        return Robolectric.buildActivity(Class.forName(home).asSubclass(Activity.class), it).setup().get();
    }

    /** Taps item i of the home's menu and returns the screen it opened. */
    static Activity menu(Activity home, int i) throws Exception {
        // The row is freshly bound by row; clicking ll_func runs the listener the adapter's
        // binding set.
        View item = row((RecyclerView) home.findViewById(R.id.rv_menu), i);
        item.findViewById(R.id.ll_func).performClick();
        return AppHarness.follow(home);
    }

    /** Team info (menu item 0), once it shows the team and its members. */
    static Activity info(Activity home) throws Exception {
        Activity info = menu(home, 0);
        // Both name and count must be filled, which marks info's load as finished.
        AppHarness.waitUntil(() -> text(info, R.id.tv_team_name).length() > 0 && text(info, R.id.tv_user_count).length() > 0);
        return info;
    }

    /** Row i of a recycler view as its adapter binds it. */
    static View row(RecyclerView rv, int i) {
        // A holder of the item's view type is created and bound to position i, so any row can be
        // read whether or not it is on screen; the view is never attached to rv.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
        rv.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** Types into the input of the latest dialog (InputDialog) and taps its button with the text. */
    static void dialog(String input, String button) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (input != null) {
            // The first EditText in depth-first order receives the input.
            first(root, EditText.class).setText(input);
        }
        // withText returns null when no view shows the label, so a wrong label fails here with a
        // NullPointerException.
        withText(root, button).performClick();
        idle();
    }

    /** Taps the positive button of the latest widget.AlertDialog. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_pos).performClick();
        idle();
    }

    /**
     * Depth-first: the view itself if it matches, else the first match among children in order, or
     * null.
     */
    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View withText(View v, String text) {
        // contentEquals compares against the CharSequence, so styled text still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }



    /** Hands the result the picker screen set back to the screen that started it. */
    static void returnTo(Activity from, Activity picker) {
        // The picker's own starting intent serves as the request intent that receiveResult matches
        // against.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    static void type(Activity on, int viewId, String text) {
        ((TextView) on.findViewById(viewId)).setText(text);
    }

    static String text(Activity on, int viewId) {
        return ((TextView) on.findViewById(viewId)).getText().toString();
    }

    /** The user list of AddUserActivity. */
    static ListView list(Activity addUser) {
        return (ListView) addUser.findViewById(R.id.city_lv);
    }

    /** The text of row i of the user list. */
    static String rowText(ListView list, int i) {
        return AppHarness.texts(list.getAdapter().getView(i, null, list));
    }

    /** Taps the row of the user list showing the name (selects or unselects it). */
    static void tapRow(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            // Wrapping in newlines matches the name as a whole line, e.g. "\n李四\n" matches row
            // text "李四\n..." but not "李四四\n".
            if (("\n" + rowText(list, i)).contains("\n" + name + "\n")) {
                tapRow(list, i);
                return;
            }
        }
        // No matching row fails the test, naming the missing entry.
        throw new AssertionError("no row " + name);
    }

    /** Taps row i of the user list (selects or unselects it). */
    static void tapRow(ListView list, int i) {
        // getView builds a new row; clicking its layout_user runs the listener the adapter set,
        // toggling the selection.
        list.getAdapter().getView(i, null, list).findViewById(R.id.layout_user).performClick();
    }
}
