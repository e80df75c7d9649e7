/*
 * Looks up the title text and the refreshable list in an FAQActivity's layout and stores them in
 * its fields, then clears both fields again on unbind.
 */
package com.ixdelio.ddsafety.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;

public class FAQActivity$$ViewBinder<T extends FAQActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, naming the quoted field in the
    // error; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tiele_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tiele_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.xrv_content, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.xrv_content, "field 'recyclerView'");
  }

  /**
   * Clearing the fields stops them from holding views after the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
