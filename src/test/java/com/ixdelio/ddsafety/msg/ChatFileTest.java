/*
 * Checks how file messages in a team chat open. setUp creates two users and a group, uploads the
 * same short UTF-8 text under a .jpg and a .txt name, and sends each as a file message from the
 * owner. The member then opens the chat, and message rows are found by their displayed file name.
 * The picture must launch FileSeeActivity, while the text file opens FileDownloadActivity, where
 * downloading shows the file's text.
 */
package com.ixdelio.ddsafety.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.msg.activity.FileSeeActivity;
import com.ixdelio.ddsafety.ui.msg.session.FileDownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

import standin.server.Im;
import standin.server.Json;
import standin.server.Request;
import standin.server.StandInServer;
import standin.server.User;

/** File messages in a chat: a text file opens the download screen, a picture the viewer. */
@RunWith(RobolectricTestRunner.class)
public class ChatFileTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        User owner = AppHarness.user(server, "13911110001", "王队长");
        User member = AppHarness.user(server, "13911110002", "李工");
        Im.ChatTeam team = ImFixture.group(server, "安全一组", owner, member);
        // Setup changes the store while holding its monitor, as the other tests do whenever they
        // touch store state.
        synchronized (server.store()) {
            for (String name : new String[]{"现场.jpg", "说明.txt"}) {
                // Eight CJK characters at 3 bytes each in UTF-8 make 24 bytes, the 24B the chat
                // list shows.
                byte[] bytes = "消防通道保持畅通".getBytes(StandardCharsets.UTF_8);
                String url = server.store().saveFile(new Request.Part("file", name, "text/plain", bytes), server.baseUrl());
                // The message JSON carries only name, url and size. The .jpg row still opens the
                // image viewer although its part was sent as text/plain, so that choice does not
                // come from the content type.
                server.store().im.send(owner.accid, owner.nickName, Im.TEAM, team.tid, "file", "",
                        Json.GSON.toJson(Json.map("name", name, "url", url, "size", bytes.length)));
            }
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The content area of the message row whose file name is name. */
    private static View message(RecyclerView list, String name) {
        // Scans only the rows currently laid out, so null can mean not yet loaded or not on
        // screen; callers poll with waitUntil.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_name);
            if (t != null && name.contentEquals(t.getText())) {
                return list.getChildAt(i).findViewById(R.id.message_item_content);
            }
        }
        return null;
    }

    @Test
    public void openFilesInChat() throws Exception {
        Activity chat = ImFixture.openChat(AppHarness.login("13911110002"));
        RecyclerView list = chat.findViewById(R.id.messageListView);
        AppHarness.waitUntil(() -> message(list, "说明.txt") != null);
        // Before a download, the row shows the name, then the size and the 未下载 state.
        assertTrue(AppHarness.texts(list).contains("说明.txt\n24B  未下载"));

        message(list, "现场.jpg").performClick();
        Intent image = shadowOf(chat).getNextStartedActivity();
        assertEquals(FileSeeActivity.class.getName(), image.getComponent().getClassName());
        // The viewer is asked for filetype 2.
        assertEquals(2, image.getIntExtra("filetype", 0));

        message(list, "说明.txt").performClick();
        Activity download = AppHarness.follow(chat);
        assertEquals(FileDownloadActivity.class, download.getClass());
        AppHarness.tap(download, R.id.btn_download);
        TextView content = download.findViewById(R.id.tv_content);
        // The text appears only after the download finishes, so the test waits for non-empty
        // content.
        AppHarness.waitUntil(() -> content.length() > 0);
        assertEquals("消防通道保持畅通", content.getText().toString());
        assertTrue(AppHarness.texts(download.findViewById(R.id.tv_state)).contains("已下载"));
    }
}
