/*
 * Connects the order detail screen's views to the activity's fields and sends taps on the pay,
 * home and call-service buttons to onViewClicked. bind resolves each id against the activity,
 * casts it and stores it. unbind nulls the twelve stored fields.
 */
package com.ixdelio.ddsafety.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

/**
 * T may be the activity or a subclass; the binder only touches fields declared on
 * OrderDetailActivity.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted description when the layout lacks the id, so a missing
        // view shows up during binding rather than later, when initData writes to it.
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
        target.tvOrderNo = (TextView) finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
        view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
        target.tvOrderType = (TextView) finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_user, "field 'tvPayUser'");
        target.tvPayUser = (TextView) finder.castView(view, R.id.tv_pay_user, "field 'tvPayUser'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'");
        target.tvPrice2 = (TextView) finder.castView(view, R.id.tv_price2, "field 'tvPrice2'");
        view = (View) finder.findRequiredView(source, R.id.tv_count_price, "field 'tvCountPrice'");
        target.tvCountPrice = (TextView) finder.castView(view, R.id.tv_count_price, "field 'tvCountPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_price_hint, "field 'tvPriceHint'");
        target.tvPriceHint = (TextView) finder.castView(view, R.id.tv_price_hint, "field 'tvPriceHint'");
        view = (View) finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = (Button) finder.castView(view, R.id.btn_pay, "field 'btnPay'");
        // All three listeners call the same onViewClicked, which tells the buttons apart by view
        // id. Debouncing drops a second tap that arrives before the first is handled, so pay does
        // not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
        target.tv_user_name = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        // The call-service and home buttons are looked up only to attach listeners and have no
        // field, so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.btn_call_service, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_home, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the activity drop its views once unbound; the listeners stay on
        // the views themselves.
        target.tvDate = null;
        target.tvOrderNo = null;
        target.ivIcon = null;
        target.tvOrderType = null;
        target.tvPayUser = null;
        target.tvPrice = null;
        target.tvPrice2 = null;
        target.tvCountPrice = null;
        target.tvPriceHint = null;
        target.btnPay = null;
        target.tv_user_name = null;
        target.tv_phone = null;
    }
}
