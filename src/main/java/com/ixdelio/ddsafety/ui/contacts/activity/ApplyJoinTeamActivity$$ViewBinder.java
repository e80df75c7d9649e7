/*
 * ButterKnife view binder for ApplyJoinTeamActivity. bind looks up nine required views by id,
 * casts them and assigns them to the activity's fields. The back layout and the apply button also
 * get debounced click listeners that call onViewClicked. unbind sets every one of those fields
 * back to null.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class ApplyJoinTeamActivity$$ViewBinder<T extends ApplyJoinTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // Both clickable views forward to the same onViewClicked, which tells them apart by view id;
    // the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tiele_title, "field 'tieleTitle'");
    target.tieleTitle = finder.castView(view, R.id.tiele_title, "field 'tieleTitle'");
    view = finder.findRequiredView(source, R.id.im_team_pic, "field 'imTeamPic'");
    target.imTeamPic = finder.castView(view, R.id.im_team_pic, "field 'imTeamPic'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
    target.tvTeamName = finder.castView(view, R.id.tv_team_name, "field 'tvTeamName'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_team_number, "field 'tvTeamNumber'");
    target.tvTeamNumber = finder.castView(view, R.id.tv_team_number, "field 'tvTeamNumber'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bz, "field 'tvBz'");
    target.tvBz = finder.castView(view, R.id.tv_bz, "field 'tvBz'");
  }

  /**
   * Only the fields are cleared, and the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.backLayout = null;
    target.tieleTitle = null;
    target.imTeamPic = null;
    target.tvTeamName = null;
    target.tvNumber = null;
    target.tvTeamNumber = null;
    target.etMsg = null;
    target.btnApply = null;
    target.tvBz = null;
  }
}
