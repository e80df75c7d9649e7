/*
 * Binds WorkGuideDetailActivity's title, collect icon, date and web view by resource id, failing
 * if any view is missing. It also routes clicks on the collect icon to the target's onViewClicked.
 * unbind clears the four fields.
 */
package com.ixdelio.ddsafety.ui.work.workguide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class WorkGuideDetailActivity$$ViewBinder<T extends WorkGuideDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The same view lookup serves both the ivCollect field and the click handler, so one missing
    // id fails both.
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    // The debouncing listener drops taps that arrive while an earlier click is still pending. A
    // burst of taps therefore calls onViewClicked once rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.progressWebview, "field 'progressWebView'");
    target.progressWebView = finder.castView(view, R.id.progressWebview, "field 'progressWebView'");
  }

  @Override
  public void unbind(T target) {
    // The click listener stays attached to the view; only the fields are nulled.
    target.tvTitle = null;
    target.ivCollect = null;
    target.tvDate = null;
    target.progressWebView = null;
  }
}
