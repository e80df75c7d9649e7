/*
 * Generated ButterKnife binder for AddUserActivity: bind finds each required view by id, casts it
 * to the field's type and stores it on the activity, and unbind nulls the same five fields.
 */
package com.ixdelio.ddsafety.ui.work.team;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class AddUserActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.work.team.AddUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // this id, so a renamed id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.et_select, "field 'etSelect'");
    target.etSelect = finder.castView(view, R.id.et_select, "field 'etSelect'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.city_lv, "field 'cityLv'");
    target.cityLv = finder.castView(view, R.id.city_lv, "field 'cityLv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
  }

  /**
   * Only the view fields are cleared; listeners set on these views elsewhere are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.etSelect = null;
    target.ivSelect = null;
    target.cityLv = null;
    target.refreshLayout = null;
    target.sideBar = null;
  }
}
