/*
 * Exercises the team's cloud-disk screen, opened as menu item 3 of the team home, on a team seeded
 * with one file in the server store. It checks the row's name and size, that the row popup's look
 * action starts a screen with the file URL, that two files picked through FilePickerActivity's
 * test selection upload in order, and that delete mode refuses an empty selection and then removes
 * the newest file. Popups and dialogs are reached through Robolectric shadows, and the main looper
 * is drained after each confirm.
 */
package com.ixdelio.ddsafety.team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;

import droidninja.filepicker.FilePickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.server.StandInServer;
import standin.server.Store;
import standin.server.Team;
import standin.server.TeamFile;
import standin.server.User;

/** The team's cloud files: list, look, upload one after another, delete. */
@RunWith(RobolectricTestRunner.class)
public class TeamFileTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        Teams.idle();
        server.stop();
    }

    @Test
    public void listLookUploadAndDelete() throws Exception {
        Activity main = AppHarness.login(server, "13900008401");
        User me = server.store().userByPhone("13900008401");
        Team team = server.store().addTeam("安全一组", me);
        // Size 2048 is shown as "2.00k" (2048 / 1024 = 2.00); the URL points under the server's
        // files path.
        team.files.add(new TeamFile(String.valueOf(server.store().nextId()), me.uid, "plan.pdf",
                server.baseUrl() + "files/0/plan.pdf", 2048, "pdf", Store.now()));
        Activity files = Teams.menu(Teams.home(main, team, me, 0), 3);
        RecyclerView list = (RecyclerView) files.findViewById(R.id.xrv_file);
        // The adapter puts a header and a footer around the files, so 3 items means one file; two
        // uploads bring it to 5 and one delete to 4.
        AppHarness.waitUntil(() -> list.getAdapter().getItemCount() == 3);   // header, 1 file, footer
        // AppHarness.texts ends each text with a newline, as the expected strings show.
        assertEquals("plan.pdf   2.00k\n", AppHarness.texts(Teams.row(list, 1)));

        Teams.row(list, 1).performClick();
        // The row's popup is the latest one recorded by the application shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_look).performClick();
        Intent look = shadowOf(files).getNextStartedActivity();
        assertEquals(team.files.get(0).url, look.getStringExtra("fileurl"));

        // two files, uploaded one after the other
        File a = File.createTempFile("check", ".txt");
        File b = File.createTempFile("route", ".doc");
        Files.writeString(a.toPath(), "巡检记录");
        Files.writeString(b.toPath(), "路线");
        // Storage permissions are granted before the upload button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        AppHarness.tap(files, R.id.btn_sure);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_photo).performClick();
        // The selection is static; it is set before the picker is built and reset to empty right
        // after.
        FilePickerActivity.setTestSelection(List.of(a.getPath(), b.getPath()));
        // The started-for-result intent is replayed into a real FilePickerActivity, whose result
        // code and intent go back to the files screen.
        Intent pick = shadowOf(files).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        shadowOf(files).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        FilePickerActivity.setTestSelection(List.of());
        AppHarness.waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The store keeps oldest first: the seeded file, then a, then b in pick order.
        assertEquals(List.of("plan.pdf", a.getName(), b.getName()), team.files.stream().map(f -> f.name).toList());

        // nothing selected
        AppHarness.tap(files, R.id.title_enter);
        assertEquals("删除文件", Teams.text(files, R.id.btn_sure));
        AppHarness.tap(files, R.id.btn_sure);
        confirm();
        assertEquals("请选择需要删除的文件", ShadowToast.getTextOfLatestToast());

        // the newest file
        AppHarness.tap(files, R.id.title_enter);
        // Row 1, the first after the header, is b, so the list shows newest first while the store
        // keeps oldest first.
        Teams.row(list, 1).performClick();
        AppHarness.tap(files, R.id.btn_sure);
        confirm();
        AppHarness.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(List.of("plan.pdf", a.getName()), team.files.stream().map(f -> f.name).toList());
    }

    /**
     * Taps the platform AlertDialog's positive button, unlike Teams.confirm, and drains the looper
     * so its callback runs.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Teams.idle();
    }
}
