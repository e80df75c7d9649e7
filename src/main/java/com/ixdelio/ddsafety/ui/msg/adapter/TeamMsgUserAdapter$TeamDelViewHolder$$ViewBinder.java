package com.ixdelio.ddsafety.ui.msg.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class TeamMsgUserAdapter$TeamDelViewHolder$$ViewBinder<T extends TeamMsgUserAdapter.TeamDelViewHolder> implements ButterKnife.ViewBinder<T> {
  public TeamMsgUserAdapter$TeamDelViewHolder$$ViewBinder() {
  }

  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // A missing im_delete view fails here, and the quoted field name identifies it in the error.
    View view = (View)finder.findRequiredView(source, R.id.im_delete, "field \'delete\'");
    target.delete = (ImageView)finder.castView(view, R.id.im_delete, "field \'delete\'");
  }

  public void unbind(T target) {
    // Drops the view reference so the holder no longer keeps the layout after unbinding.
    target.delete = null;
  }
}
