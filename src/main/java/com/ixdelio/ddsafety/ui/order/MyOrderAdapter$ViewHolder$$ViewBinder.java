/*
 * Wires the order list row's views to its view holder fields and routes taps on the delete icon
 * and both buttons to the holder's onViewClicked. bind looks up each id in the row, casts it to
 * the field's widget type and stores it. unbind nulls the same eight fields, so the holder keeps
 * no views once released.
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
 * Generic over the holder type, so a subclass of the holder can reuse this binder; only fields
 * declared on MyOrderAdapter.ViewHolder are touched.
 */
public class MyOrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the row,
        // so every id listed here must exist in the row layout.
        view = (View) finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
        target.tvOrderNo = (TextView) finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
        view = (View) finder.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
        target.ivDel = (ImageView) finder.castView(view, R.id.iv_del, "field 'ivDel'");
        // Debouncing drops a click that arrives before the previous one has been handled, so a
        // double tap on delete sends one callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
        target.tvOrderType = (TextView) finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_user, "field 'tvPayUser'");
        target.tvPayUser = (TextView) finder.castView(view, R.id.tv_pay_user, "field 'tvPayUser'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        // The layout ids btn_left and btn_right land in fields btn1 and btn2; the fragment's click
        // handler switches on the layout ids, not the field names.
        view = (View) finder.findRequiredView(source, R.id.btn_left, "field 'btn1' and method 'onViewClicked'");
        target.btn1 = (Button) finder.castView(view, R.id.btn_left, "field 'btn1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_right, "field 'btn2' and method 'onViewClicked'");
        target.btn2 = (Button) finder.castView(view, R.id.btn_right, "field 'btn2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvOrderNo = null;
        target.ivDel = null;
        target.ivIcon = null;
        target.tvOrderType = null;
        target.tvPayUser = null;
        target.tvPrice = null;
        target.btn1 = null;
        target.btn2 = null;
    }
}
