/*
 * Drives the share-file screen end to end under Robolectric, against the server from
 * AppHarness.startServer. One test uploads a temp file through the upload screen and a picker
 * activity built by hand, then checks the list, the server's team record and the look intent. The
 * other seeds two files on the server, enters select mode and deletes one. Both reach the screen
 * through login and WorkTab.open, and both wait on background loads because the list adapter is
 * replaced on every reload. The static Constant.teams is shared between tests and is reset before
 * each one.
 */
package com.ixdelio.ddsafety.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.work.UserFileEntity;

import droidninja.filepicker.FilePickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.server.StandInServer;
import standin.server.Store;
import standin.server.Team;
import standin.server.TeamFile;
import standin.server.User;

/** Browse and upload shared files, select and delete them. */
@RunWith(RobolectricTestRunner.class)
public class ShareFileTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
        // The first test waits for this field to become non-null. If a value were left over from a
        // previous test, that wait would pass at once, before this screen had loaded its teams.
        Constant.teams = null;   // the team cache of an earlier test's screen
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();   // runs ButterKnife's re-enable of clicks
        server.stop();
    }

    @Test
    public void uploadThenBrowseAndLook() throws Exception {
        // A one-slot array lets the login lambda hand back the team it creates, since a lambda can
        // only capture effectively final locals. made[0] is read right after login returns, so the
        // callback must have run by then.
        Team[] made = new Team[1];
        Activity home = AppHarness.login(server, "13900001102", u -> made[0] = server.store().addTeam("安全一组", u));
        Team team = made[0];
        Activity list = WorkTab.open(home, R.id.layout_share_file);
        AppHarness.waitUntil(() -> Constant.teams != null);

        list.findViewById(R.id.title_enter).performClick();            // "上传"
        Activity upload = AppHarness.follow(list);
        File file = File.createTempFile("inspection", ".txt");
        Files.writeString(file.toPath(), "巡检记录");
        FilePickerActivity.setTestSelection(List.of(file.getPath()));
        upload.findViewById(R.id.btn_add).performClick();
        // Robolectric records the started-for-result intent without launching anything. So the
        // picker is built here from that intent, and its result code and result intent are fed
        // back to the upload screen as if it had returned.
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(FilePickerActivity.class, pick.intent).setup().get();
        shadowOf(upload).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        upload.findViewById(R.id.btn_submit).performClick();
        // The upload screen finishing is what the test takes as the end of the submit.
        AppHarness.waitUntil(upload::isFinishing);

        // the upload screen's ControlResultEvent reloads the list
        AppHarness.waitUntil(() -> files(list).getGroupCount() == 1);
        // The single group holds the upload as its first child. Its URL must equal the one the
        // server stored as the team's only file.
        UserFileEntity.FileClass shared = (UserFileEntity.FileClass) files(list).getChild(0, 0);
        assertEquals(file.getName(), shared.getFile_name());
        assertEquals(1, team.files.size());
        assertEquals(team.files.get(0).url, shared.getFile_url());

        // a tap offers look/download; "查看" opens a text file in FileSeeActivity
        ((ExpandableListView) list.findViewById(R.id.lv_share_file)).performItemClick(null, 1, 0);
        // The look/download popup is fetched as the application shadow's latest popup window, not
        // through the activity's views.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_look).performClick();
        Intent look = shadowOf(list).getNextStartedActivity();
        assertEquals("com.ixdelio.ddsafety.ui.msg.activity.FileSeeActivity", look.getComponent().getClassName());
        assertEquals(shared.getFile_url(), look.getStringExtra("fileurl"));
        // The 0 default means a missing extra fails this check, as it would for any value other
        // than 1.
        assertEquals(1, look.getIntExtra("filetype", 0));
    }

    @Test
    public void selectAndDelete() throws Exception {
        Team[] made = new Team[1];
        Activity home = AppHarness.login(server, "13900001103", u -> made[0] = server.store().addTeam("安全二组", u));
        // The uid of the logged-in user becomes the owner of the seeded files.
        User me = server.store().userByPhone("13900001103");
        Team team = made[0];
        // Files are added on the server before the screen opens, so its first load lists them.
        // Each gets a fresh id, a URL under the server's base, size 2048, and as type the text
        // after the first dot (plan.pdf gives pdf).
        for (String name : new String[]{"plan.pdf", "photo.jpg"}) {
            team.files.add(new TeamFile(String.valueOf(server.store().nextId()), me.uid, name,
                    server.baseUrl() + "files/0/" + name, 2048, name.substring(name.indexOf('.') + 1), Store.now()));
        }
        Activity list = WorkTab.open(home, R.id.layout_share_file);
        // This uses settle rather than a single wait, because a selection made while the list
        // still reloads would be lost with the replaced adapter.
        settle(list);
        assertEquals(2, files(list).getChildrenCount(0));

        // The first btn_del tap only switches to select mode, as the changed title button text
        // shows.
        list.findViewById(R.id.btn_del).performClick();                // select mode
        assertEquals("取消", ((TextView) list.findViewById(R.id.title_enter)).getText().toString());
        // Runs the posted re-enable of clicks; without it the next tap on btn_del would be
        // ignored.
        idle();
        list.findViewById(R.id.btn_del).performClick();                // nothing selected
        assertEquals("请选择需要删除的文件", ShadowToast.getTextOfLatestToast());

        // newest first: photo.jpg is child 0
        ((ExpandableListView) list.findViewById(R.id.lv_share_file)).performItemClick(null, 1, 0);
        // Again lets clicks re-enable before the delete tap.
        idle();
        list.findViewById(R.id.btn_del).performClick();
        AppHarness.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only photo.jpg is removed from the server's team files.
        assertEquals(List.of("plan.pdf"), team.files.stream().map(f -> f.name).toList());
        AppHarness.waitUntil(() -> files(list).getChildrenCount(0) == 1);
    }

    /**
     * Waits until the list stopped reloading: it loads at start and again once the team spinner
     * is filled, and each load replaces the adapter (and with it the delete selection).
     */
    private static void settle(Activity list) throws InterruptedException {
        // More than one spinner entry is taken as the teams having arrived, which starts the
        // second load.
        AppHarness.waitUntil(() -> ((Spinner) list.findViewById(R.id.sp_team)).getCount() > 1);
        ExpandableListAdapter seen;
        // Each pass idles the main looper 50 times, 10 ms apart (about half a second), so that
        // background replies get posted and handled. The loop ends once a whole pass leaves the
        // same adapter instance, compared by reference, not by equality.
        do {
            seen = files(list);
            for (int i = 0; i < 50; i++) {
                idle();
                Thread.sleep(10);
            }
        } while (files(list) != seen);
    }

    private static ExpandableListAdapter files(Activity list) {
        return ((ExpandableListView) list.findViewById(R.id.lv_share_file)).getExpandableListAdapter();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
