/*
 * Binds TeamFileActivity's file list and title_enter text view to their fields and nulls both
 * again on unbind.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class TeamFileActivity$$ViewBinder<T extends TeamFileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if xrv_file is missing, and castView converts the view to the field's
    // type.
    view = finder.findRequiredView(source, R.id.xrv_file, "field 'xrvFile'");
    target.xrvFile = finder.castView(view, R.id.xrv_file, "field 'xrvFile'");
    view = finder.findRequiredView(source, R.id.title_enter, "field 'titleEnter'");
    target.titleEnter = finder.castView(view, R.id.title_enter, "field 'titleEnter'");
  }

  @Override
  public void unbind(T target) {
    target.xrvFile = null;
    target.titleEnter = null;
  }
}
