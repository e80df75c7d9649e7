/*
 * Assigns TeamIntroduceActivity's etIntroduce from et_introduce on bind, failing with the quoted
 * description if the layout lacks that id, and sets it to null on unbind.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class TeamIntroduceActivity$$ViewBinder<T extends TeamIntroduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_introduce, "field 'etIntroduce'");
    target.etIntroduce = finder.castView(view, R.id.et_introduce, "field 'etIntroduce'");
  }

  @Override public void unbind(T target) {
    target.etIntroduce = null;
  }
}
