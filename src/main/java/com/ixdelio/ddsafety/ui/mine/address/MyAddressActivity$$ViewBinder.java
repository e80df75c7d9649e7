/*
 * On bind, looks up the required list view in the given source and stores it in the activity's
 * rlvContent field. On unbind, clears that field again, so the activity stops holding the view.
 */
package com.ixdelio.ddsafety.ui.mine.address;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;

public class MyAddressActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.mine.address.MyAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_content, "field 'rlvContent'");
    target.rlvContent = (XRecyclerView) finder.castView(view, R.id.rlv_content, "field 'rlvContent'");
  }

  @Override
  public void unbind(T target) {
    target.rlvContent = null;
  }
}
