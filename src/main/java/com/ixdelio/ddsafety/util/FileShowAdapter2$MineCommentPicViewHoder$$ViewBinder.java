/*
 * Binds the image and file-name views of an upload-file row into a FileShowAdapter2 holder by
 * required ID lookup and cast. unbind clears both fields again; there is no delete-button field
 * here.
 */
package com.ixdelio.ddsafety.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class FileShowAdapter2$MineCommentPicViewHoder$$ViewBinder<T extends FileShowAdapter2.MineCommentPicViewHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_file_name, "field 'tvFileName'");
    target.tvFileName = finder.castView(view, R.id.tv_file_name, "field 'tvFileName'");
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvFileName = null;
  }
}
