package com.ixdelio.ddsafety.ui.msg.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class TeamUserAdapter2$ViewHolder$$ViewBinder<T extends TeamUserAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public TeamUserAdapter2$ViewHolder$$ViewBinder() {
  }

  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // A missing or wrongly typed iv_head fails here, with the quoted field name in the message.
    View view = (View)finder.findRequiredView(source, R.id.iv_head, "field \'ivHead\'");
    target.ivHead = (ImageView)finder.castView(view, R.id.iv_head, "field \'ivHead\'");
    // The view variable is reused for the second lookup, which has the same failure rule.
    view = (View)finder.findRequiredView(source, R.id.iv_head2, "field \'iv_head2\'");
    target.iv_head2 = (ImageView)finder.castView(view, R.id.iv_head2, "field \'iv_head2\'");
  }

  public void unbind(T target) {
    // Clears both views so the holder keeps no part of the layout after unbinding.
    target.ivHead = null;
    target.iv_head2 = null;
  }
}
