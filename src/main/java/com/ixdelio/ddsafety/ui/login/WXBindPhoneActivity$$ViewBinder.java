/*
 * Binds WXBindPhoneActivity's phone and code inputs and four clickable views. For each id, bind
 * looks up the required view in source and casts it into the matching target field. The get-code,
 * confirm, terms and accept views each get a debouncing listener that calls target.onClick(View).
 * unbind nulls all six fields but leaves the listeners on the views.
 */
package com.ixdelio.ddsafety.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class WXBindPhoneActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.login.WXBindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This id is resolved in this activity's own layout, separately from the view of the same id
    // bound for LoginActivity.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_random_code, "field 'etRandomCode'");
    target.etRandomCode = finder.castView(view, R.id.et_random_code, "field 'etRandomCode'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onClick'");
    target.btnYes = finder.castView(view, R.id.btn_yes, "field 'btnYes'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_look_term, "field 'tvLookTerm' and method 'onClick'");
    target.tvLookTerm = finder.castView(view, R.id.tv_look_term, "field 'tvLookTerm'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_accept, "field 'ivAccept' and method 'onClick'");
    target.ivAccept = finder.castView(view, R.id.iv_accept, "field 'ivAccept'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.etRandomCode = null;
    // After this runs btnGetCode is null, which is why the activity's countdown checks it before
    // every update.
    target.btnGetCode = null;
    target.btnYes = null;
    target.tvLookTerm = null;
    target.ivAccept = null;
  }
}
