/*
 * Covers a group's shared-file list. setUp adds one 2048-byte PDF uploaded by the owner; tests
 * then open the list from group info as the member or the owner. The member uploads a text file
 * through the file picker and is refused, with a toast and no dialog, when deleting the owner's
 * file; deleting their own file works after confirming. The owner confirms deleting a member's
 * file. Rows are found by their displayed name, and team.files is checked under the store monitor.
 */
package com.ixdelio.ddsafety.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.msg.activity.TeamFileActivity;

import droidninja.filepicker.FilePickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.server.Im;
import standin.server.StandInServer;
import standin.server.User;

/** A group's files, uploading one; who may delete which file. */
@RunWith(RobolectricTestRunner.class)
public class GroupFilesTest {
    private StandInServer server;
    private Im.ChatTeam team;
    private User member;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        User owner = AppHarness.user(server, "13911110001", "王队长");
        member = AppHarness.user(server, "13911110002", "李工");
        team = ImFixture.group(server, "安全一组", owner, member);
        synchronized (server.store()) {
            // 2048 bytes shows in the list as 2.00KB; the file id comes from store.nextId().
            team.addFile(owner.uid, "制度.pdf", server.baseUrl() + "files/0/zd.pdf", "pdf", 2048, server.store().nextId());
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the laid-out row whose tv_name equals name, or null while it is not yet bound or
     * after it is removed. Tests poll it both for a row appearing and for a row disappearing.
     */
    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_name);
            if (t != null && name.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void memberUploadsAndDeletesOnlyOwnFiles() throws Exception {
        Activity info = ImFixture.groupInfo("13911110002");
        AppHarness.tap(info, R.id.rl_file);
        Activity files = AppHarness.follow(info);
        assertEquals(TeamFileActivity.class, files.getClass());
        ViewGroup list = files.findViewById(R.id.xrv_file);
        AppHarness.waitUntil(() -> row(list, "制度.pdf") != null);
        assertTrue(AppHarness.texts(list).contains("2.00KB"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "检查记录.txt");
        Files.writeString(doc.toPath(), "灭火器已检查");
        // The selection is set before the upload tap, so the picker returns this file straight
        // away.
        FilePickerActivity.setTestSelection(List.of(doc.getPath()));
        AppHarness.tap(files, R.id.title_enter);
        ImFixture.runForResult(files);
        // The upload counts as done only when its row appears in the list.
        AppHarness.waitUntil(() -> row(list, "检查记录.txt") != null);

        row(list, "制度.pdf").performLongClick();
        assertEquals("非群主和管理员只能删除自己的文件", ImFixture.toast());
        // Refused deletions create no confirmation dialog at all.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        row(list, "检查记录.txt").performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion is confirmed with the positive button; the row must then vanish.
        AppHarness.waitUntil(() -> row(list, "检查记录.txt") == null);
        synchronized (server.store()) {
            // Only the owner's PDF remains on the server: one file.
            assertEquals(1, team.files.size());
        }
    }

    @Test
    public void ownerDeletesOthersFiles() throws Exception {
        synchronized (server.store()) {
            team.addFile(member.uid, "照片.jpg", server.baseUrl() + "files/0/p.jpg", "jpg", 100, server.store().nextId());
        }
        Activity info = ImFixture.groupInfo("13911110001");
        AppHarness.tap(info, R.id.rl_file);
        Activity files = AppHarness.follow(info);
        ViewGroup list = files.findViewById(R.id.xrv_file);
        AppHarness.waitUntil(() -> row(list, "照片.jpg") != null);
        row(list, "照片.jpg").performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.waitUntil(() -> row(list, "照片.jpg") == null);
    }
}
