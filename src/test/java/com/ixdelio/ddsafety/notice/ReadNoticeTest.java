/*
 * Covers a member's handling of a received notice: opening it from the notice list, saving it as a
 * draft, confirming it, and seeing it as confirmed on a second visit. It also covers reaching the
 * same notice through its chat message. setUp seeds one team, with wang as captain and me as a
 * member, and one notice from wang carrying a single file URL on the running server. The open
 * helper walks from list page to row to started activity, then waits for the title so the detail
 * has loaded before anything is asserted.
 */
package com.ixdelio.ddsafety.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.work.notice.NoticeCountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.NoticeEndpoints;
import standin.server.ReportingEndpoints;
import standin.server.StandInServer;
import standin.server.Team;
import standin.server.User;

/** Reading a received notice, keeping it as a draft and confirming it; the notice as a chat message. */
@RunWith(RobolectricTestRunner.class)
public class ReadNoticeTest {
    private StandInServer server;
    private User me;
    /**
     * The published notice, whose confirmed map and id are checked after the app acts on it.
     */
    private NoticeEndpoints.Notice notice;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        me = AppHarness.user(server, "13900001051", "小张");
        User wang = AppHarness.user(server, "13900001052", "王队长");
        Team team = Notices.team(server, "安全一组", wang, me);
        synchronized (server.store()) {
            // The file URL is built from the server's baseUrl so the app fetches it from this
            // server. gv_file is expected to show it as one cell.
            notice = server.group(NoticeEndpoints.class).publish(server.store(), wang, team.id, "消防检查",
                    "周三检查灭火器", List.of(), List.of(server.baseUrl() + "files/9/检查表.pdf"));
        }
    }

    @After
    public void tearDown() {
        Notices.idle();   // runs ButterKnife's re-enable of clicks
        server.stop();
    }

    /** The received notice opened from the notice list, once loaded. */
    private Activity open(Activity home) throws Exception {
        Activity list = Notices.list(home, null, null);
        View received = Notices.page(list, 0);
        AppHarness.waitUntil(() -> Notices.rows(received, R.id.xrc_content) == 1);
        Notices.row(received, R.id.xrc_content, 0).performClick();
        Activity count = AppHarness.follow(list);
        // Waiting on the title means the detail request has answered, so the sponsor, detail and
        // file grid can be checked next.
        AppHarness.waitUntil(() -> Notices.text(count, R.id.tv_name).equals("消防检查"));
        return count;
    }

    @Test
    public void readKeepAsDraftAndConfirm() throws Exception {
        Activity home = Notices.login("13900001051");
        Activity count = open(home);
        assertEquals("发起人:安全一组 王队长", Notices.text(count, R.id.tv_sponsor));
        assertEquals("周三检查灭火器", Notices.text(count, R.id.tv_detail));
        assertEquals(1, Notices.cells(count, R.id.gv_file));
        assertEquals(View.GONE, count.findViewById(R.id.layout_user_list).getVisibility());

        AppHarness.tap(count, R.id.title_enter);                       // 存为草稿
        AppHarness.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // setUp makes no drafts, so the first draft in the server's map is the one just saved.
        ReportingEndpoints.Draft draft = server.group(ReportingEndpoints.class).drafts.values().iterator().next();
        assertEquals(ReportingEndpoints.NOTICE, draft.type);
        assertEquals(me.uid, draft.uid);
        assertEquals("消防检查", draft.title);
        // Saving a draft leaves the screen open, and only confirming below finishes it.
        assertFalse(count.isFinishing());

        AppHarness.tap(count, R.id.bt_confirm);
        AppHarness.waitUntil(count::isFinishing);
        // confirmed is keyed by uid and must hold true for the reader.
        assertTrue(notice.confirmed.get(me.uid));

        // Going through the list again reloads the notice, so the button reflects the confirmed
        // state now on the server.
        Activity again = open(home);
        assertEquals("已确认", Notices.text(again, R.id.bt_confirm));
        assertFalse(again.findViewById(R.id.bt_confirm).isEnabled());
    }

    /** The row of the chat's notice message, or null. */
    private static View inform(RecyclerView list) {
        // Only attached children are scanned, so the message must be laid out, and the first match
        // wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(R.id.ll_inform);
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void noticeMessageInTheChat() throws Exception {
        Activity home = Notices.login("13900001051");
        // rb_msg switches home to the message tab. recycler_view may not exist until the tab
        // loads, hence the null check in the wait.
        home.findViewById(R.id.rb_msg).performClick();
        AppHarness.waitUntil(() -> home.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) home.findViewById(R.id.recycler_view)).getChildCount() > 0);
        ((RecyclerView) home.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Activity chat = AppHarness.follow(home);
        RecyclerView list = chat.findViewById(R.id.messageListView);
        AppHarness.waitUntil(() -> inform(list) != null);
        // The message shows the notice's title and then its content, each followed by a newline in
        // the joined text.
        assertEquals("消防检查\n周三检查灭火器\n", AppHarness.texts(inform(list)));

        inform(list).performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(NoticeCountActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(notice.id, open.getStringExtra("id"));
        // The default here is true, so a missing extra fails the test, and the chat route must
        // send isPush false.
        assertFalse(open.getBooleanExtra("isPush", true));
    }
}
