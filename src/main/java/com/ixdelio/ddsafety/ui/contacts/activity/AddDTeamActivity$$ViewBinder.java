/*
 * Finds each view the add-D-team screen needs in source through finder and casts it into the
 * matching field of target. It also hooks the back row to target.onViewClicked, and unbind sets
 * those same fields back to null.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class AddDTeamActivity$$ViewBinder<T extends AddDTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // all six ids bound here must exist in it.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap on back finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tiele_title, "field 'tieleTitle'");
    target.tieleTitle = finder.castView(view, R.id.tiele_title, "field 'tieleTitle'");
    view = finder.findRequiredView(source, R.id.et_select, "field 'etSelect'");
    target.etSelect = finder.castView(view, R.id.et_select, "field 'etSelect'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Clears exactly the fields bind filled, so the activity must not use them after this.
   */
  @Override public void unbind(T target) {
    target.backLayout = null;
    target.tieleTitle = null;
    target.etSelect = null;
    target.ivSelect = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
