/*
 * Holds the steps the notice tests share: seeding teams and notices into the StandInServer store,
 * logging in and waiting for the team cache, opening NoticeListActivity either way, and reading
 * its pages, rows and texts. Seeding holds the store's lock while the test thread writes, since
 * the app's requests are answered on other threads. The reading helpers idle the main looper
 * first, so pending fragment commits and adapter updates have run before a view is looked up. The
 * picker, permission and file helpers serve tests that attach photos or documents.
 */
package com.ixdelio.ddsafety.notice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.presenter.tranining.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.work.notice.NoticeListActivity;
import com.ixdelio.ddsafety.work.WorkTab;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import standin.server.NoticeEndpoints;
import standin.server.StandInServer;
import standin.server.Team;
import standin.server.User;

/** Steps the notice tests share. */
final class Notices {
    private Notices() {
    }

    /** A work team (as the team screens make one): captain first, then members. */
    static Team team(StandInServer server, String name, User captain, User... members) {
        // Adding the team and all its members under the store's lock keeps server code that locks
        // the same store from seeing a half-built team.
        synchronized (server.store()) {
            Team t = server.store().addTeam(name, captain);
            // Every listed member joins with the Team.MEMBER role.
            for (User u : members) t.add(u.uid, Team.MEMBER);
            return t;
        }
    }

    static NoticeEndpoints.Notice publish(StandInServer server, User by, Team team, String title) {
        synchronized (server.store()) {
            // The body is built from the title, so 消防检查 gives 消防检查的内容, and both trailing lists are
            // empty.
            return server.group(NoticeEndpoints.class).publish(server.store(), by, team.id, title,
                    title + "的内容", List.of(), List.of());
        }
    }

    /** The user logged in (login screen), once the team list MainActivity asks for has come. */
    static Activity login(String phone) throws Exception {
        // The field is cleared first so the wait below sees the value this login loads, not one a
        // previous test left in the static field.
        Constant.teams = null;
        Activity home = AppHarness.login(phone);
        AppHarness.waitUntil(() -> Constant.teams != null);
        return home;
    }

    /** Refreshes the team cache the way MainActivity fills it. */
    static void reloadTeams() {
        Constant.teams = null;
        // The wait below covers allTeam filling the cache after it returns.
        TeamAboutPresenterImpl.allTeam();
        AppHarness.waitUntil(() -> Constant.teams != null);
    }

    /**
     * NoticeListActivity from the home screen's work tab, or as the team menu starts it
     * (userType, isHidden, teamId, teamName), started directly.
     */
    static Activity list(Activity home, Team menuTeam, String userType) throws ClassNotFoundException {
        // A null menuTeam means the work-tab route, and userType is then unused.
        if (menuTeam == null) {
            return WorkTab.open(home, R.id.layout_public_msg);
        }
        // isHidden is always true on this route, and userType is passed as given, for example "3"
        // for a plain member in NoticeListTest.
        Intent it = new Intent(home, NoticeListActivity.class).putExtra("userType", userType).putExtra("isHidden", true)
                .putExtra("teamId", menuTeam.id).putExtra("teamName", menuTeam.name);
        // setup() runs the activity through create, start and resume, so its page fragments exist
        // once it returns.
        return Robolectric.buildActivity(NoticeListActivity.class, it).setup().get();
    }

    /** The view of the list's page (0 received, 1 sent). */
    static View page(Activity list, int state) {
        // Idling first attaches any fragments the tab or activity added, so they have views.
        idle();
        for (Fragment f : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            // Pages are told apart by their state argument, not by their position, and a fragment
            // without arguments is skipped.
            if (f.getArguments() != null && f.getArguments().getInt("state") == state) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + state);
    }

    static void idle() {
        // Runs the tasks queued on the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }


    static String text(View root, int viewId) {
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }

    static String text(Activity on, int viewId) {
        // Searching from the decor view finds ids in the title bar as well as in the content.
        return text(on.getWindow().getDecorView(), viewId);
    }

    /** Rows of an XRecyclerView list under root (without its header and footer rows). */
    static int rows(View root, int listId) {
        // XRecyclerView counts its header and footer as items. Two notices give an item count of 4
        // and a result of 2, and an empty list gives 0.
        return ((XRecyclerView) root.findViewById(listId)).getAdapter().getItemCount() - 2;
    }

    /** The row of item index (the list's header row comes first). */
    static View row(View root, int listId, int index) {
        idle();
        XRecyclerView list = (XRecyclerView) root.findViewById(listId);
        // The adapter position is index + 1 because the header sits at 0. Scrolling there first
        // makes sure a holder exists for that position.
        list.scrollToPosition(index + 1);
        idle();
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /** Taps the grid's cell. */
    static void tapCell(Activity on, int gridId, int position) {
        GridView grid = (GridView) on.findViewById(gridId);
        // Clicks by position without a child view, passing the position as the id too.
        grid.performItemClick(null, position, position);
        idle();
    }

    static int cells(Activity on, int gridId) {
        return ((GridView) on.findViewById(gridId)).getAdapter().getCount();
    }

    /** Runs the picker (photo or document stand-in) the screen started and hands back its answer. */
    static void pick(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // The class name of the started component picks the activity to build. A name containing
        // photopicker gets PickerActivity, and anything else gets FilePickerActivity.
        Class<? extends Activity> type = started.intent.getComponent().getClassName().contains("photopicker")
                ? com.foamtrace.photopicker.PickerActivity.class : droidninja.filepicker.FilePickerActivity.class;
        Activity picker = Robolectric.buildActivity(type, started.intent).setup().get();
        // The picker's result code and intent are delivered back to from, for the request intent
        // it had started.
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    static void grantPickerPermissions() {
        // Granted on the application, so the screens' and pickers' permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** A small file the pickers will hand back. */
    static File file(String prefix, String suffix, byte[] bytes) throws IOException {
        File f = File.createTempFile(prefix, suffix);
        Files.write(f.toPath(), bytes);
        // Deleted when the JVM exits, so repeated runs do not pile up temp files.
        f.deleteOnExit();
        return f;
    }
}
