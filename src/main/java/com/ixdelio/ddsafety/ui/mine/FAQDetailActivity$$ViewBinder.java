/*
 * Looks up the refreshable list in a FAQDetailActivity's layout and stores it in its only bound
 * field, then clears that field on unbind.
 */
package com.ixdelio.ddsafety.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;

public class FAQDetailActivity$$ViewBinder<T extends FAQDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_content, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.xrv_content, "field 'recyclerView'");
  }

  /**
   * Nulling the field stops it from holding the list view after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
