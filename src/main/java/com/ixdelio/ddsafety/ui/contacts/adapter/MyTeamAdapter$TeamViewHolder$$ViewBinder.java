/*
 * Finds the team photo, team name and row container views of a team-list row by id and assigns
 * them to the holder; unbind sets them back to null so the holder no longer refers to the row's
 * views.
 */
package com.ixdelio.ddsafety.ui.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class MyTeamAdapter$TeamViewHolder$$ViewBinder<T extends MyTeamAdapter.TeamViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails at bind time, naming the field in the message.
    view = finder.findRequiredView(source, R.id.im_team_pic, "field 'imTeamPic'");
    target.imTeamPic = finder.castView(view, R.id.im_team_pic, "field 'imTeamPic'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
    target.tvTeamName = finder.castView(view, R.id.tv_team_name, "field 'tvTeamName'");
    view = finder.findRequiredView(source, R.id.ll_team, "field 'llTeam'");
    target.llTeam = finder.castView(view, R.id.ll_team, "field 'llTeam'");
  }

  @Override public void unbind(T target) {
    target.imTeamPic = null;
    target.tvTeamName = null;
    target.llTeam = null;
  }
}
