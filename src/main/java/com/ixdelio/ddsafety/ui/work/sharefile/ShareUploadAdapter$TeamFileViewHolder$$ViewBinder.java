/*
 * Finds the name, icon and date views of an upload-list row and stores them in the holder's
 * fields; unbind nulls the same three fields. findRequiredView throws, naming the field, if the
 * row layout lacks any of these ids, so item_share_upload_file must keep all three.
 */
package com.ixdelio.ddsafety.ui.work.sharefile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class ShareUploadAdapter$TeamFileViewHolder$$ViewBinder<T extends ShareUploadAdapter.TeamFileViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.iv_file_icon, "field 'ivFileIcon'");
    target.ivFileIcon = (ImageView) finder.castView(view, R.id.iv_file_icon, "field 'ivFileIcon'");
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.ivFileIcon = null;
    target.tvDate = null;
  }
}
