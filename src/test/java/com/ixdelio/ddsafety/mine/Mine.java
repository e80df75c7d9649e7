/*
 * Helpers the mine tests share, in a final class with a private constructor so it is never
 * instantiated. tab brings a freshly logged-in user to the mine tab and waits for the profile;
 * type and text fill and read text views. picture and pick hand a temporary file to the photo
 * picker activity and feed its result back to the screen that started it.
 */
package com.ixdelio.ddsafety.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import com.foamtrace.photopicker.PickerActivity;

import standin.server.StandInServer;

/** Steps the mine tests share: the mine tab of a fresh user, taps that open screens, the picker. */
final class Mine {
    private Mine() {
    }

    /** A new user logged in, on the mine tab once it shows the profile. */
    static Activity tab(StandInServer server, String phone) throws Exception {
        // AppHarness.login creates the user, so the nick name can be read from the store right
        // after.
        Activity home = AppHarness.login(server, phone);
        home.findViewById(R.id.rb_mine).performClick();
        String nick = server.store().userByPhone(phone).nickName;
        // Waiting for the nick name means the profile request has come back and the tab is filled.
        AppHarness.waitUntil(() -> nick.equals(text(home, R.id.tv_nick_name)));
        return home;
    }



    static void type(Activity on, int viewId, String text) {
        ((TextView) on.findViewById(viewId)).setText(text);
    }

    static String text(Activity on, int viewId) {
        TextView v = (TextView) on.findViewById(viewId);
        // A missing view gives null rather than an exception, so callers can check for a view's
        // absence.
        return v == null ? null : v.getText().toString();
    }

    /** A small picture file the picker stand-in will hand back. */
    static File picture() throws IOException {
        File f = File.createTempFile("pic", ".png");
        // The bytes begin with the PNG signature but do not form a full image.
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        f.deleteOnExit();
        return f;
    }

    /** Runs the picker the activity started (it picks the given files) and hands its result back. */
    static void pick(Activity from, File... files) {
        // The selection is reset to an empty list at the end, so files picked here are never
        // returned to a later pick.
        PickerActivity.setTestSelection(java.util.Arrays.stream(files).map(File::getPath).toList());
        // This consumes the intent the screen started for a result, which is then used to build
        // the picker.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PickerActivity.class, started).setup().get();
        // receiveResult delivers the picker's result code and intent to the starting screen's
        // onActivityResult, matched to the request code of that start.
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        PickerActivity.setTestSelection(List.of());
    }
}
