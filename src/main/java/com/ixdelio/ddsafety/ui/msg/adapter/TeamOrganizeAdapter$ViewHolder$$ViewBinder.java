package com.ixdelio.ddsafety.ui.msg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class TeamOrganizeAdapter$ViewHolder$$ViewBinder<T extends TeamOrganizeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public TeamOrganizeAdapter$ViewHolder$$ViewBinder() {
  }

  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Views are looked up and cast in field order. A missing id or a wrong widget type fails at
    // the first such field, with its name in the message.
    View view = (View)finder.findRequiredView(source, R.id.iv_icon, "field \'ivIcon\'");
    target.ivIcon = (ImageView)finder.castView(view, R.id.iv_icon, "field \'ivIcon\'");
    View view2 = (View)finder.findRequiredView(source, R.id.tv_team_name, "field \'tvTeamName\'");
    target.tvTeamName = (TextView)finder.castView(view2, R.id.tv_team_name, "field \'tvTeamName\'");
    View view3 = (View)finder.findRequiredView(source, R.id.layout_item, "field \'layoutItem\'");
    target.layoutItem = (RelativeLayout)finder.castView(view3, R.id.layout_item, "field \'layoutItem\'");
    View view4 = (View)finder.findRequiredView(source, R.id.msg_num_txt, "field \'tvMsgNum\'");
    target.tvMsgNum = (TextView)finder.castView(view4, R.id.msg_num_txt, "field \'tvMsgNum\'");
  }

  public void unbind(T target) {
    // Clears every bound view so the holder keeps no part of the layout after unbinding.
    target.ivIcon = null;
    target.tvTeamName = null;
    target.layoutItem = null;
    target.tvMsgNum = null;
  }
}
