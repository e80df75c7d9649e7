/*
 * Looks up the view with id xrc_content in the source, stores it on the target's rlvContent as an
 * XRecyclerView, and clears that field again in unbind.
 */
package com.ixdelio.ddsafety.ui.tranining.newlylook;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;

public class NewlyLookActivity$$ViewBinder<T extends NewlyLookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrc_content, "field 'rlvContent'");
    target.rlvContent = (XRecyclerView) finder.castView(view, R.id.xrc_content, "field 'rlvContent'");
  }

  @Override
  public void unbind(T target) {
    target.rlvContent = null;
  }
}
