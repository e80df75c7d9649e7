/*
 * Binds CourseDetailActivity's eight views from its layout into the activity's fields and routes
 * clicks on the buy button to onViewClicked. unbind sets the same eight fields back to null, so
 * the field lists in bind and unbind have to stay in step.
 */
package com.ixdelio.ddsafety.ui.tranining.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is missing from the layout or
    // the view has the wrong type for the field.
    view = finder.findRequiredView(source, R.id.ic_icon, "field 'icIcon'");
    target.icIcon = finder.castView(view, R.id.ic_icon, "field 'icIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tv_use_date, "field 'tvUseDate'");
    target.tvUseDate = finder.castView(view, R.id.tv_use_date, "field 'tvUseDate'");
    view = finder.findRequiredView(source, R.id.tv_use_num, "field 'tvUseNum'");
    target.tvUseNum = finder.castView(view, R.id.tv_use_num, "field 'tvUseNum'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    // The buy button's handler calls the no-argument onViewClicked, so the activity's method must
    // keep that signature. Repeated taps that come before the first is handled are dropped by the
    // debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money1, "field 'tvMoney1'");
    target.tvMoney1 = finder.castView(view, R.id.tv_money1, "field 'tvMoney1'");
    view = finder.findRequiredView(source, R.id.tv_money2, "field 'tvMoney2'");
    target.tvMoney2 = finder.castView(view, R.id.tv_money2, "field 'tvMoney2'");
  }

  @Override
  public void unbind(T target) {
    target.icIcon = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvUseDate = null;
    target.tvUseNum = null;
    target.btnBuy = null;
    target.tvMoney1 = null;
    target.tvMoney2 = null;
  }
}
