/*
 * Wires ShareUploadFileActivity's annotated fields and click handler to its layout using
 * ButterKnife. bind finds the team spinner and the recycler view and assigns them to the target's
 * fields. It also routes clicks on both btn_add and btn_submit to the single onViewClicked method
 * through debounced listeners. unbind clears the two view fields.
 */
package com.ixdelio.ddsafety.ui.work.sharefile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

/**
 * The type parameter lets the same binder serve ShareUploadFileActivity and any subclass of it.
 */
public class ShareUploadFileActivity$$ViewBinder<T extends ShareUploadFileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so a renamed view
    // fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.sp_team, "field 'spTeam'");
    target.spTeam = finder.castView(view, R.id.sp_team, "field 'spTeam'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on their views.
    target.spTeam = null;
    target.recyclerView = null;
  }
}
