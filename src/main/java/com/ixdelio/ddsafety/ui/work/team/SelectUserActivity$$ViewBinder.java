/*
 * Binds the views of SelectUserActivity's search-result screen into the activity's fields by id,
 * and connects the confirm button's click to onViewClicked. bind finds each required view in
 * source, casts it to the field's declared type and assigns it. unbind sets every field that bind
 * assigned back to null, so the activity stops holding those views.
 */
package com.ixdelio.ddsafety.ui.work.team;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class SelectUserActivity$$ViewBinder<T extends SelectUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, so each id listed here must
    // exist in the inflated layout; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.et_select, "field 'etSelect'");
    target.etSelect = finder.castView(view, R.id.et_select, "field 'etSelect'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_firm_name, "field 'tvFirmName'");
    target.tvFirmName = finder.castView(view, R.id.tv_firm_name, "field 'tvFirmName'");
    // A single lookup serves both the field and the click handler, so the error text names both.
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = finder.castView(view, R.id.btn_yes, "field 'btnYes'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive in quick
    // succession after one has been dispatched, so rapid taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_have_data, "field 'layoutHaveData'");
    target.layoutHaveData = finder.castView(view, R.id.layout_have_data, "field 'layoutHaveData'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
  }

  /**
   * Every field assigned in bind must be cleared here as well, or the activity would keep a
   * reference to that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.etSelect = null;
    target.ivSelect = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvDetail = null;
    target.ivSex = null;
    target.tvPhone = null;
    target.tvFirmName = null;
    target.btnYes = null;
    target.layoutHaveData = null;
    target.tvNoData = null;
  }
}
