/*
 * Binds the five views that TeamAddUserActivity marks with @Bind onto its fields, and sets them
 * back to null on unbind.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class TeamAddUserActivity$$ViewBinder<T extends TeamAddUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error; castView then converts the view to the field's declared type.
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

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to the old view hierarchy.
    target.etSelect = null;
    target.ivSelect = null;
    target.cityLv = null;
    target.refreshLayout = null;
    target.sideBar = null;
  }
}
