/*
 * Fills and clears the four view fields of TeamFileAdapter.FileViewHolder. bind finds each id in
 * the source with findRequiredView, which fails naming the field if the id is missing, then casts
 * the view to the field's type. unbind sets the same four fields back to null.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class TeamFileAdapter$FileViewHolder$$ViewBinder<T extends TeamFileAdapter.FileViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_type, "field 'imType'");
    target.imType = finder.castView(view, R.id.im_type, "field 'imType'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.rl_file, "field 'rlFile'");
    target.rlFile = finder.castView(view, R.id.rl_file, "field 'rlFile'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imType = null;
    target.tvName = null;
    target.tvSize = null;
    target.rlFile = null;
  }
}
