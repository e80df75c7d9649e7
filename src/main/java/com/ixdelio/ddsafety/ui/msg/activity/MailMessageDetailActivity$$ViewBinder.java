/*
 * ButterKnife binder for MailMessageDetailActivity. bind finds the required tv_mail_detail view in
 * source and casts it into tvMailDetail, failing with the field description if the view is absent.
 * unbind clears the field again.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class MailMessageDetailActivity$$ViewBinder<T extends MailMessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mail_detail, "field 'tvMailDetail'");
    target.tvMailDetail = finder.castView(view, R.id.tv_mail_detail, "field 'tvMailDetail'");
  }

  @Override public void unbind(T target) {
    target.tvMailDetail = null;
  }
}
