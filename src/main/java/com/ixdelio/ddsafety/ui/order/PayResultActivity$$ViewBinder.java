/*
 * Connects PayResultActivity's ten view fields to the views with matching ids in bind, and sends
 * taps on the pay, home and detail buttons to the activity's single onViewClicked handler, which
 * tells them apart by view id. Each lookup uses findRequiredView, so a layout missing any of these
 * ids makes bind fail with the quoted field description in the error rather than leaving a null
 * field. unbind clears every field it set.
 */
package com.ixdelio.ddsafety.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same local view variable is reused for every lookup; each castView call casts it to
        // the type of the field being assigned.
        view = finder.findRequiredView(source, R.id.ic_icon, "field 'icIcon'");
        target.icIcon = finder.castView(view, R.id.ic_icon, "field 'icIcon'");
        view = finder.findRequiredView(source, R.id.btn_detail, "field 'btnDetail' and method 'onViewClicked'");
        target.btnDetail = finder.castView(view, R.id.btn_detail, "field 'btnDetail'");
        // A debouncing listener is used so that a quick double tap does not run onViewClicked
        // twice, for example starting the detail screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
        target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
        view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
        target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
        view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
        target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'onViewClicked'");
        target.btnHome = finder.castView(view, R.id.btn_home, "field 'btnHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_user_info, "field 'layoutUserInfo'");
        target.layoutUserInfo = finder.castView(view, R.id.layout_user_info, "field 'layoutUserInfo'");
    }

    /**
     * Only fields are cleared; the click listeners set in bind stay on the views and still hold
     * the target.
     */
    @Override
    public void unbind(T target) {
        target.icIcon = null;
        target.btnDetail = null;
        target.btnPay = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.tvPayType = null;
        target.tvOrderNo = null;
        target.tvPrice = null;
        target.btnHome = null;
        target.layoutUserInfo = null;
    }
}
