/*
 * Looks up the required rg_tab view in the source and casts it into MainActivity.rgTab on bind,
 * then clears that field on unbind so the activity no longer holds the view.
 */
package com.ixdelio.ddsafety.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class MainActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'rgTab'");
    target.rgTab = finder.castView(view, R.id.rg_tab, "field 'rgTab'");
  }

  @Override
  public void unbind(T target) {
    target.rgTab = null;
  }
}
