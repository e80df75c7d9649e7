package com.ixdelio.ddsafety.ui.msg.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class TeamMsgUserAdapter$TeamAddViewHolder$$ViewBinder<T extends TeamMsgUserAdapter.TeamAddViewHolder> implements ButterKnife.ViewBinder<T> {
  public TeamMsgUserAdapter$TeamAddViewHolder$$ViewBinder() {
  }

  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // A missing im_user view fails here, and the quoted field name identifies it in the error.
    View view = (View)finder.findRequiredView(source, R.id.im_user, "field \'creatUserPic\'");
    target.creatUserPic = (ImageView)finder.castView(view, R.id.im_user, "field \'creatUserPic\'");
  }

  public void unbind(T target) {
    // Drops the view reference so the holder no longer keeps the layout after unbinding.
    target.creatUserPic = null;
  }
}
