/*
 * Binds TeamUserFragment's rvUser field to the R.id.rv_user view through ButterKnife, failing with
 * the field's description if the view is absent, and clears the field on unbind.
 */
package com.ixdelio.ddsafety.ui.msg.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class TeamUserFragment$$ViewBinder<T extends TeamUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_user, "field 'rvUser'");
    target.rvUser = finder.castView(view, R.id.rv_user, "field 'rvUser'");
  }

  @Override public void unbind(T target) {
    target.rvUser = null;
  }
}
