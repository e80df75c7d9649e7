/*
 * Binds one user row's views into a UserListAdapter.ViewHolder. bind finds each required view by
 * id in the row's view, casts it and assigns it to the holder's field. unbind nulls every one of
 * those fields.
 */
package com.ixdelio.ddsafety.ui.work.team;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class UserListAdapter$ViewHolder$$ViewBinder<T extends UserListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header view's id is catalog, but it is bound to the field tvLetter.
    view = finder.findRequiredView(source, R.id.catalog, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.catalog, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.layout_user, "field 'layoutUser'");
    target.layoutUser = finder.castView(view, R.id.layout_user, "field 'layoutUser'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
  }

  /**
   * This must clear the same fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.tvLetter = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivSelect = null;
    target.layoutUser = null;
    target.tvHint = null;
  }
}
