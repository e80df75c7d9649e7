/*
 * Binds the five views of a report list row into a ViewHolder's fields by resource id. A missing
 * view fails with an error naming its field, and unbind nulls all five fields.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class ReportingListAdapter$ViewHolder$$ViewBinder<T extends ReportingListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The holder calls this in its constructor, so the fields are filled before bindData first runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  /**
   * Clears only the holder's references; the row views themselves are untouched.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.tvState = null;
    target.tvDate = null;
  }
}
