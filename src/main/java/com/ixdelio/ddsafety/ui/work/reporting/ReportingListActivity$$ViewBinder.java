/*
 * Binds five fields of the report list screen and routes taps on six views to the single
 * onViewClicked method. Each listener passes the tapped view through, so onViewClicked can tell
 * the two tabs, the popup backdrop and the three popup entries apart by id. unbind nulls the five
 * fields but leaves the click listeners on the views.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class ReportingListActivity$$ViewBinder<T extends ReportingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming both the field and the method. Every
    // listener here is debouncing, so a quick double tap on a menu entry starts one activity, not
    // two.
    view = finder.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = finder.castView(view, R.id.tv_get, "field 'tvGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager gets no listener here; the activity registers its page listener itself in initUI.
    view = finder.findRequiredView(source, R.id.vp_reporting, "field 'vpReporting'");
    target.vpReporting = finder.castView(view, R.id.vp_reporting, "field 'vpReporting'");
    view = finder.findRequiredView(source, R.id.layout_add_reporting, "field 'layoutAddReporting' and method 'onViewClicked'");
    target.layoutAddReporting = finder.castView(view, R.id.layout_add_reporting, "field 'layoutAddReporting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_draft, "field 'layoutDraft' and method 'onViewClicked'");
    target.layoutDraft = finder.castView(view, R.id.layout_draft, "field 'layoutDraft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_pop_window, "field 'layoutPopWindow' and method 'onViewClicked'");
    target.layoutPopWindow = finder.castView(view, R.id.layout_pop_window, "field 'layoutPopWindow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_export_check has a click handler but no field, so only the listener is attached and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_export_check, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields named in bind are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvGet = null;
    target.tvSend = null;
    target.vpReporting = null;
    target.layoutAddReporting = null;
    target.layoutDraft = null;
    target.layoutPopWindow = null;
  }
}
