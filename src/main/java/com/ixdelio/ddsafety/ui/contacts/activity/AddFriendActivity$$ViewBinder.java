/*
 * Finds the five views of the add-friend screen in source and casts each into target's field.
 * Clicks on both the back row and the add button go to target.onViewClicked(View), which tells
 * them apart by id, and unbind nulls the fields again.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class AddFriendActivity$$ViewBinder<T extends AddFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails with a description naming both the field and the click method that need
    // it.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // The clicked view p0 is passed on so the one handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tiele_title, "field 'tieleTitle'");
    target.tieleTitle = finder.castView(view, R.id.tiele_title, "field 'tieleTitle'");
    view = finder.findRequiredView(source, R.id.iv_user_pic, "field 'ivUserPic'");
    target.ivUserPic = finder.castView(view, R.id.iv_user_pic, "field 'ivUserPic'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    // Same handler as the back row. The switch in onViewClicked chooses between finishing and
    // opening IdentifyActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field bind set, so the activity must not use them afterwards.
   */
  @Override public void unbind(T target) {
    target.backLayout = null;
    target.tieleTitle = null;
    target.ivUserPic = null;
    target.tvUserName = null;
    target.btnAdd = null;
  }
}
