/*
 * Binds WXInputPwdActivity's two password inputs and its confirm button. Confirm clicks are
 * debounced and passed to the no-argument target.onClick(), which sends the password. unbind
 * clears all three fields.
 */
package com.ixdelio.ddsafety.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class WXInputPwdActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.login.WXInputPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd2, "field 'etPwd2'");
    target.etPwd2 = finder.castView(view, R.id.et_pwd2, "field 'etPwd2'");
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onClick'");
    target.btnYes = finder.castView(view, R.id.btn_yes, "field 'btnYes'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no View because this button is its only click source.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etPwd = null;
    target.etPwd2 = null;
    target.btnYes = null;
  }
}
