/*
 * Exercises the IM group information screen against a StandInServer seeded before each test with
 * two users and one group holding both. Tests open the screen as one of the two users through
 * ImFixture.groupInfo and edit through dialogs, the photo picker with its crop step, or the
 * announcement screen. They then wait for the UI with AppHarness.waitUntil and check the server's
 * Im.ChatTeam record directly. Reads and writes of that record that can overlap the app's requests
 * are done inside synchronized blocks on server.store().
 */
package com.ixdelio.ddsafety.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.foamtrace.photopicker.PickerActivity;
import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.msg.activity.TeamInformActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.stream.LongStream;

import standin.server.Im;
import standin.server.StandInServer;
import standin.server.User;

/** Rename and picture, my nickname, the announcement; the empty-text checks. */
@RunWith(RobolectricTestRunner.class)
public class GroupEditTest {
    private StandInServer server;
    /**
     * The group's server-side record. Tests read its fields to check results and set them to seed
     * state.
     */
    private Im.ChatTeam team;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        User owner = AppHarness.user(server, "13911110001", "王队长");
        User member = AppHarness.user(server, "13911110002", "李工");
        team = ImFixture.group(server, "安全一组", owner, member);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void renameAndNewPicture() throws Exception {
        Activity info = ImFixture.groupInfo("13911110001");
        // Tapping the group name opens a text dialog; ImFixture.write enters the new name into it.
        AppHarness.tap(info, R.id.tv_team_name);
        ImFixture.write("安全二组");
        TextView name = info.findViewById(R.id.tv_name);
        AppHarness.waitUntil(() -> name.getText().toString().equals("安全二组"));
        // Renaming must leave the announcement untouched.
        assertEquals("", team.announcement);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File picked = ImFixture.jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.jpg"));
        // The picker returns this file instead of asking for a choice.
        PickerActivity.setTestSelection(List.of(picked.getPath()));
        AppHarness.tap(info, R.id.im_team_pic);
        ImFixture.runForResult(info);
        // The first round cancels the crop screen, so no picture may be uploaded; the count at the
        // end checks this.
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        AppHarness.tap(info, R.id.im_team_pic);
        ImFixture.runForResult(info);
        crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // Acting as the crop app, this writes a JPEG to the EXTRA_OUTPUT path the crop intent
        // asked for, then returns RESULT_OK.
        ImFixture.jpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The icon is read under the store's lock because the upload and update arrive
        // asynchronously.
        AppHarness.waitUntil(() -> {
            synchronized (server.store()) {
                return team.icon.contains("/files/");
            }
        });
        assertEquals("安全二组", team.name);
        // one upload: the cancelled crop sent none
        assertEquals(1, LongStream.range(1, server.store().nextId()).filter(i -> server.store().file(String.valueOf(i)) != null).count());
    }

    @Test
    public void myNicknameNotEmpty() throws Exception {
        Activity info = ImFixture.groupInfo("13911110002");
        AppHarness.tap(info, R.id.tv_my_nick);
        // An empty nickname is refused with a toast and the dialog stays open, so the next write
        // goes into the same dialog.
        ImFixture.write("");
        assertEquals("请输入内容", ImFixture.toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ImFixture.write("小李");
        TextView nick = info.findViewById(R.id.tv_my_nick);
        AppHarness.waitUntil(() -> nick.getText().toString().equals("小李"));
        // The NORMAL-typed member is the second user, whose teamNick the server now holds.
        assertEquals("小李", team.members.values().stream().filter(m -> m.type.equals(Im.NORMAL)).findFirst().get().teamNick);
    }

    @Test
    public void announcementEditedByOwnerNotEmpty() throws Exception {
        Activity info = ImFixture.groupInfo("13911110001");
        AppHarness.tap(info, R.id.rl_inform);
        Activity inform = AppHarness.follow(info);
        assertEquals(TeamInformActivity.class, inform.getClass());
        EditText text = inform.findViewById(R.id.tv_inform);
        // The hint is set only once the group's data has loaded, so the test waits for it.
        AppHarness.waitUntil(() -> text.getHint() != null);
        assertEquals("暂无公告", text.getHint().toString());
        // Submitting with no text shows a toast and does not finish the screen.
        AppHarness.tap(inform, R.id.title_enter);
        assertEquals("请输入公告", ImFixture.toast());
        text.setText("周五下午安全检查");
        AppHarness.tap(inform, R.id.title_enter);
        // A successful publish finishes the announcement screen and stores the text on the team.
        ImFixture.waitToast("公告已发布");
        assertTrue(inform.isFinishing());
        assertEquals("周五下午安全检查", team.announcement);
    }

    @Test
    public void announcementReadOnlyForMembers() throws Exception {
        synchronized (server.store()) {
            team.announcement = "周五下午安全检查";
            // The announcer is the first key of the members map; the name check below expects it
            // to be the owner.
            team.announcer = team.members.keySet().iterator().next();
            team.announceTime = System.currentTimeMillis();
        }
        Activity info = ImFixture.groupInfo("13911110002");
        assertEquals("周五下午安全检查", ((TextView) info.findViewById(R.id.tv_inform)).getText().toString());
        AppHarness.tap(info, R.id.rl_inform);
        Activity inform = AppHarness.follow(info);
        EditText text = inform.findViewById(R.id.tv_inform);
        // The announcement text fills in asynchronously.
        AppHarness.waitUntil(() -> text.length() > 0);
        assertEquals("王队长", ((TextView) inform.findViewById(R.id.tv_name)).getText().toString());
        // This passes only if title_enter is hidden and the text field cannot take focus, so a
        // member has no way to submit.
        assertFalse(ImFixture.shown(inform.findViewById(R.id.title_enter)) || text.isFocusable());
    }
}
