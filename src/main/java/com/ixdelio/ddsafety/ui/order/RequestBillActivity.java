/*
 * Collects invoice details for an order. initData reads the MakeOrderEntity passed under "entity",
 * shows its number, name, image, buyer and price, and creates the presenter. Tapping confirm
 * copies the trimmed form fields onto the entity and asks the presenter to apply for the invoice.
 * The presenter answers through updateSuccess, which shows a message and closes the screen, or
 * through updateFailure, which only shows the message so the user can edit and resubmit.
 */
package com.ixdelio.ddsafety.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.OrderAboutContract;
import com.ixdelio.ddsafety.data.entity.order.MakeOrderEntity;
import com.ixdelio.ddsafety.presenter.tranining.OrderAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;

public class RequestBillActivity extends BaseActivity implements OrderAboutContract.UpdateOrderView {

    @Bind(R.id.layout_user_info)
    LinearLayout layoutUserInfo;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_order_type)
    TextView tvOrderType;
    @Bind(R.id.tv_pay_user)
    TextView tvPayUser;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_location)
    EditText etLocation;
    @Bind(R.id.et_company)
    EditText etCompany;
    @Bind(R.id.et_user_no)
    EditText etUserNo;

    private MakeOrderEntity orderEntity;

    /**
     * Created in initData and also assigned to the inherited basePresenter field.
     */
    private OrderAboutPresenterImpl orderPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_bill);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle("申请发票");
    }

    @Override
    protected void initData() {
        basePresenter = orderPresenter = new OrderAboutPresenterImpl(this);
        orderEntity = (MakeOrderEntity) getIntent().getSerializableExtra("entity");
        tvOrderNo.setText("订单编号:" + orderEntity.getNumber());
        tvOrderType.setText(orderEntity.getName());
        GlideShowImageUtils.displayNetImage(this, orderEntity.getHead_url(), ivIcon, R.mipmap.ic_vip);
        // The buyer name wins when it is non-empty; otherwise the team name is shown. For example,
        // an empty buyer with a team name set shows the team name after the label.
        tvPayUser.setText("购买团队:" + (EmptyUtils.isNotEmpty(orderEntity.getBuyer()) ?
                orderEntity.getBuyer() : orderEntity.getTeam_name()));
        tvPrice.setText("¥" + orderEntity.getPrice());
    }

    @Override
    protected void fillData() {

    }


    @OnClick({R.id.layout_user_info, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                orderEntity.setPhone(etPhone.getText().toString().trim());
                orderEntity.setLocation(etLocation.getText().toString().trim());
                orderEntity.setCompany(etCompany.getText().toString().trim());
                orderEntity.setUserName(etName.getText().toString().trim());
                // order_id is preferred and the entity's id is the fallback: with order_id empty
                // and id "42", "42" is sent. The user number goes straight from its field and is
                // not stored on the entity, unlike the other four values.
                orderPresenter.applyInvoice(EmptyUtils.isNotEmpty(orderEntity.getOrder_id()) ?
                                orderEntity.getOrder_id() : orderEntity.getId(), orderEntity.getLocation(),
                        orderEntity.getPhone(), orderEntity.getCompany(), etUserNo.getText().toString().trim(),
                        orderEntity.getUserName());
                break;
        }
    }

    @Override
    public void updateSuccess() {
        // showError is used here only to display the success text before the screen closes.
        showError("提交成功");
        finish();
    }

    @Override
    public void updateFailure(String msg) {
        showError(msg);
    }
}
