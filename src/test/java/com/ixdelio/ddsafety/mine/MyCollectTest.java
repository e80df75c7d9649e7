/*
 * Exercises the favourites list: deleting one selected item and then all of them, and loading a
 * second page on scrolling. Favourites are created by posting straight to the server's collection
 * api with OkHttp, using the token the app cached at login, so the screen under test only lists
 * and deletes them. Deletion is checked on screen by polling the window's texts and finally by
 * asking the api for the list.
 */
package com.ixdelio.ddsafety.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import standin.server.GuideEndpoints;
import standin.server.StandInServer;

/** My favourites, listed page by page, one and then all selected and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Posts to the stand-in server's favourites path as the signed-in user; returns the answer's body. */
    private String post(String path, String guideId) throws Exception {
        // The token is read from AccessTokenCache, so this only works after Mine.tab has logged
        // in.
        FormBody.Builder form = new FormBody.Builder().add("access_token", AccessTokenCache.get().getAccess_token());
        if (guideId != null) {
            form.add("guide_id", guideId);
        }
        // try-with-resources closes the response once its body has been read whole as a string.
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "user/collection-api/" + path).post(form.build()).build()).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void favouritesAreDeletedOneThenAll() throws Exception {
        Activity home = Mine.tab(server, "13900000771");
        // The guide's star would send these.
        post("collect", "1");
        post("collect", "2");
        Activity collect = AppHarness.open(home, R.id.layout_my_collect);
        AppHarness.waitUntil(() -> AppHarness.texts(collect.getWindow().getDecorView()).contains("动火作业审批流程"));

        // title_enter switches the list into edit mode, where rows can be selected.
        AppHarness.tap(collect, R.id.title_enter);
        XRecyclerView list = collect.findViewById(R.id.rlv_content);
        // Position 0 is the header, so position 1 is the first favourite row; the wait below shows
        // which guide it held.
        AppHarness.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_item));
        AppHarness.tap(collect, R.id.btn_del);
        AppHarness.waitUntil(() -> !AppHarness.texts(collect.getWindow().getDecorView()).contains("受限空间作业指南"));
        assertTrue(AppHarness.texts(collect.getWindow().getDecorView()).contains("动火作业审批流程"));

        AppHarness.tap(collect, R.id.title_enter);
        AppHarness.tap(collect, R.id.iv_all_select);
        AppHarness.tap(collect, R.id.btn_del);
        AppHarness.waitUntil(() -> !AppHarness.texts(collect.getWindow().getDecorView()).contains("动火作业审批流程"));
        // Once everything is deleted, the title action is back to its starting label.
        assertEquals("编辑", Mine.text(collect, R.id.title_enter));
        // The api's index must report an empty list, so the deletes reached the server.
        assertTrue(post("index", null).contains("\"list\":[]"));
    }

    @Test
    public void scrollingToTheEndAddsTheNextPage() throws Exception {
        Activity home = Mine.tab(server, "13900000772");
        // 21 favourites are one more than the 20 the first page shows.
        for (int i = 1; i <= 21; i++) {
            post("collect", server.group(GuideEndpoints.class).addGuide(1, "岗位操作规程 " + i, "第" + i + "条").id);
        }
        Activity collect = AppHarness.open(home, R.id.layout_my_collect);
        XRecyclerView list = collect.findViewById(R.id.rlv_content);
        // The adapter count includes a header and a footer, hence the minus 2, so 20 rows means
        // one full page.
        AppHarness.waitUntil(() -> list.getAdapter().getItemCount() - 2 == 20);
        AppHarness.scrollToEnd(list);
        // Scrolling to the end loads the second page, bringing the rows to 21.
        AppHarness.waitUntil(() -> list.getAdapter().getItemCount() - 2 == 21);
    }
}
