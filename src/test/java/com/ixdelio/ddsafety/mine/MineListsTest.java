/*
 * Checks three lists reached from the mine tab: goods from paid orders, the FAQ and its item
 * pages, and the address screens. Each test logs in a fresh user through Mine.tab and opens
 * screens with AppHarness.open. List contents are found by gathering all text under the window's
 * decor view with texts, polled with waitUntil until the server's answer shows.
 */
package com.ixdelio.ddsafety.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.WebviewActivity;
import com.ixdelio.ddsafety.ui.mine.address.UpdateAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.OrderEndpoints;
import standin.server.StandInServer;
import standin.server.Store;

/** My goods, the FAQ, my addresses. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String texts(Activity a) {
        // Collects the text of every view in the window, so a check can look for a row without
        // knowing its view ids.
        return AppHarness.texts(a.getWindow().getDecorView());
    }

    @Test
    public void myGoodsListsThePaidOnes() throws Exception {
        Activity home = Mine.tab(server, "13900000781");
        // A paid order, as the orders screens would leave it.
        OrderEndpoints.Order order = new OrderEndpoints.Order("1", "DD1", server.store().userByPhone("13900000781").uid,
                "1", "", 199.0, Store.now());
        order.paid = true;
        server.group(OrderEndpoints.class).orders.add(order);
        Activity goods = AppHarness.open(home, R.id.layout_my_goods);
        AppHarness.waitUntil(() -> texts(goods).contains("消防安全课程包"));
        assertEquals("我的商品", Mine.text(goods, R.id.tiele_title));
        assertTrue(texts(goods).contains("消防培训"));
    }

    @Test
    public void faqItemOpensItsPage() throws Exception {
        Activity faq = AppHarness.open(Mine.tab(server, "13900000782"), R.id.layout_faq);
        AppHarness.waitUntil(() -> texts(faq).contains("如何更换绑定的手机号?"));
        RecyclerView list = faq.findViewById(R.id.xrv_content);
        // Row 0 is the list's refresh header.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent page = shadowOf(faq).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The url and title extras come from the tapped entry.
        assertEquals("http://ms.app.example/user/rich/index?id=2", page.getStringExtra("url"));
        assertEquals("如何更换绑定的手机号?", page.getStringExtra("titleName"));
    }

    @Test
    public void addressesOfferANewAddressForm() throws Exception {
        Activity setting = AppHarness.open(Mine.tab(server, "13900000783"), R.id.layout_user_setting);
        Activity addresses = AppHarness.open(setting, R.id.layout_address);
        assertEquals("我的地址", Mine.text(addresses, R.id.tiele_title));
        // title_enter on the address list opens the form for a new address.
        Activity form = AppHarness.open(addresses, R.id.title_enter);
        assertEquals(UpdateAddressActivity.class, form.getClass());
        assertEquals("新增地址", Mine.text(form, R.id.tiele_title));
    }
}
