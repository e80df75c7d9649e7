/*
 * Connects ReportCheckDetailActivity's header views, score ring, three per-type bars with their
 * labels, confirm button and hint text to their layout views. It also wires the confirm button's
 * clicks to onViewClicked. unbind sets every bound field back to null so the activity no longer
 * holds the views.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.widget.RoundProgressBar;

public class ReportCheckDetailActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.work.reporting.ReportCheckDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error if an id is absent from the layout, and
    // castView does the same when the view is not of the field's type, for example when
    // pb_check_grade is not a RoundProgressBar.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = (TextView) finder.castView(view, R.id.tv_user, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.pb_check_grade, "field 'pbCheckGrade'");
    target.pbCheckGrade = (RoundProgressBar) finder.castView(view, R.id.pb_check_grade, "field 'pbCheckGrade'");
    view = finder.findRequiredView(source, R.id.pb_grade1, "field 'pbGrade1'");
    target.pbGrade1 = (ProgressBar) finder.castView(view, R.id.pb_grade1, "field 'pbGrade1'");
    view = finder.findRequiredView(source, R.id.tv_grade1, "field 'tvGrade1'");
    target.tvGrade1 = (TextView) finder.castView(view, R.id.tv_grade1, "field 'tvGrade1'");
    view = finder.findRequiredView(source, R.id.pb_grade2, "field 'pbGrade2'");
    target.pbGrade2 = (ProgressBar) finder.castView(view, R.id.pb_grade2, "field 'pbGrade2'");
    view = finder.findRequiredView(source, R.id.tv_grade2, "field 'tvGrade2'");
    target.tvGrade2 = (TextView) finder.castView(view, R.id.tv_grade2, "field 'tvGrade2'");
    view = finder.findRequiredView(source, R.id.pb_grade3, "field 'pbGrade3'");
    target.pbGrade3 = (ProgressBar) finder.castView(view, R.id.pb_grade3, "field 'pbGrade3'");
    view = finder.findRequiredView(source, R.id.tv_grade3, "field 'tvGrade3'");
    target.tvGrade3 = (TextView) finder.castView(view, R.id.tv_grade3, "field 'tvGrade3'");
    // btn_confirm is looked up once and used for both the field and the click listener, so the
    // description names both bindings.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // Debouncing drops repeat taps in quick succession before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = (TextView) finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
  }

  /**
   * Clearing the fields keeps the finished activity from holding its view tree through them; the
   * click listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvUser = null;
    target.tvDate = null;
    target.pbCheckGrade = null;
    target.pbGrade1 = null;
    target.tvGrade1 = null;
    target.pbGrade2 = null;
    target.tvGrade2 = null;
    target.pbGrade3 = null;
    target.tvGrade3 = null;
    target.btnConfirm = null;
    target.tv_hint = null;
  }
}
