/*
 * Binds the team picture, name, role, time and container views of a MyTeamAdapter.MyTeamViewHolder
 * row by id, and routes clicks on the container to the holder's onViewClicked. unbind clears the
 * view fields, while the click listener stays attached to the view.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class MyTeamAdapter$MyTeamViewHolder$$ViewBinder<T extends MyTeamAdapter.MyTeamViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_team_pic, "field 'ivTeamPic'");
        target.ivTeamPic = finder.castView(view, R.id.iv_team_pic, "field 'ivTeamPic'");
        view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
        target.tvTeamName = finder.castView(view, R.id.tv_team_name, "field 'tvTeamName'");
        view = finder.findRequiredView(source, R.id.tv_team_positon, "field 'tvTeamPositon'");
        target.tvTeamPositon = finder.castView(view, R.id.tv_team_positon, "field 'tvTeamPositon'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        // The description names both the field and the method because this one view serves both.
        view = finder.findRequiredView(source, R.id.rl_team, "field 'rlTeam' and method 'onViewClicked'");
        target.rlTeam = finder.castView(view, R.id.rl_team, "field 'rlTeam'");
        // DebouncingOnClickListener drops a second click that arrives before its queued re-enable
        // runs, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivTeamPic = null;
        target.tvTeamName = null;
        target.tvTeamPositon = null;
        target.tvTime = null;
        target.rlTeam = null;
    }
}
