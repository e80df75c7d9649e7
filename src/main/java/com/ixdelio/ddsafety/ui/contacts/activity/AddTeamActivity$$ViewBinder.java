/*
 * Binds the five views of the add-team screen from source into target's fields and wires both the
 * back row and the create row to target.onViewClicked(View). unbind clears the fields again.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class AddTeamActivity$$ViewBinder<T extends AddTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails with a description naming the field and the click method that depend on
    // it.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_select, "field 'etSelect'");
    target.etSelect = finder.castView(view, R.id.et_select, "field 'etSelect'");
    // The create row shares the back row's handler, and onViewClicked tells the two apart by view
    // id.
    view = finder.findRequiredView(source, R.id.ll_creat, "field 'llCreat' and method 'onViewClicked'");
    target.llCreat = finder.castView(view, R.id.ll_creat, "field 'llCreat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tiele_title, "field 'tieleTitle'");
    target.tieleTitle = finder.castView(view, R.id.tiele_title, "field 'tieleTitle'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
  }

  /**
   * Nulls every field bind filled, so the activity must not touch them afterwards.
   */
  @Override public void unbind(T target) {
    target.backLayout = null;
    target.etSelect = null;
    target.llCreat = null;
    target.tieleTitle = null;
    target.ivSelect = null;
  }
}
