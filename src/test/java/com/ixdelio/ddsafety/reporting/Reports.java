/*
 * Static steps that the report tests share: logging in and making teams while keeping the app's
 * static team cache in step, starting screens with extras, typing into and reading views, running
 * picker screens, and finding list rows and grid cells. Helpers that read laid-out views idle the
 * main looper first, since clicks, list loads and layout are posted there. login and team set
 * Constant.teams to null and wait for it to be filled again, so a value left over from an earlier
 * step or test is never taken for the fresh one. XRecyclerView adapters carry a header row and a
 * footer row, and rows and row correct for them.
 */
package com.ixdelio.ddsafety.reporting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.presenter.tranining.TeamAboutPresenterImpl;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import standin.server.ReportingEndpoints;
import standin.server.StandInServer;
import standin.server.Team;

/** Steps the report tests share. */
final class Reports {
    private Reports() {
    }

    /** A new user logged in, once the team list MainActivity asks for has come. */
    static Activity login(StandInServer server, String phone) throws Exception {
        // Cleared first because Constant.teams is static and outlives a test; without this, the
        // wait below could pass at once.
        Constant.teams = null;
        Activity home = AppHarness.login(server, phone);
        AppHarness.waitUntil(() -> Constant.teams != null);
        return home;
    }

    /**
     * A team with the user as captain (as the team screens make one), and the team
     * cache refreshed the way MainActivity fills it.
     */
    static Team team(StandInServer server, String phone, String name) {
        // The user found by phone becomes the captain of the new team.
        Team team = server.store().addTeam(name, server.store().userByPhone(phone));
        Constant.teams = null;
        // Refetches the team list so the new team appears in the cache that the screens read, and
        // waits for it to be non-empty.
        TeamAboutPresenterImpl.allTeam();
        AppHarness.waitUntil(() -> Constant.teams != null && !Constant.teams.isEmpty());
        return team;
    }

    static ReportingEndpoints reporting(StandInServer server) {
        return server.group(ReportingEndpoints.class);
    }

    /** Starts the screen from another with the extras (name, value, ...), as the app does. */
    static Activity open(Activity from, Class<? extends Activity> type, Object... extras) {
        Intent it = new Intent(from, type);
        // Extras come as name and value pairs; an odd count makes the value lookup run past the
        // end of the array.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) it.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else if (extras[i + 1] instanceof Boolean) it.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            else it.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        // setup takes the screen through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(type, it).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    static void type(Activity on, int viewId, String text) {
        ((TextView) on.findViewById(viewId)).setText(text);
    }

    static String text(Activity on, int viewId) {
        return ((TextView) on.findViewById(viewId)).getText().toString();
    }

    /** Taps the grid's cell (the add cell is the last). */
    static void tapCell(Activity on, int gridId, int position) {
        GridView grid = (GridView) on.findViewById(gridId);
        // No view is passed, and the position doubles as the item id; the idle then lets the
        // click's posted work run.
        grid.performItemClick(null, position, position);
        idle();
    }

    static int cells(Activity on, int gridId) {
        return ((GridView) on.findViewById(gridId)).getAdapter().getCount();
    }

    /** The view of the grid's cell. */
    static View cell(Activity on, int gridId, int position) {
        idle();
        // position indexes the grid's laid-out children, not its adapter.
        return ((GridView) on.findViewById(gridId)).getChildAt(position);
    }

    /** Runs the picker (photo or document stand-in) the screen started and hands back its answer. */
    static void pick(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // The class name of the started intent decides which picker is built: a name containing
        // photopicker gets the photo picker, and any other gets the file picker.
        Class<? extends Activity> type = started.intent.getComponent().getClassName().contains("photopicker")
                ? com.foamtrace.photopicker.PickerActivity.class : droidninja.filepicker.FilePickerActivity.class;
        // Building the picker from the same intent lets it finish with its test selection as its
        // result.
        Activity picker = Robolectric.buildActivity(type, started.intent).setup().get();
        // The picker's result code and intent are handed back to the starting screen, matched to
        // the intent it started.
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** A small file the pickers will hand back. */
    static File file(String prefix, String suffix, byte[] bytes) throws IOException {
        File f = File.createTempFile(prefix, suffix);
        Files.write(f.toPath(), bytes);
        // The file is deleted when the JVM exits, not when the test ends.
        f.deleteOnExit();
        return f;
    }

    static File picture() throws IOException {
        // Seven bytes saved under a .png name; SendReportTest expects the uploaded copy to end in
        // .jpg.
        return file("pic", ".png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
    }

    static void grantPickerPermissions() {
        // Both permissions are granted up front so that no permission prompt stops the picker
        // screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** Rows of an XRecyclerView list under root (without its header and footer rows). */
    static int rows(View root, int listId) {
        // Adapter count minus the header and footer rows: for example, a count of 3 means one row,
        // and a count of 2 means none.
        return ((XRecyclerView) root.findViewById(listId)).getAdapter().getItemCount() - 2;
    }

    static int rows(Activity on, int listId) {
        return rows(on.getWindow().getDecorView(), listId);
    }

    /** The row of item index (the list's header row comes first). */
    static View row(View root, int listId, int index) {
        idle();
        XRecyclerView list = (XRecyclerView) root.findViewById(listId);
        // Scrolls first so the row has a bound view holder, and item 0 sits at adapter position 1,
        // after the header.
        list.scrollToPosition(index + 1);
        idle();
        // A row that is not laid out has no view holder here, and the call then ends in a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    static View row(Activity on, int listId, int index) {
        return row(on.getWindow().getDecorView(), listId, index);
    }

    static String rowText(View root, int listId, int index, int viewId) {
        return ((TextView) row(root, listId, index).findViewById(viewId)).getText().toString();
    }

    static String rowText(Activity on, int listId, int index, int viewId) {
        return rowText(on.getWindow().getDecorView(), listId, index, viewId);
    }
}
