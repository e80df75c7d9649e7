package com.ixdelio.ddsafety.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import standin.server.StandInServer;

/** J77: my favourites, listed, all selected and cancelled. */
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

    @Test
    public void favouritesListAndCancel() throws Exception {
        Activity home = Mine.tab(server, "13900000771");
        // The guide's star (J70) would send this.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "user/collection-api/collect")
                .post(new FormBody.Builder().add("guide_id", "1")
                        .add("access_token", AccessTokenCache.get().getAccess_token()).build()).build()).execute().close();
        Activity collect = AppHarness.open(home, R.id.layout_my_collect);
        AppHarness.waitUntil(() -> AppHarness.texts(collect.getWindow().getDecorView()).contains("动火作业审批流程"));

        AppHarness.tap(collect, R.id.title_enter);
        AppHarness.tap(collect, R.id.iv_all_select);
        AppHarness.tap(collect, R.id.btn_del);
        AppHarness.waitUntil(() -> !AppHarness.texts(collect.getWindow().getDecorView()).contains("动火作业审批流程"));
        assertEquals("编辑", Mine.text(collect, R.id.title_enter));
    }
}
