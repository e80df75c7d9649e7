/*
 * Connects RequestBillActivity's eleven view fields to their layout views and routes taps on the
 * user info block and the confirm button to the activity's onViewClicked, which switches on the
 * view id. Every lookup is required, so bind fails with the quoted description if the layout lacks
 * any id. The confirm button gets a listener but no field, so the activity never holds a reference
 * to it.
 */
package com.ixdelio.ddsafety.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class RequestBillActivity$$ViewBinder<T extends RequestBillActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The user info block is both stored and made clickable; its description names the field
        // and the method because both are bound to this one view.
        view = finder.findRequiredView(source, R.id.layout_user_info, "field 'layoutUserInfo' and method 'onViewClicked'");
        target.layoutUserInfo = finder.castView(view, R.id.layout_user_info, "field 'layoutUserInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
        target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
        view = finder.findRequiredView(source, R.id.tv_pay_user, "field 'tvPayUser'");
        target.tvPayUser = finder.castView(view, R.id.tv_pay_user, "field 'tvPayUser'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
        target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_location, "field 'etLocation'");
        target.etLocation = finder.castView(view, R.id.et_location, "field 'etLocation'");
        view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany'");
        target.etCompany = finder.castView(view, R.id.et_company, "field 'etCompany'");
        view = finder.findRequiredView(source, R.id.et_user_no, "field 'etUserNo'");
        target.etUserNo = finder.castView(view, R.id.et_user_no, "field 'etUserNo'");
        // Looked up only to attach the listener; the result is never cast or stored.
        view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
        // Debounced like the other listener, so a fast double tap on confirm does not send the
        // invoice request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the eleven fields set in bind; the confirm button has no field, and both click
     * listeners remain attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.layoutUserInfo = null;
        target.ivIcon = null;
        target.tvOrderType = null;
        target.tvPayUser = null;
        target.tvPrice = null;
        target.tvOrderNo = null;
        target.etName = null;
        target.etPhone = null;
        target.etLocation = null;
        target.etCompany = null;
        target.etUserNo = null;
    }
}
