/*
 * Binds TeamOrganizeFragment's rvOrganize field to the R.id.rv_organize view through ButterKnife,
 * failing with the field's description if that view is absent, and sets the field back to null on
 * unbind.
 */
package com.ixdelio.ddsafety.ui.msg.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class TeamOrganizeFragment$$ViewBinder<T extends TeamOrganizeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_organize, "field 'rvOrganize'");
    target.rvOrganize = finder.castView(view, R.id.rv_organize, "field 'rvOrganize'");
  }

  @Override public void unbind(T target) {
    target.rvOrganize = null;
  }
}
