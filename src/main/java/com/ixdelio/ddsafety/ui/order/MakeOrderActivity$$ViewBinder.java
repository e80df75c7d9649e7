/*
 * Looks up each view of the order screen by resource id in the given source, casts it to the
 * matching field type and stores it on a MakeOrderActivity. It also attaches click listeners to
 * four of those views, and each listener forwards to the activity's single onViewClicked handler.
 * bind must run after the layout is inflated, because findRequiredView fails when an id is absent.
 * The description string passed with each lookup names the field, so a failure reports which
 * binding broke. unbind clears the same twenty fields.
 */
package com.ixdelio.ddsafety.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

/**
 * T is bounded by MakeOrderActivity so that bind can assign the activity's package-private view
 * fields directly and call its onViewClicked method.
 */
public class MakeOrderActivity$$ViewBinder<T extends MakeOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, so each castView, and any setOnClickListener
    // after it, must come straight after its own findRequiredView.
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_pay_user, "field 'tvPayUser'");
    target.tvPayUser = finder.castView(view, R.id.tv_pay_user, "field 'tvPayUser'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.layout_order_info, "field 'layoutOrderInfo'");
    target.layoutOrderInfo = finder.castView(view, R.id.layout_order_info, "field 'layoutOrderInfo'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // The description names both the field and the method because this view is also the one that
    // gets a click listener just below.
    view = finder.findRequiredView(source, R.id.iv_request_bill, "field 'ivRequestBill' and method 'onViewClicked'");
    target.ivRequestBill = finder.castView(view, R.id.iv_request_bill, "field 'ivRequestBill'");
    // ButterKnife's DebouncingOnClickListener is meant to drop rapid repeat clicks, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onViewClicked can branch on its id, since all
        // four listeners share that one handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    // The resource id et_location feeds the field etAddress, so renaming either one means updating
    // both the id and the field name here.
    view = finder.findRequiredView(source, R.id.et_location, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_location, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany'");
    target.etCompany = finder.castView(view, R.id.et_company, "field 'etCompany'");
    view = finder.findRequiredView(source, R.id.et_user_no, "field 'etUserNo'");
    target.etUserNo = finder.castView(view, R.id.et_user_no, "field 'etUserNo'");
    view = finder.findRequiredView(source, R.id.layout_user_info, "field 'layoutUserInfo'");
    target.layoutUserInfo = finder.castView(view, R.id.layout_user_info, "field 'layoutUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'");
    target.tvPrice2 = finder.castView(view, R.id.tv_price2, "field 'tvPrice2'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    // btn_submit is cast to TextView, because that is the type of the btnSubmit field in the
    // activity.
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_select_pay_type, "field 'layoutPayType'");
    target.layoutPayType = finder.castView(view, R.id.layout_select_pay_type, "field 'layoutPayType'");
    // The Alipay and WeChat rows sit inside the pay-type panel, and tapping either row starts a
    // payment through onViewClicked.
    view = finder.findRequiredView(source, R.id.layout_alipay, "field 'layoutAlipay' and method 'onViewClicked'");
    target.layoutAlipay = finder.castView(view, R.id.layout_alipay, "field 'layoutAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_wx, "field 'layoutWx' and method 'onViewClicked'");
    target.layoutWx = finder.castView(view, R.id.layout_wx, "field 'layoutWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_alipay, "field 'tvSelectAlipay'");
    target.tvSelectAlipay = finder.castView(view, R.id.tv_select_alipay, "field 'tvSelectAlipay'");
    view = finder.findRequiredView(source, R.id.tv_select_wx, "field 'tvSelectWx'");
    target.tvSelectWx = finder.castView(view, R.id.tv_select_wx, "field 'tvSelectWx'");
  }

  /**
   * Clears the twenty view fields set by bind, in the same order; the click listeners attached in
   * bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvOrderType = null;
    target.tvPayUser = null;
    target.tvOrderNo = null;
    target.layoutOrderInfo = null;
    target.tvPrice = null;
    target.ivRequestBill = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etCompany = null;
    target.etUserNo = null;
    target.layoutUserInfo = null;
    target.tvPrice2 = null;
    target.btnSubmit = null;
    target.layoutPayType = null;
    target.layoutAlipay = null;
    target.layoutWx = null;
    target.tvSelectAlipay = null;
    target.tvSelectWx = null;
  }
}
