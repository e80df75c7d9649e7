/*
 * Exercises the my-orders screen against orders written straight into the server's OrderEndpoints.
 * It covers the state pages and paging, cancelling an unpaid order and deleting a paid one,
 * requesting an invoice, the detail screen's pay and call buttons, and the consumption records.
 * Each test logs in its own phone number so orders never mix, seeds through Orders.add, opens my
 * orders from the mine tab, and reads MyOrderFragment pages by their ViewPager tag. Row counts are
 * polled, then the server's Order objects are checked for the flags the app's requests set.
 */
package com.ixdelio.ddsafety.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.order.MakeOrderEntity;
import com.ixdelio.ddsafety.ui.order.MakeOrderActivity;
import com.ixdelio.ddsafety.ui.order.MyOrderFragment;
import com.ixdelio.ddsafety.ui.order.OrderDetailActivity;
import com.ixdelio.ddsafety.ui.order.PayRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.OrderEndpoints;
import standin.server.StandInServer;

/** My orders by state, cancel/delete, invoice, detail, consumption records. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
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
    public void ordersAreListedByStateAndPaged() throws Exception {
        Activity home = AppHarness.login(server, "13960000001");
        // 21 orders are seeded with only the first paid, one more than the 20 rows the first load
        // shows, so onLoadMore must fetch exactly one more.
        for (int i = 0; i < 21; i++) {
            Orders.add(server, "13960000001", "队" + i, i == 0);
        }
        Activity orders = Orders.myOrders(home);
        assertEquals("我的订单", Orders.text(orders, R.id.tiele_title));
        MyOrderFragment all = Orders.page(orders, 0);
        AppHarness.waitUntil(() -> Orders.rows(all) == 20);
        View newest = Orders.row(all, 0);
        // Row 0 is 队20, the last order added, because add gives later orders a later create time
        // (now plus the id).
        assertEquals("购买团队:队20", Orders.text(newest, R.id.tv_pay_user));
        assertEquals("¥199.00", Orders.text(newest, R.id.tv_price));
        // An unpaid row offers cancel on the left and pay on the right.
        assertEquals("取消订单", Orders.text(newest, R.id.btn_left));
        assertEquals("去付款", Orders.text(newest, R.id.btn_right));
        // Called directly instead of scrolling the list to its footer.
        all.onLoadMore();
        AppHarness.waitUntil(() -> Orders.rows(all) == 21);

        AppHarness.tap(orders, R.id.tv_paid);
        MyOrderFragment paid = Orders.page(orders, 2);
        AppHarness.waitUntil(() -> paid != null && Orders.rows(paid) == 1);
        // The paid page holds only 队0, and a paid row offers after-sales service and an invoice
        // request.
        assertEquals("售后服务", Orders.text(Orders.row(paid, 0), R.id.btn_left));
        assertEquals("申请发票", Orders.text(Orders.row(paid, 0), R.id.btn_right));
        // The other 20 orders are unpaid, so the unpaid page's first load already shows them all.
        assertEquals(20, Orders.rows(Orders.page(orders, 1)));
    }

    @Test
    public void ordersAreCancelledAndDeleted() throws Exception {
        Activity home = AppHarness.login(server, "13960000002");
        OrderEndpoints.Order first = Orders.add(server, "13960000002", "一队", false);
        OrderEndpoints.Order second = Orders.add(server, "13960000002", "二队", true);
        MyOrderFragment all = Orders.page(Orders.myOrders(home), 0);
        AppHarness.waitUntil(() -> Orders.rows(all) == 2);

        // Row 1 is first, the older unpaid order. Cancelling it removes it from the all page and
        // marks it cancelled on the server.
        AppHarness.tap(Orders.row(all, 1).findViewById(R.id.btn_left));
        AppHarness.waitUntil(() -> Orders.rows(all) == 1);
        assertEquals("操作成功", Orders.toast());
        assertTrue(first.cancelled);

        // Deleting the paid order removes its row and leaves it both deleted and still paid on the
        // server.
        AppHarness.tap(Orders.row(all, 0).findViewById(R.id.iv_del));
        AppHarness.waitUntil(() -> Orders.rows(all) == 0);
        assertTrue(second.deleted);
        assertTrue(second.paid);
    }

    @Test
    public void invoiceIsRequestedForAPaidOrder() throws Exception {
        Activity home = AppHarness.login(server, "13960000003");
        OrderEndpoints.Order order = Orders.add(server, "13960000003", "一队", true);
        Activity orders = Orders.myOrders(home);
        MyOrderFragment all = Orders.page(orders, 0);
        AppHarness.waitUntil(() -> Orders.rows(all) == 1);
        AppHarness.tap(Orders.row(all, 0).findViewById(R.id.btn_right));
        // btn_right on a paid row opens the invoice form, which shows the order number.
        Activity bill = AppHarness.follow(orders);
        assertEquals("订单编号:" + order.number, Orders.text(bill, R.id.tv_order_no));
        Orders.type(bill, R.id.et_name, "张三");
        Orders.type(bill, R.id.et_location, "北京市朝阳区安全路1号");
        Orders.type(bill, R.id.et_phone, "010-12345678");
        AppHarness.tap(bill, R.id.bt_confirm);
        AppHarness.waitUntil(bill::isFinishing);
        assertEquals("提交成功", Orders.toast());
        assertTrue(order.invoice);
        assertEquals("010-12345678", order.phone);

        // A pull-down refresh reloads the rows, so btn_right picks up the invoice state from the
        // server.
        Orders.pullDown(all);
        AppHarness.waitUntil(() -> Orders.text(Orders.row(all, 0), R.id.btn_right).equals("发票已申请"));
        AppHarness.tap(Orders.row(all, 0).findViewById(R.id.btn_right));
        // Once an invoice has been requested, the same button only answers with a toast.
        assertEquals("您已申请发票", Orders.toast());
    }

    @Test
    public void orderDetailPaysAgainAndCallsService() throws Exception {
        Activity home = AppHarness.login(server, "13960000004");
        OrderEndpoints.Order order = Orders.add(server, "13960000004", "一队", false);
        Activity orders = Orders.myOrders(home);
        MyOrderFragment all = Orders.page(orders, 0);
        AppHarness.waitUntil(() -> Orders.rows(all) == 1);
        AppHarness.tap(Orders.row(all, 0));
        Activity detail = AppHarness.follow(orders);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        AppHarness.waitUntil(() -> Orders.text(detail, R.id.tv_order_no).equals("订单编号:" + order.number));
        assertEquals("消防安全课程包", Orders.text(detail, R.id.tv_order_type));
        assertEquals("购买团队:一队", Orders.text(detail, R.id.tv_pay_user));

        AppHarness.tap(detail, R.id.btn_pay);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(MakeOrderActivity.class.getName(), pay.getComponent().getClassName());
        // Paying again hands MakeOrderActivity a MakeOrderEntity carrying the same order id.
        assertEquals(order.id, ((MakeOrderEntity) pay.getSerializableExtra("entity")).getId());

        AppHarness.tap(detail, R.id.btn_call_service);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // ACTION_DIAL only opens the dialer with the service number filled in.
        assertEquals("tel:01000000000", call.getDataString());
    }

    @Test
    public void consumptionRecordsListThePayments() throws Exception {
        Activity home = AppHarness.login(server, "13960000005");
        OrderEndpoints.Order order = Orders.add(server, "13960000005", "一队", true);
        OrderEndpoints.Order unpaid = Orders.add(server, "13960000005", "二队", false);
        Activity orders = Orders.myOrders(home);
        AppHarness.tap(orders, R.id.title_enter);
        Activity records = AppHarness.follow(orders);
        assertEquals(PayRecordActivity.class, records.getClass());
        // The good's name appearing anywhere in the window shows the records have loaded.
        AppHarness.waitUntil(() -> AppHarness.texts(records.getWindow().getDecorView()).contains("消防安全课程包"));
        String texts = AppHarness.texts(records.getWindow().getDecorView());
        assertTrue(texts.contains("订单编号:" + order.number));
        assertTrue(texts.contains("-¥199.00"));
        assertTrue(texts.contains("支付宝"));
        // The unpaid order's number must be absent, since only payments are listed.
        assertFalse(texts.contains(unpaid.number));
    }
}
