/*
 * Binds the four views of a WriteDialog from its content view, and routes taps on both clickable
 * containers to the dialog's onViewClicked. unbind clears the same fields, so bind has to run
 * after the layout is set.
 */
package com.ixdelio.ddsafety.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class WriteDialog$$ViewBinder<T extends WriteDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks one of these ids makes bind fail instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.et_tip, "field 'etTip'");
    target.etTip = finder.castView(view, R.id.et_tip, "field 'etTip'");
    view = finder.findRequiredView(source, R.id.rl_cancle, "field 'rlCancle' and method 'onViewClicked'");
    target.rlCancle = finder.castView(view, R.id.rl_cancle, "field 'rlCancle'");
    // The debouncing listener collapses rapid repeated taps, so a double tap on cancel or confirm
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.rl_sure, "field 'rlSure' and method 'onViewClicked'");
    target.rlSure = finder.castView(view, R.id.rl_sure, "field 'rlSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After these fields are cleared, onViewClicked must not run, because it reads etTip.
    target.etTip = null;
    target.rlCancle = null;
    target.tvSure = null;
    target.rlSure = null;
  }
}
