/*
 * Checks the statistics screen of a published notice. It covers the confirmed and unconfirmed
 * counts and grids, tapping an unconfirmed member to start a one-to-one chat, and the move of a
 * member who confirms. The notice is published straight through Notices.publish, and the
 * confirmation is posted over HTTP with the member's own token. The owner then reopens the
 * statistics from the sent page of the list to see the new figures.
 */
package com.ixdelio.ddsafety.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.server.NoticeEndpoints;
import standin.server.StandInServer;
import standin.server.Team;
import standin.server.User;

/** Who has and has not confirmed a published notice, messaging one of them; a confirmation moves a member. */
@RunWith(RobolectricTestRunner.class)
public class NoticeFeedbackTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        Notices.idle();   // runs ButterKnife's re-enable of clicks
        server.stop();
    }

    /** The published notice's statistics, opened from the list's 发出的 page, once loaded. */
    private static Activity statistics(Activity home) throws Exception {
        Activity list = Notices.list(home, null, null);
        // tv_send switches the list to its sent page, which is page 1.
        AppHarness.tap(list, R.id.tv_send);
        View sent = Notices.page(list, 1);
        // Waits for exactly one sent notice before tapping it.
        AppHarness.waitUntil(() -> Notices.rows(sent, R.id.xrc_content) == 1);
        Notices.row(sent, R.id.xrc_content, 0).performClick();
        Activity count = AppHarness.follow(list);
        // The counts load asynchronously, so an empty count label means the screen is not ready
        // yet.
        AppHarness.waitUntil(() -> Notices.text(count, R.id.tv_confirm_count).length() > 0);
        return count;
    }

    /** The member confirms with their own session, as their app's 确认 does. */
    private void confirmAs(User member, String noticeId) throws Exception {
        String token;
        synchronized (server.store()) {
            // A token is issued for the member under the store's lock, so the request runs with
            // that member's session instead of the logged-in owner's.
            token = (String) server.store().issueToken(member).get("access_token");
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "group/team-inform-api/inform-confirm").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("inform_id=" + noticeId + "&access_token=" + token).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the body sends the form, and an errcode of 0 in the reply means the confirmation
        // was accepted.
        assertEquals(true, new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"errcode\":0"));
    }

    @Test
    public void confirmedAndNotConfirmedMembers() throws Exception {
        User me = AppHarness.user(server, "13900001061", "王队长");
        User li = AppHarness.user(server, "13900001062", "李工");
        User zhao = AppHarness.user(server, "13900001063", "赵工");
        Team team = Notices.team(server, "安全一组", me, li, zhao);
        NoticeEndpoints.Notice notice = Notices.publish(server, me, team, "周例会");
        Activity home = Notices.login("13900001061");

        Activity count = statistics(home);
        // Both totals are 2 because the publisher is not counted among those who must confirm.
        assertEquals("已确定的成员(0/2)", Notices.text(count, R.id.tv_confirm_count));
        assertEquals("未确定的成员(2/2)", Notices.text(count, R.id.tv_notconfirm_count));
        // layout_confirm stays hidden while nobody has confirmed.
        assertEquals(View.GONE, count.findViewById(R.id.layout_confirm).getVisibility());
        GridView waiting = count.findViewById(R.id.gv_notconfirm_user);
        // Idling lets the grid lay out its cells before they are read.
        Notices.idle();
        assertEquals("李工\n", AppHarness.texts(waiting.getChildAt(0)));
        waiting.performItemClick(waiting.getChildAt(0), 0, 0);      // message 李工
        // The chat start is read from the application's shadow, and it must target the P2P chat
        // screen.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.netease.nim.uikit.session.activity.P2PMessageActivity", chat.getComponent().getClassName());
        // The account extra carries the accid of the tapped member.
        assertEquals(li.accid, chat.getStringExtra("account"));

        confirmAs(zhao, notice.id);
        // A new statistics screen fetches the counts again after the confirmation.
        Activity again = statistics(home);
        assertEquals("已确定的成员(1/2)", Notices.text(again, R.id.tv_confirm_count));
        assertEquals("未确定的成员(1/2)", Notices.text(again, R.id.tv_notconfirm_count));
        Notices.idle();
        GridView confirmed = again.findViewById(R.id.gv_confirm_user);
        // zhao now appears in the confirmed grid.
        assertEquals("赵工\n", AppHarness.texts(confirmed.getChildAt(0)));
    }
}
