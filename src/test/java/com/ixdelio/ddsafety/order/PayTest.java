/*
 * Drives the pay flow from an order made through Orders.makeOrder to the result screen.
 * PayTask.setTestPaid decides whether the Alipay step reports success. The tests check the unpaid
 * and paid results and what the server recorded, and that the invoice checks stop payment before
 * anything starts. They also check WeChat Pay loading its config but finding no app, and the
 * result screen's three buttons.
 */
package com.ixdelio.ddsafety.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.order.MakeOrderEntity;
import com.ixdelio.ddsafety.ui.order.OrderDetailActivity;
import com.ixdelio.ddsafety.ui.order.PayResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.server.OrderEndpoints;
import standin.server.StandInServer;

/** Pay with Alipay (invoice checks, unpaid and paid results), WeChat Pay, the result screen. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        // The paid flag is set by some tests and reset here, so it cannot carry into the next
        // test.
        PayTask.setTestPaid(false);
        server.stop();
    }

    /** Opens the pay panel and picks Alipay. */
    private static void payWithAlipay(Activity order) {
        // Submit only opens the pay-type panel, and layout_alipay picks the channel.
        AppHarness.tap(order, R.id.btn_submit);
        assertEquals(View.VISIBLE, order.findViewById(R.id.layout_select_pay_type).getVisibility());
        AppHarness.tap(order, R.id.layout_alipay);
    }

    private static Activity result(Activity order) throws Exception {
        // The result screen is started after the pay step returns, so the wait lasts until it is
        // queued.
        AppHarness.waitUntil(() -> shadowOf(order).peekNextStartedActivity() != null);
        return AppHarness.follow(order);
    }

    @Test
    public void alipayLeftUnpaidShowsTheUnpaidResult() throws Exception {
        Activity order = Orders.makeOrder(server, "13950000001");
        assertEquals("购买团队:安全一队", Orders.text(order, R.id.tv_pay_user));
        payWithAlipay(order);
        Activity result = result(order);
        assertEquals(PayResultActivity.class, result.getClass());
        // An unpaid result offers btn_pay to try again and hides the invoice info, as no invoice
        // was requested.
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_pay).getVisibility());
        assertEquals("199.00", Orders.text(result, R.id.tv_price));
        assertEquals(View.GONE, result.findViewById(R.id.layout_user_info).getVisibility());
        OrderEndpoints.Order o = Orders.order(server, "13950000001");
        assertFalse(o.paid);
        // paidTheme stays false for good "1" while the order is unpaid.
        assertFalse(server.group(OrderEndpoints.class).paidTheme(server.store(),
                server.store().userByPhone("13950000001"), "1"));
    }

    @Test
    public void alipayPaidWithInvoiceMakesTheOrderPaidAndUnlocksItsTheme() throws Exception {
        PayTask.setTestPaid(true);
        Activity order = Orders.makeOrder(server, "13950000002");
        // iv_request_bill turns the invoice on and shows the invoice fields.
        AppHarness.tap(order, R.id.iv_request_bill);
        Orders.type(order, R.id.et_name, "张三");
        Orders.type(order, R.id.et_phone, "13950000002");
        Orders.type(order, R.id.et_location, "北京市朝阳区安全路1号");
        Orders.type(order, R.id.et_company, "叮叮安防");
        payWithAlipay(order);
        Activity result = result(order);
        assertEquals(View.GONE, result.findViewById(R.id.btn_pay).getVisibility());
        assertEquals("收货人:张三", Orders.text(result, R.id.tv_user_name));
        // The phone keeps its first three and last four digits, with the middle four replaced by
        // stars.
        assertEquals("联系人:139****0002", Orders.text(result, R.id.tv_user_phone));
        OrderEndpoints.Order o = Orders.order(server, "13950000002");
        assertTrue(o.paid);
        assertEquals("支付宝", o.payType);
        assertTrue(o.invoice);
        assertEquals("北京市朝阳区安全路1号", o.location);
        // Paying for good "1" unlocks its theme for the user on the server.
        assertTrue(server.group(OrderEndpoints.class).paidTheme(server.store(),
                server.store().userByPhone("13950000002"), "1"));
    }

    @Test
    public void invoiceNeedsNameAddressAndAPhoneNumber() throws Exception {
        PayTask.setTestPaid(true);
        Activity order = Orders.makeOrder(server, "13950000003");
        AppHarness.tap(order, R.id.iv_request_bill);
        assertEquals(View.VISIBLE, order.findViewById(R.id.layout_user_info).getVisibility());
        // Each attempt fails on the first bad field, in order: the name, then the location, then a
        // phone that fails the format check.
        payWithAlipay(order);
        assertEquals("请输入收货人姓名", Orders.toast());
        Orders.type(order, R.id.et_name, "张三");
        payWithAlipay(order);
        assertEquals("请输入具体位置", Orders.toast());
        Orders.type(order, R.id.et_location, "北京市朝阳区安全路1号");
        Orders.type(order, R.id.et_phone, "1234");
        payWithAlipay(order);
        assertEquals("联系方式格式错误", Orders.toast());
        // No activity was started and the order stays unpaid, so the checks run before any
        // payment.
        assertNull(shadowOf(order).peekNextStartedActivity());
        assertFalse(Orders.order(server, "13950000003").paid);
    }

    @Test
    public void weChatPayFindsNoWeChatApp() throws Exception {
        Activity order = Orders.makeOrder(server, "13950000004");
        AppHarness.tap(order, R.id.btn_submit);
        AppHarness.tap(order, R.id.layout_wx);
        // The WeChat config reaches Constant.WxConfig from the server, and MCH_ID changing shows
        // it has arrived.
        AppHarness.waitUntil(() -> Constant.WxConfig.MCH_ID.equals("1000000001"));
        assertEquals("wx00000000000dd001", Constant.WxConfig.APP_ID);
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_select_wx).getVisibility());
        assertNull(shadowOf(order).peekNextStartedActivity());
        assertFalse(Orders.order(server, "13950000004").paid);
        // The OpenSDK finds no WeChat app to send the pay request to.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> String.valueOf(l.msg).contains("sendReq failed")));
    }

    @Test
    public void resultButtonsPayAgainShowTheOrderOrGoHome() throws Exception {
        Activity order = Orders.makeOrder(server, "13950000005");
        payWithAlipay(order);
        Activity result = result(order);

        // btn_detail starts OrderDetailActivity with the same order's entity.
        AppHarness.tap(result, R.id.btn_detail);
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Orders.order(server, "13950000005").id, ((MakeOrderEntity) detail.getSerializableExtra("entity")).getId());

        AppHarness.tap(result, R.id.btn_pay);
        // btn_pay closes only the result screen, leaving the order screen open to pay again.
        assertTrue(result.isFinishing());
        assertFalse(order.isFinishing());

        payWithAlipay(order);
        Activity again = result(order);
        // btn_home closes both the result screen and the order screen beneath it.
        AppHarness.tap(again, R.id.btn_home);
        assertTrue(again.isFinishing());
        assertTrue(order.isFinishing());
    }
}
