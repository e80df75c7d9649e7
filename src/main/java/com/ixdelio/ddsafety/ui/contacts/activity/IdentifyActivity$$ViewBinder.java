/*
 * Looks up the four views of IdentifyActivity by id and stores them in its fields, and sends
 * clicks on the back layout and the send title to the one onViewClicked handler. bind must run
 * after the layout is set, because every lookup is required. unbind clears the same four fields.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class IdentifyActivity$$ViewBinder<T extends IdentifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // Both listeners pass the clicked view itself, so onViewClicked can tell back from send by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tiele_title, "field 'tieleTitle'");
    target.tieleTitle = finder.castView(view, R.id.tiele_title, "field 'tieleTitle'");
    view = finder.findRequiredView(source, R.id.title_enter, "field 'titleEnter' and method 'onViewClicked'");
    target.titleEnter = finder.castView(view, R.id.title_enter, "field 'titleEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
  }

  @Override
  public void unbind(T target) {
    target.backLayout = null;
    target.tieleTitle = null;
    target.titleEnter = null;
    target.etMsg = null;
  }
}
