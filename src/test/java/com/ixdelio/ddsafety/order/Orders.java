/*
 * Holds the steps the order and pay tests share. makeOrder goes through the UI: it logs in, adds a
 * team for the user, picks the first good on the training grid, and taps buy and the dialog's
 * confirm, ending on the order screen. add instead writes an Order straight into OrderEndpoints,
 * for tests that start at my orders. The rest find MyOrderFragment pages by ViewPager tag, count
 * and lay out their rows, and simulate a pull-down, text entry and toast reads.
 */
package com.ixdelio.ddsafety.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.order.MyOrderFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.OrderEndpoints;
import standin.server.StandInServer;
import standin.server.Store;
import standin.server.User;

/** Steps the order tests share: ordering a good, my orders and their rows, taps. */
final class Orders {
    private Orders() {
    }

    /**
     * A new user with one team orders the training tab's first good (消防安全课程包, 199.00) for
     * it; returns the order screen that opens.
     */
    static Activity makeOrder(StandInServer server, String phone) throws Exception {
        Activity home = AppHarness.login(server, phone);
        // The user gets a team so the buy flow has one to order for. PayTest sees it on the order
        // screen as 购买团队:安全一队.
        server.store().addTeam("安全一队", server.store().userByPhone(phone));
        AppHarness.waitUntil(() -> ((AdapterView<?>) home.findViewById(R.id.gv_goods)).getCount() > 0);
        AdapterView<?> goods = home.findViewById(R.id.gv_goods);
        // The clicked item view is built from the adapter, so the click does not depend on the
        // grid having laid out its children.
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        Activity detail = AppHarness.follow(home);
        AppHarness.waitUntil(() -> text(detail, R.id.tv_name).equals("消防安全课程包"));
        AppHarness.tap(detail, R.id.btn_buy);
        // Both checks are needed, because the latest dialog may be one without btn_sure.
        AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // The order screen is started after the confirm is handled, so the wait lasts until it is
        // queued before following it.
        AppHarness.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return AppHarness.follow(detail);
    }

    /** The only order of the user on the server. */
    static OrderEndpoints.Order order(StandInServer server, String phone) {
        String uid = server.store().userByPhone(phone).uid;
        // Takes the first order whose uid matches, and orElseThrow fails when the user has none.
        return server.group(OrderEndpoints.class).orders.stream().filter(o -> o.uid.equals(uid)).findFirst().orElseThrow();
    }

    /** An order of good 1 by the user for a new team of theirs, as the training screens make it. */
    static OrderEndpoints.Order add(StandInServer server, String phone, String team, boolean paid) {
        synchronized (server.store()) {
            User u = server.store().userByPhone(phone);
            // One nextId value serves as the order id, the number suffix and the create-time
            // offset. For example, id 7 gives number DD7 and a create time of now + 7.
            String id = String.valueOf(server.store().nextId());
            // "1" is the good, the one PayTest's paidTheme checks, and each order also creates a
            // new team named team for the user.
            OrderEndpoints.Order o = new OrderEndpoints.Order(id, "DD" + id, u.uid, "1",
                    server.store().addTeam(team, u).id, 199.0, Store.now() + Long.parseLong(id));
            o.paid = paid;
            if (paid) {
                // payTime and payType are set only for paid orders.
                o.payTime = Store.now();
                o.payType = "支付宝";
            }
            server.group(OrderEndpoints.class).orders.add(o);
            return o;
        }
    }

    /** My orders, opened from the mine tab of the home screen. */
    static Activity myOrders(Activity home) throws Exception {
        home.findViewById(R.id.rb_mine).performClick();
        // Idling lets the mine tab's views come up before layout_my_order is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppHarness.tap(home, R.id.layout_my_order);
        return AppHarness.follow(home);
    }

    /** The page (0 all, 1 unpaid, 2 paid) of my orders. */
    static MyOrderFragment page(Activity orders, int page) {
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>. A page
        // not yet created gives null.
        return (MyOrderFragment) ((FragmentActivity) orders).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_order + ":" + page);
    }

    /** Rows of the page's list (without its refresh header and load-more footer). */
    static int rows(MyOrderFragment page) {
        // Minus 2 for the refresh header and load-more footer, so an empty list gives 0.
        return ((RecyclerView) page.getView()).getAdapter().getItemCount() - 2;
    }

    /** Row (from 0) of the page's list, laid out. */
    static View row(MyOrderFragment page, int row) {
        RecyclerView list = (RecyclerView) page.getView();
        // A fixed 480 by 8000 px layout places many rows at once, so rows beyond a normal screen
        // height still get view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        // Position row + 1 skips the refresh header.
        return list.findViewHolderForAdapterPosition(row + 1).itemView;
    }

    /** A finger's drag down the page's list, from near its top by 300 px, then lifted. */
    static void pullDown(MyOrderFragment page) {
        View list = page.getView();
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 20, moves in 20 px steps to 320 and lifts there, a 300 px
        // drag. Each event's time follows its y.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 320; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 320, 0));
    }

    static void type(Activity on, int viewId, String text) {
        ((TextView) on.findViewById(viewId)).setText(text);
    }

    static String text(Activity on, int viewId) {
        return ((TextView) on.findViewById(viewId)).getText().toString();
    }

    static String text(View row, int viewId) {
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
