/*
 * Checks the mine tab of MainActivity: that it shows the user's profile from the server, that each
 * item opens its screen, and that the share popup closes after WeChat is chosen. Profile fields
 * are changed on the store's User object before the tab is opened, so the tab's request already
 * sees them. tearDown clears the WeChat test user that the share test sets.
 */
package com.ixdelio.ddsafety.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.ixdelio.ddsafety.AppHarness;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.mine.MyFragment;
import com.ixdelio.ddsafety.ui.MainActivity;
import com.ixdelio.ddsafety.widget.MLoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;
import standin.server.StandInServer;
import standin.server.User;

/** The mine tab and its items; sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        Wechat.clearTestUser();
        server.stop();
    }

    @Test
    public void tabShowsProfileAndOpensItems() throws Exception {
        Activity home = AppHarness.login(server, "13900000721");
        User me = server.store().userByPhone("13900000721");
        // These are changed after login but before the tab opens, so the profile request returns
        // them.
        me.signature = "安全第一";
        me.gender = 2;
        home.findViewById(R.id.rb_mine).performClick();
        AppHarness.waitUntil(() -> "安全第一".equals(Mine.text(home, R.id.tv_user_details)));
        assertEquals("用户0721", Mine.text(home, R.id.tv_nick_name));
        // gender 2 is expected to show the woman icon.
        assertEquals(R.mipmap.ic_woman, shadowOf(((ImageView) home.findViewById(R.id.iv_sex)).getDrawable()).getCreatedFromResId());

        // Map.of has no fixed order, which is fine because each tap's started intent is consumed
        // before the next tap.
        Map<Integer, String> items = Map.of(
                R.id.layout_head, "mine.userinfo.UserInfoActivity",
                R.id.layout_my_goods, "mine.goods.MyGoodsActivity",
                R.id.layout_my_collect, "mine.collect.MyCollectActivity",
                R.id.layout_faq, "mine.FAQActivity",
                R.id.layout_feedback, "mine.FeedbackActivity",
                R.id.layout_msg_list, "msg.activity.MailMessageActivity",
                R.id.layout_my_order, "order.MyOrderActivity",
                R.id.layout_user_setting, "mine.setting.UserSettingActivity");
        for (Map.Entry<Integer, String> item : items.entrySet()) {
            AppHarness.tap(home, item.getKey());
            assertEquals("com.ixdelio.ddsafety.ui." + item.getValue(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The shopping car item is expected to start no activity.
        AppHarness.tap(home, R.id.layout_shop_car);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void shareToWechatFromPopup() throws Exception {
        Wechat.setTestUser("wx-open-81", "微信用户", "");
        MainActivity home = (MainActivity) Mine.tab(server, "13900000811");
        AppHarness.tap(home, R.id.layout_share_dd);
        // The mine fragment is looked up by the rb_mine id as its tag, and its sharePop field is
        // read directly.
        MyFragment mine = (MyFragment) home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_mine));
        assertTrue(mine.sharePop.isShowing());
        mine.sharePop.getContentView().findViewById(R.id.layout_wx).performClick();
        assertFalse(mine.sharePop.isShowing());
        // After the share, neither the popup nor the loading dialog may be left showing.
        assertFalse(MLoadingDialog.isShow());
    }
}
