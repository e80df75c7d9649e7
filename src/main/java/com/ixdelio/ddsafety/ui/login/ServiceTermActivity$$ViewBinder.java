/*
 * Binds ServiceTermActivity's title view: bind looks up the required tiele_title id and casts it
 * into tvTitle, and unbind clears that one field.
 */
package com.ixdelio.ddsafety.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class ServiceTermActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.login.ServiceTermActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tiele_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tiele_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
  }
}
