/*
 * Connects QuestionTestActivity to its inflated layout. bind looks up each required view by
 * resource id in source, casts it into the matching target field, and gives the clickable views a
 * debouncing click listener. unbind clears the stored fields again. Every listener forwards the
 * tapped view to target.onViewClicked, which tells the views apart by id, so all six clickable
 * views share one handler. bind can only succeed once the layout exists, because every lookup is
 * required.
 */
package com.ixdelio.ddsafety.ui.tranining.theme;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class QuestionTestActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.tranining.theme.QuestionTestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed with each lookup name the field or method involved. They only
   * appear in the error ButterKnife raises when a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_tab, "field 'layoutTab'");
    target.layoutTab = finder.castView(view, R.id.layout_tab, "field 'layoutTab'");
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.lv_question_option, "field 'lvQuestionOption'");
    target.lvQuestionOption = finder.castView(view, R.id.lv_question_option, "field 'lvQuestionOption'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tv_result_detail, "field 'tvResultDetail'");
    target.tvResultDetail = finder.castView(view, R.id.tv_result_detail, "field 'tvResultDetail'");
    // btn_jx is both stored in btnJx and wired for clicks, so the same view object is reused for
    // the listener right after the cast.
    view = finder.findRequiredView(source, R.id.btn_jx, "field 'btnJx' and method 'onViewClicked'");
    target.btnJx = finder.castView(view, R.id.btn_jx, "field 'btnJx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    // From here on the views only get listeners and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.tv_judge, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_radio, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_multi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_last, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the seven fields assigned in bind are set to null; the click listeners set on the views
   * are not removed here.
   */
  @Override public void unbind(T target) {
    target.layoutTab = null;
    target.tvQuestion = null;
    target.lvQuestionOption = null;
    target.tvResult = null;
    target.tvResultDetail = null;
    target.btnJx = null;
    target.layoutBottom = null;
  }
}
