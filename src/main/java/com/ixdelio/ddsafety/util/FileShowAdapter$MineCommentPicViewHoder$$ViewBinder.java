/*
 * Binds the three views of an upload-file row into a FileShowAdapter holder. bind looks each view
 * up by ID as a required view and casts it into the matching field. unbind sets the same fields
 * back to null, so the holder no longer holds the views.
 */
package com.ixdelio.ddsafety.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class FileShowAdapter$MineCommentPicViewHoder$$ViewBinder<T extends FileShowAdapter.MineCommentPicViewHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_file_name, "field 'tvFileName'");
    target.tvFileName = finder.castView(view, R.id.tv_file_name, "field 'tvFileName'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'iv_del'");
    target.iv_del = finder.castView(view, R.id.iv_del, "field 'iv_del'");
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvFileName = null;
    target.iv_del = null;
  }
}
