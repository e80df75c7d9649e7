/*
 * Connects ThemeCheckActivity's views to its fields and click handling. bind looks up each
 * required view in the source by id and casts it into the matching field on the target. For
 * btn_next, tv_judge, tv_radio, tv_multi and btn_last it installs a listener that forwards to
 * target.onViewClicked. unbind clears the same eight fields that bind set, so bind has to run
 * before the activity reads any of them.
 */
package com.ixdelio.ddsafety.ui.tranining.theme;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class ThemeCheckActivity$$ViewBinder<T extends ThemeCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, findRequiredView fails, and the quoted description names the field (and
    // the handler, if any) in the failure message.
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
    // btn_next is both stored in a field and made clickable, so the same looked-up view is used
    // for the cast and for the listener.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_jx, "field 'btnJx'");
    target.btnJx = finder.castView(view, R.id.btn_jx, "field 'btnJx'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    // The three tabs and btn_last only receive a listener and no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_judge, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_radio, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_multi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_last, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the field references are cleared; the views keep the listeners attached in bind.
   */
  @Override public void unbind(T target) {
    target.layoutTab = null;
    target.tvQuestion = null;
    target.lvQuestionOption = null;
    target.tvResult = null;
    target.tvResultDetail = null;
    target.btn_next = null;
    target.btnJx = null;
    target.layoutBottom = null;
  }
}
