/*
 * Fills and clears the three view fields of TeamCloudFileAdapter.TeamFileViewHolder. bind finds
 * each id with findRequiredView, which fails if the id is missing, and casts it to the field's
 * type. unbind nulls the same three fields.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class TeamCloudFileAdapter$TeamFileViewHolder$$ViewBinder<T extends TeamCloudFileAdapter.TeamFileViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_file_icon, "field 'ivFileIcon'");
    target.ivFileIcon = finder.castView(view, R.id.iv_file_icon, "field 'ivFileIcon'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivCheck = null;
    target.tvName = null;
    target.ivFileIcon = null;
  }
}
