/*
 * Wires the result screen's views into a ThemeCheckResultActivity instance through ButterKnife.
 * bind looks up each required view by id, casts it to the field's type and stores it, then
 * attaches the revert and submit click handlers. unbind clears the same eleven view fields.
 */
package com.ixdelio.ddsafety.ui.tranining.theme;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.widget.RoundProgressBar;

public class ThemeCheckResultActivity$$ViewBinder<T extends ThemeCheckResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable slot; each lookup below overwrites it before the cast or listener call that
    // reads it.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every one of these views must exist in the bound layout; castView fails the same way if the
    // view's class does not match the field.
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
    view = finder.findRequiredView(source, R.id.sp_team, "field 'spTeam'");
    target.spTeam = (Spinner) finder.castView(view, R.id.sp_team, "field 'spTeam'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_team, "field 'tv_team'");
    target.tv_team = (TextView) finder.castView(view, R.id.tv_team, "field 'tv_team'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.layout_bottom = (LinearLayout) finder.castView(view, R.id.layout_bottom, "field 'layout_bottom'");
    // Both buttons route to the single onViewClicked method, which tells them apart by view id;
    // the debouncing listener drops rapid repeat taps, so a quick double tap does not fire twice.
    view = finder.findRequiredView(source, R.id.btn_revert, "method 'onViewClicked'");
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

  /**
   * Only the view fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.pbCheckGrade = null;
    target.pbGrade1 = null;
    target.tvGrade1 = null;
    target.pbGrade2 = null;
    target.tvGrade2 = null;
    target.pbGrade3 = null;
    target.tvGrade3 = null;
    target.spTeam = null;
    target.tvHint = null;
    target.tv_team = null;
    target.layout_bottom = null;
  }
}
