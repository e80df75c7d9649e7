/*
 * Finds the option's icon, text and row layout by id in the item view and stores them, cast to
 * their field types, on a QuestionOptionAdapter.ViewHolder. unbind sets all three fields to null.
 * Binding fails if any id is missing or its view has another type, and the quoted field name
 * identifies which field failed.
 */
package com.ixdelio.ddsafety.ui.tranining.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class QuestionOptionAdapter$ViewHolder$$ViewBinder<T extends QuestionOptionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    target.layoutItem = (LinearLayout) finder.castView(view, R.id.layout_item, "field 'layoutItem'");
  }

  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.layoutItem = null;
  }
}
