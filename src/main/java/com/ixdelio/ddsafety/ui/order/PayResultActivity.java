/*
 * Shows the outcome of a payment for the MakeOrderEntity passed in the intent under "orderEntity".
 * initUI reads the entity and picks the success look, initData fills in the recipient, order
 * number and price, and the three buttons go back, return home or open the order detail screen.
 * initData reads the field that initUI assigns, so initUI has to have run first.
 */
package com.ixdelio.ddsafety.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.libs.utils.Strings;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.order.MakeOrderEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.MainActivity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;

public class PayResultActivity extends BaseActivity {
    @Bind(R.id.ic_icon)
    ImageView icIcon;
    @Bind(R.id.btn_detail)
    Button btnDetail;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_home)
    Button btnHome;
    @Bind(R.id.layout_user_info)
    RelativeLayout layoutUserInfo;

    private MakeOrderEntity orderEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle("付款结果");
        orderEntity = (MakeOrderEntity) getIntent().getSerializableExtra("orderEntity");
        // Only a pay value of 1 counts as paid: the pay button is hidden and the success icon is
        // set. Any other value keeps the layout's default icon and leaves the pay button visible.
        if (orderEntity.getPay() == 1) {
            btnPay.setVisibility(View.GONE);
            icIcon.setImageResource(R.mipmap.ic_pay_success);
        }
    }

    @Override
    protected void initData() {
        // Recipient details are shown only when a user name exists; otherwise the whole user info
        // block is hidden, phone included.
        if (EmptyUtils.isNotEmpty(orderEntity.getUserName())) {
            tvUserName.setText("收货人:" + orderEntity.getUserName());
            tvUserPhone.setText("联系人:" + Strings.phoneHideNumber(orderEntity.getPhone()));
        } else {
            layoutUserInfo.setVisibility(View.GONE);
        }
        tvOrderNo.setText("订单编号:  "+orderEntity.getNumber());
        tvPrice.setText(orderEntity.getPrice());
    }

    @Override
    protected void fillData() {

    }


    @OnClick({R.id.btn_pay, R.id.btn_home, R.id.btn_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                finish();
                break;
            case R.id.btn_home:
                // Goes through the application's activity manager with MainActivity.class rather
                // than starting MainActivity directly.
                MApplication.getInstance().appManager.finishAllActivity(MainActivity.class);
                break;
            case R.id.btn_detail:
                Intent it = new Intent(this, OrderDetailActivity.class);
                // The entity is passed on under the key "entity", not the "orderEntity" key this
                // screen reads.
                it.putExtra("entity", orderEntity);
                startActivity(it);
                break;
        }
    }
}
