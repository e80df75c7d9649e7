/*
 * Connects BindPhoneActivity to its layout. bind finds ten views by id in source, casts each to
 * its field type and assigns it. It also hooks the code button, confirm button, terms link and
 * accept icon to the activity's single onClick through debouncing listeners. unbind clears the
 * same ten fields, after which the activity's null checks on btnGetCode skip updates.
 */
package com.ixdelio.ddsafety.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when the id is missing from the content view, with the quoted description
    // in the message, so a layout that drops a view fails here rather than later with a null
    // field.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_random_code, "field 'etRandomCode'");
    target.etRandomCode = finder.castView(view, R.id.et_random_code, "field 'etRandomCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd2, "field 'etPwd2'");
    target.etPwd2 = finder.castView(view, R.id.et_pwd2, "field 'etPwd2'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // handled, which keeps a double tap from sending two code requests or two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onClick'");
    target.btnYes = finder.castView(view, R.id.btn_yes, "field 'btnYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_look_term, "field 'tvLookTerm' and method 'onClick'");
    target.tvLookTerm = finder.castView(view, R.id.tv_look_term, "field 'tvLookTerm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_accept, "field 'ivAccept' and method 'onClick'");
    target.ivAccept = finder.castView(view, R.id.iv_accept, "field 'ivAccept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id tiele_title is stored in the field tvTitle; the description names the field, not the
    // id.
    view = finder.findRequiredView(source, R.id.tiele_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tiele_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.layout_term, "field 'layoutTerm'");
    target.layoutTerm = finder.castView(view, R.id.layout_term, "field 'layoutTerm'");
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etRandomCode = null;
    target.etPwd = null;
    target.etPwd2 = null;
    target.btnGetCode = null;
    target.btnYes = null;
    target.tvLookTerm = null;
    target.ivAccept = null;
    target.tvTitle = null;
    target.layoutTerm = null;
  }
}
