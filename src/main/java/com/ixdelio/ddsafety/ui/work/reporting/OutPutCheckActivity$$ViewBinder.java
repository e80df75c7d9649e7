/*
 * Connects OutPutCheckActivity's two spinners and email field to their layout views, and routes
 * clicks on btn_out_put to onViewClicked. unbind clears only the three fields; the button is not
 * kept in a field.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class OutPutCheckActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.work.reporting.OutPutCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required view must exist in the layout and have the expected type, or binding fails.
    view = finder.findRequiredView(source, R.id.sp_team, "field 'spTeam'");
    target.spTeam = (Spinner) finder.castView(view, R.id.sp_team, "field 'spTeam'");
    view = finder.findRequiredView(source, R.id.sp_theme, "field 'spTheme'");
    target.spTheme = (Spinner) finder.castView(view, R.id.sp_theme, "field 'spTheme'");
    view = finder.findRequiredView(source, R.id.et_send_email, "field 'etSendEmail'");
    target.etSendEmail = (EditText) finder.castView(view, R.id.et_send_email, "field 'etSendEmail'");
    view = finder.findRequiredView(source, R.id.btn_out_put, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores repeat taps in quick succession, so a burst of taps sends
    // one export request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.spTeam = null;
    target.spTheme = null;
    target.etSendEmail = null;
  }
}
