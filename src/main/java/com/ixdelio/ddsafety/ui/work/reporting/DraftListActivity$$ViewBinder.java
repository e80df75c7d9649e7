/*
 * Connects DraftListActivity's rlvContent field to the xrv_content view when ButterKnife binds the
 * activity, and clears the field again on unbind.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;

public class DraftListActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.work.reporting.DraftListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no xrv_content view, and castView fails if that
    // view is not an XRecyclerView.
    view = finder.findRequiredView(source, R.id.xrv_content, "field 'rlvContent'");
    target.rlvContent = (XRecyclerView) finder.castView(view, R.id.xrv_content, "field 'rlvContent'");
  }

  @Override public void unbind(T target) {
    target.rlvContent = null;
  }
}
