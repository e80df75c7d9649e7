package com.ixdelio.ddsafety.ui.msg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class TeamUserAdapter$ViewHolder$$ViewBinder<T extends TeamUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public TeamUserAdapter$ViewHolder$$ViewBinder() {
  }

  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Views are looked up and cast in field order. A missing id or a wrong widget type fails at
    // the first such field, with its name in the message.
    View view = (View)finder.findRequiredView(source, R.id.iv_icon, "field \'ivIcon\'");
    target.ivIcon = (ImageView)finder.castView(view, R.id.iv_icon, "field \'ivIcon\'");
    View view2 = (View)finder.findRequiredView(source, R.id.tv_name, "field \'tvName\'");
    target.tvName = (TextView)finder.castView(view2, R.id.tv_name, "field \'tvName\'");
    View view3 = (View)finder.findRequiredView(source, R.id.tv_user_type, "field \'tvUserType\'");
    target.tvUserType = (TextView)finder.castView(view3, R.id.tv_user_type, "field \'tvUserType\'");
    View view4 = (View)finder.findRequiredView(source, R.id.tv_team_name, "field \'tvTeamName\'");
    target.tvTeamName = (TextView)finder.castView(view4, R.id.tv_team_name, "field \'tvTeamName\'");
    // line is declared as a plain View, so no cast is needed, and view5 is reused for the next
    // lookup.
    View view5 = (View)finder.findRequiredView(source, R.id.line, "field \'line\'");
    target.line = view5;
    view5 = (View)finder.findRequiredView(source, R.id.layout_item, "field \'layoutItem\'");
    target.layoutItem = (RelativeLayout)finder.castView(view5, R.id.layout_item, "field \'layoutItem\'");
  }

  public void unbind(T target) {
    // Clears every bound view so the holder keeps no part of the layout after unbinding.
    target.ivIcon = null;
    target.tvName = null;
    target.tvUserType = null;
    target.tvTeamName = null;
    target.line = null;
    target.layoutItem = null;
  }
}
