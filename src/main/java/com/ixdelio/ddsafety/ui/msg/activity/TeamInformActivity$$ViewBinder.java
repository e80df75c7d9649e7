/*
 * Binds the team-notice screen's nine views into TeamInformActivity's fields and sends taps on the
 * back layout to the activity's onViewClicked. bind must run after the layout is set, because
 * every lookup goes through findRequiredView, which fails when the id is absent from the source.
 * unbind nulls the same fields so the activity stops holding the views.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class TeamInformActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.msg.activity.TeamInformActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back layout is the only view here that gets both a field and a click handler, so its
    // description string names both.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // The debouncing listener drops taps that arrive in quick succession before passing one on to
    // onViewClicked, so a double tap cannot call finish twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and field keep the spelling tiele_title / tieleTitle; renaming one side alone breaks
    // the lookup or the field assignment.
    view = finder.findRequiredView(source, R.id.tiele_title, "field 'tieleTitle'");
    target.tieleTitle = finder.castView(view, R.id.tiele_title, "field 'tieleTitle'");
    view = finder.findRequiredView(source, R.id.im_team_pic, "field 'imTeamPic'");
    target.imTeamPic = finder.castView(view, R.id.im_team_pic, "field 'imTeamPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_inform, "field 'tvInform'");
    target.tvInform = finder.castView(view, R.id.tv_inform, "field 'tvInform'");
    view = finder.findRequiredView(source, R.id.im_edit, "field 'imEdit'");
    target.imEdit = finder.castView(view, R.id.im_edit, "field 'imEdit'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.title_enter, "field 'titleEnter'");
    target.titleEnter = finder.castView(view, R.id.title_enter, "field 'titleEnter'");
  }

  @Override
  public void unbind(T target) {
    target.backLayout = null;
    target.tieleTitle = null;
    target.imTeamPic = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvInform = null;
    target.imEdit = null;
    target.rlTop = null;
    target.titleEnter = null;
  }
}
