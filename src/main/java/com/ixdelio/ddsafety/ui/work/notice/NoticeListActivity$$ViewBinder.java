/*
 * Wires NoticeListActivity to its layout with ButterKnife. bind stores the pager and the popup
 * overlay in fields. It also routes clicks from five views (the overlay, both tab labels, the add
 * entry and the draft entry) into the activity's onViewClicked, which tells them apart by view id.
 * unbind clears only the two fields; the click listeners stay on their views.
 */
package com.ixdelio.ddsafety.ui.work.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class NoticeListActivity$$ViewBinder<T extends NoticeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_notice, "field 'vpNotice'");
    target.vpNotice = finder.castView(view, R.id.vp_notice, "field 'vpNotice'");
    // The overlay is both stored and clickable, so its listener is attached to the same view that
    // was just assigned.
    view = finder.findRequiredView(source, R.id.layout_pop_window, "field 'layoutPopWindow' and method 'onViewClicked'");
    target.layoutPopWindow = finder.castView(view, R.id.layout_pop_window, "field 'layoutPopWindow'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only for a listener are still required lookups, so each id must exist in the
    // layout or bind fails.
    view = finder.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_add_reporting, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_draft, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.vpNotice = null;
    target.layoutPopWindow = null;
  }
}
