/*
 * Shared helpers for the msg tests. They build chat groups straight in the server's IM store, walk
 * from the home screen's messages tab into a group chat and its info screen, and drive screens
 * that Robolectric only records when they are started for a result. openForResult creates such a
 * screen from the recorded intent, and back later pops that record and passes the screen's result
 * code and intent to the caller. runForResult does both steps at once for a screen that only needs
 * create. The other helpers tick picker rows, fill or confirm the latest dialog, write a JPEG
 * file, and check toasts and visibility.
 */
package com.ixdelio.ddsafety.msg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.Im;
import standin.server.StandInServer;
import standin.server.User;

/** Chat groups arranged on the stand-in server, and the taps from the messages tab into a group. */
final class ImFixture {
    /**
     * No instances; every helper is static.
     */
    private ImFixture() {
    }

    /** A chat group owned by owner, with the others as ordinary members and one message from the owner. */
    static Im.ChatTeam group(StandInServer server, String name, User owner, User... others) {
        // Holding the store's lock while building means any reader of the store finds the group
        // complete, with all its members and its first message.
        synchronized (server.store()) {
            Im im = server.store().im;
            Im.ChatTeam t = im.createTeam(name, owner.accid);
            for (User u : others) {
                t.add(u.accid, Im.NORMAL);
            }
            // The owner's greeting gives the group a recent session, so the messages tab has a row
            // to show and tap.
            im.send(owner.accid, owner.nickName, Im.TEAM, t.tid, "text", "大家好", null);
            return t;
        }
    }

    /** The messages tab of the home screen, once its first row shows. */
    static RecyclerView messagesTab(Activity home) {
        // The tab's list can be missing or empty until the fragment is attached and the sessions
        // have loaded, so the code waits for both before returning it.
        home.findViewById(R.id.rb_msg).performClick();
        AppHarness.waitUntil(() -> home.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) home.findViewById(R.id.recycler_view)).getChildCount() > 0);
        return home.findViewById(R.id.recycler_view);
    }

    /** Taps the tab's first session and opens its chat screen. */
    static Activity openChat(Activity home) throws Exception {
        // Callers use a user with a single group, so row 0 is that group's session.
        messagesTab(home).getChildAt(0).performClick();
        return AppHarness.follow(home);
    }

    /** From the chat screen, the title bar's info button: the group's info screen, loaded. */
    static Activity openInfo(Activity chat) throws Exception {
        ViewGroup buttons = chat.findViewById(R.id.nim_title_options);
        // The info button is the first child of the title options.
        buttons.getChildAt(0).performClick();
        Activity info = AppHarness.follow(chat);
        // the role has come from the IM once my nickname row shows the nickname or its hint
        TextView nick = info.findViewById(R.id.tv_my_nick);
        // Besides the nickname condition, tv_number and btn_sure must both have text before the
        // screen counts as loaded.
        AppHarness.waitUntil(() -> ((android.widget.TextView) info.findViewById(R.id.tv_number)).length() > 0
                && ((android.widget.TextView) info.findViewById(R.id.btn_sure)).length() > 0
                && (nick.length() > 0 || nick.getHint() != null));
        return info;
    }

    /** The group info screen of the only group of the user with that phone, from the app's start. */
    static Activity groupInfo(String phone) throws Exception {
        // Login, then the first session's chat, then its info screen.
        return openInfo(openChat(AppHarness.login(phone)));
    }

    /** Runs the stand-in screen from started for a result (a picker) and hands its result back. */
    static void runForResult(Activity from) throws Exception {
        // Pops the recorded start and runs only create on the screen. The screen must therefore
        // set its result during onCreate, or the caller gets whatever code it holds then.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, next.intent).create().get();
        shadowOf(from).receiveResult(next.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The screen started from from for a result, created; hand its result back with back(). */
    static Activity openForResult(Activity from) throws Exception {
        // Peeking leaves the record queued so back can pop it later. setup runs create, start and
        // resume, so the views are ready to be tapped.
        Intent next = shadowOf(from).peekNextStartedActivityForResult().intent;
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Gives from the result the screen opened with openForResult set. */
    static void back(Activity from, Activity screen) {
        // Pops the oldest unconsumed start record, not one matched to screen. Call it once per
        // openForResult and in the same order.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Taps the row of a picker list (ListView) whose name is name. */
    static void pick(Activity screen, int listId, String name) {
        // The rows fill asynchronously, so the code waits. Only laid-out children are searched,
        // and the click goes to the row's layout_user, not to the row itself.
        AbsListView list = screen.findViewById(listId);
        AppHarness.waitUntil(() -> row(list, name) != null);
        row(list, name).findViewById(R.id.layout_user).performClick();
    }

    private static View row(AbsListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_name);
            // The match on tv_name is exact. The first matching child is returned, or null when
            // none matches.
            if (t != null && name.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Types into the dialog shown last (WriteDialog) and taps its confirm button. */
    static void write(String text) {
        shadowOf(android.os.Looper.getMainLooper()).idle();    // ButterKnife re-enables clicks on the next loop
        // The text goes into et_tip and the dialog's rl_sure is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_tip)).setText(text);
        dialog.findViewById(R.id.rl_sure).performClick();
    }

    /** Taps the confirm button of the dialog shown last (ChangeOwnerDialog). */
    static void confirm() {
        // The looper is idled as in write, so the button is enabled before the click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_sure).performClick();
    }

    /** A small JPEG file. */
    static File jpeg(File file) throws Exception {
        // Writes a 40 by 40 solid blue bitmap as JPEG at quality 90. mkdirs lets the path sit in a
        // directory that does not exist yet, and the same file is returned.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static String toast() {
        // Returns the text of the latest toast, or null when no toast has shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with the text has shown (later toasts may cover it). */
    static void waitToast(String text) {
        // showedToast matches any toast shown so far, so the wait succeeds even after later toasts
        // replace the one wanted.
        AppHarness.waitUntil(() -> ShadowToast.showedToast(text));
    }

    static boolean shown(View v) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
        return v.getVisibility() == View.VISIBLE;
    }
}
