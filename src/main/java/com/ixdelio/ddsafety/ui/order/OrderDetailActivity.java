/*
 * Shows one order's details, filled either from an order passed in the intent or from the
 * presenter when only an order id is given. initData chooses the path. Both paths fill the same
 * views with the order date, number, picture, name, team, price in three places, recipient, phone
 * and pay button visibility. onViewClicked then opens the pay screen with the held order, returns
 * to the main screen or opens the dialer.
 */
package com.ixdelio.ddsafety.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.libs.glide.GlideShowImageUtils;
import com.hy.libs.utils.DateUtil;
import com.hy.libs.utils.Strings;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.OrderAboutContract;
import com.ixdelio.ddsafety.data.entity.order.MakeOrderEntity;
import com.ixdelio.ddsafety.data.entity.order.OrderDetailEntity;
import com.ixdelio.ddsafety.presenter.tranining.OrderAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.MainActivity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;

public class OrderDetailActivity extends BaseActivity implements OrderAboutContract.OrderDetailView {

    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_order_type)
    TextView tvOrderType;
    @Bind(R.id.tv_pay_user)
    TextView tvPayUser;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_price2)
    TextView tvPrice2;
    @Bind(R.id.tv_count_price)
    TextView tvCountPrice;
    @Bind(R.id.tv_price_hint)
    TextView tvPriceHint;
    @Bind(R.id.btn_pay)
    Button btnPay;
    private OrderAboutPresenterImpl orderPresenter;
    /**
     * The order on show; it is set from the intent or by orderDetailSuccess, and handed on to the
     * pay screen.
     */
    private MakeOrderEntity entity;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // The view fields stay null until this bind runs, and both initData and orderDetailSuccess
        // write to them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle("订单详情");
    }

    @Override
    protected void initData() {
        // A non-empty orderId string wins: the detail is requested and shown later in
        // orderDetailSuccess. Otherwise the serialized order under the entity key is shown at
        // once.
        if (EmptyUtils.isNotEmpty(getIntent().getStringExtra("orderId"))) {
            basePresenter = orderPresenter = new OrderAboutPresenterImpl(this);
            orderPresenter.orderDetail(getIntent().getStringExtra("orderId"));
        } else {
            entity = (MakeOrderEntity) getIntent().getSerializableExtra("entity");

            // create_time is in seconds, so it is multiplied by 1000 as a long before formatting;
            // 90 becomes 90000 milliseconds.
            tvDate.setText("下单时间:" + DateUtil.formatDateTime(entity.getCreate_time() * 1000L, "yyyy-MM-dd HH:mm"));
            tvOrderNo.setText("订单编号:" + entity.getNumber());
            GlideShowImageUtils.displayNetImage(this, entity.getPicture(), ivIcon, R.mipmap.ic_vip);
            tvOrderType.setText(entity.getName());
            // The buyer name is preferred, and the team name is used when the buyer is empty.
            tvPayUser.setText("购买团队:" + (EmptyUtils.isNotEmpty(entity.getBuyer()) ? entity.getBuyer() : entity.getTeam_name()));

            tvPrice.setText("¥" + entity.getPrice());
            tvPrice2.setText("¥" + entity.getPrice());
            tvCountPrice.setText("¥" + entity.getPrice());

            // The recipient and phone views keep the layout's own text when the value is empty.
            if(!Strings.isNull(entity.getUserName())){
                tv_user_name.setText("收货人:  "+entity.getUserName());
            }

            if(!Strings.isNull(entity.getPhone())){
                tv_phone.setText("联系电话:  "+entity.getPhone());
            }

            // Pay flag 1 hides the pay button; any other value shows it.
            if(entity.getPay() == 1){
                btnPay.setVisibility(View.GONE);
            } else {
                btnPay.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void fillData() {

    }

    @OnClick({R.id.btn_pay, R.id.btn_home, R.id.btn_call_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                Intent it = new Intent(this, MakeOrderActivity.class);
                // Passes whichever order is held; when the screen was loaded by id, this is the
                // one stored by orderDetailSuccess.
                it.putExtra("entity", entity);
                startActivity(it);
                break;
            case R.id.btn_home:
                MApplication.getInstance().appManager.finishAllActivity(MainActivity.class);
                break;
            case R.id.btn_call_service:// 客服致电
                // Dial only fills in a fixed number; the user still confirms the call.
                Uri uri = Uri.parse("tel:01000000000");
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void orderDetailSuccess(OrderDetailEntity entity) {
        // The detail entity is stored in the MakeOrderEntity field, so the pay button can send it
        // on like an order from the list.
        this.entity = entity;
        tvDate.setText("下单时间:" + DateUtil.formatDateTime(entity.getCreate_time() * 1000L, "yyyy-MM-dd HH:mm"));
        tvOrderNo.setText("订单编号:" + entity.getNumber());
        GlideShowImageUtils.displayNetImage(this, entity.getPicture(), ivIcon, R.mipmap.ic_vip);
        tvOrderType.setText(entity.getName());
        // Unlike the intent path, the team name is shown directly and the recipient comes from the
        // address name.
        tvPayUser.setText("购买团队:" + entity.getTeam_name());
        tvPrice.setText("¥" + entity.getPrice());
        tvPrice2.setText("¥" + entity.getPrice());
        tvCountPrice.setText("¥" + entity.getPrice());

        if(!Strings.isNull(entity.getAddress_name())){
            tv_user_name.setText("收货人:  "+entity.getAddress_name());
        }

        if(!Strings.isNull(entity.getPhone())){
            tv_phone.setText("联系电话:  "+entity.getPhone());
        }

        if(entity.getPay() == 1){
            btnPay.setVisibility(View.GONE);
        } else {
            btnPay.setVisibility(View.VISIBLE);
        }
    }
}
