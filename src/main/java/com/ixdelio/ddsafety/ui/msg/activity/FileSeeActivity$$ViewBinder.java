/*
 * Wires the two preview views of FileSeeActivity from a layout source: bind finds each required
 * view by id and casts it into the matching target field, and unbind clears both fields so the
 * activity stops holding them.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

import uk.co.senab.photoview.PhotoView;

public class FileSeeActivity$$ViewBinder<T extends FileSeeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_pic, "field 'imPic'");
    target.imPic = finder.castView(view, R.id.im_pic, "field 'imPic'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
  }

  @Override
  public void unbind(T target) {
    target.imPic = null;
    target.web = null;
  }
}
