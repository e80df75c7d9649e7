/*
 * Exercises the course-goods screens against a StandInServer that each test starts fresh and stops
 * afterwards, logging in a different phone through Training.tab so that no user carries state into
 * another test. Screens are reached in two ways: by tapping an item and following the intent it
 * starts, or by building an activity directly from a chosen Intent. The ordering tests add teams
 * to the server store and then read back the orders OrderEndpoints recorded, so the assertions
 * cover both what the screen shows and what the server received.
 */
package com.ixdelio.ddsafety.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.order.MakeOrderEntity;
import com.ixdelio.ddsafety.ui.contacts.activity.AddDTeamActivity;
import com.ixdelio.ddsafety.ui.order.MakeOrderActivity;
import com.ixdelio.ddsafety.ui.tranining.course.CourseDetailActivity;
import com.ixdelio.ddsafety.ui.tranining.course.CourseGoodsActivity;
import com.ixdelio.ddsafety.ui.work.team.CreateTeamActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.OrderEndpoints;
import standin.server.StandInServer;

/** Course goods by category, a good's detail and ordering it for a team. */
@RunWith(RobolectricTestRunner.class)
public class CourseGoodsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // A new server per test keeps users, teams and orders from one test out of the next.
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The detail of the tab's first good, once loaded. */
    private Activity good(String phone) throws Exception {
        Activity home = Training.tab(server, phone);
        // The detail fills its views only after its request returns, so the helper waits until the
        // expected name appears before handing the screen back.
        Training.tapItem(home, R.id.gv_goods, 0);
        Activity detail = AppHarness.follow(home);
        AppHarness.waitUntil(() -> Training.text(detail, R.id.tv_name).equals("消防安全课程包"));
        return detail;
    }

    @Test
    public void goodsAreShownByCategory() throws Exception {
        // The category list must hold both entries before the first category's name and its single
        // course are checked.
        Activity goods = AppHarness.open(Training.tab(server, "13940000001"), R.id.layout_goods);
        assertEquals(CourseGoodsActivity.class, goods.getClass());
        AppHarness.waitUntil(() -> Training.count(goods, R.id.lv_cate) == 2);
        assertEquals("消防培训", Training.text(goods, R.id.tv_cate_name));
        assertEquals(1, Training.count(goods, R.id.gv_course));

        // Tapping the second category swaps both the shown name and the course grid; the grid's
        // first item then starts the detail with id "2".
        Training.tapItem(goods, R.id.lv_cate, 1);
        assertEquals("综合培训", Training.text(goods, R.id.tv_cate_name));
        Training.tapItem(goods, R.id.gv_course, 0);
        Intent detail = shadowOf(goods).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
    }

    @Test
    public void priceIsSplitWhereTheLocaleWritesADecimalComma() throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        // The default locale is JVM-wide, so it is restored in finally. Under this locale a
        // locale-aware format of 199.00 would read 199,00, yet both views are still expected to
        // show the dot form.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            Activity detail = good("13940000005");
            assertEquals("199", Training.text(detail, R.id.tv_money1));
            assertEquals(".00", Training.text(detail, R.id.tv_money2));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void goodIsOrderedForTheChosenTeam() throws Exception {
        Activity detail = good("13940000002");
        assertEquals("199", Training.text(detail, R.id.tv_money1));
        assertEquals(".00", Training.text(detail, R.id.tv_money2));
        assertEquals("使用期限:自购买之日起365天", Training.text(detail, R.id.tv_use_date));
        // Both teams are added after the detail has loaded, so the spinner count of 2 holds only
        // if the team list is fetched when buying.
        server.store().addTeam("安全一队", server.store().userByPhone("13940000002"));
        String team = server.store().addTeam("安全二队", server.store().userByPhone("13940000002")).id;

        AppHarness.tap(detail, R.id.btn_buy);
        AppHarness.waitUntil(() -> Training.dialog() != null);
        Spinner teams = (Spinner) Training.dialog().findViewById(R.id.sp_team);
        assertEquals(2, teams.getCount());
        // Position 1 is the second team. Idling the main looper delivers the spinner's selection
        // callback before the confirm tap reads the choice.
        teams.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Training.tapDialog(R.id.btn_sure);
        // The order is created by a request, so the test waits for the order screen to be started.
        AppHarness.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);

        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(MakeOrderActivity.class.getName(), order.getComponent().getClassName());
        MakeOrderEntity entity = (MakeOrderEntity) order.getSerializableExtra("entity");
        assertEquals("消防安全课程包", entity.getName());
        assertEquals("安全二队", entity.getTeam_name());
        assertEquals("199.00", entity.getPrice());
        // The first recorded order must carry the chosen team's id, share its id with the entity
        // passed to MakeOrderActivity, and stay unpaid, since no payment has confirmed it.
        OrderEndpoints.Order made = server.group(OrderEndpoints.class).orders.get(0);
        assertEquals(team, made.teamId);
        assertEquals(entity.getId(), made.id);
        assertEquals(false, made.paid);
    }

    @Test
    public void withoutTeamTheUserIsSentToCreateOrJoinOne() throws Exception {
        // This user belongs to no team, so buying shows a dialog that offers to create or join one
        // instead of a team spinner.
        Activity detail = good("13940000003");
        AppHarness.tap(detail, R.id.btn_buy);
        AppHarness.waitUntil(() -> Training.dialog() != null);
        Training.tapDialog(R.id.btn_create_team);
        assertEquals(CreateTeamActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Buying again shows the dialog anew for the join path.
        AppHarness.tap(detail, R.id.btn_buy);
        AppHarness.waitUntil(() -> Training.dialog() != null);
        Training.tapDialog(R.id.btn_add_team);
        assertEquals(AddDTeamActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Neither path may record an order.
        assertEquals(0, server.group(OrderEndpoints.class).orders.size());
    }

    @Test
    public void goodWithoutIdIsNotRequested() throws Exception {
        // Logging in first leaves the missing "id" extra as the only reason for no request.
        Training.tab(server, "13940000004");
        // setup runs create, start and resume, so the toast is expected at once, with the name
        // left empty and no dialog shown.
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class, new Intent()).setup().get();
        assertEquals("缺少商品的相关参数", Training.toast());
        assertEquals("", Training.text(detail, R.id.tv_name));
        assertNull(Training.dialog());
    }
}
