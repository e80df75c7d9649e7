/*
 * Connects TeamInfoActivity to its inflated layout: bind looks up each required view by id, casts
 * it into the matching activity field, and for clickable rows attaches a debouncing listener that
 * forwards the click to the activity's shared onClick(View). Each listener passes the clicked view
 * through unchanged, so the activity tells the rows apart by view.getId(). unbind clears the same
 * fields, so the activity must not touch them after unbinding. ButterKnife.bind(this) in the
 * activity's onCreate runs bind, which must happen before initUI uses any field.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

/**
 * The type bound keeps target typed as TeamInfoActivity, so bind can write its package-private
 * view fields directly.
 */
public class TeamInfoActivity$$ViewBinder<T extends TeamInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each listener is attached to the view it
        // currently holds.
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // so every id here must exist in activity_team_info.
        view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
        target.tvTeamName = finder.castView(view, R.id.tv_team_name, "field 'tvTeamName'");
        view = finder.findRequiredView(source, R.id.tv_team_id, "field 'tvTeamId'");
        target.tvTeamId = finder.castView(view, R.id.tv_team_id, "field 'tvTeamId'");
        view = finder.findRequiredView(source, R.id.gv_user, "field 'gvUser'");
        target.gvUser = finder.castView(view, R.id.gv_user, "field 'gvUser'");
        view = finder.findRequiredView(source, R.id.tv_team_detail, "field 'tvTeamDetail'");
        target.tvTeamDetail = finder.castView(view, R.id.tv_team_detail, "field 'tvTeamDetail'");
        view = finder.findRequiredView(source, R.id.iv_team_icon, "field 'ivTeamIcon'");
        target.ivTeamIcon = finder.castView(view, R.id.iv_team_icon, "field 'ivTeamIcon'");
        view = finder.findRequiredView(source, R.id.tv_user_count, "field 'tvUserCount'");
        target.tvUserCount = finder.castView(view, R.id.tv_user_count, "field 'tvUserCount'");
        view = finder.findRequiredView(source, R.id.tv_user_count2, "field 'tvUserCount2'");
        target.tvUserCount2 = finder.castView(view, R.id.tv_user_count2, "field 'tvUserCount2'");
        // This description names both the field and the method, because this view is stored and
        // also wired for clicks.
        view = finder.findRequiredView(source, R.id.layout_user, "field 'layoutUser' and method 'onClick'");
        target.layoutUser = finder.castView(view, R.id.layout_user, "field 'layoutUser'");
        // DebouncingOnClickListener drops a tap that arrives right after another one, so a quick
        // double tap cannot start two screens or requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_nick_name, "field 'et_nick_name'");
        target.et_nick_name = finder.castView(view, R.id.et_nick_name, "field 'et_nick_name'");
        view = finder.findRequiredView(source, R.id.layout_set_admin, "field 'layout_set_admin' and method 'onClick'");
        target.layout_set_admin = finder.castView(view, R.id.layout_set_admin, "field 'layout_set_admin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_move_admin, "field 'layoutMoveAdmin' and method 'onClick'");
        target.layoutMoveAdmin = finder.castView(view, R.id.layout_move_admin, "field 'layoutMoveAdmin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_set_master, "field 'layout_set_master' and method 'onClick'");
        target.layout_set_master = finder.castView(view, R.id.layout_set_master, "field 'layout_set_master'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_set_master, "field 'tvSetMaster'");
        target.tvSetMaster = finder.castView(view, R.id.tv_set_master, "field 'tvSetMaster'");
        view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onClick'");
        target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_team_name, "field 'layoutTeamName' and method 'onClick'");
        target.layoutTeamName = finder.castView(view, R.id.layout_team_name, "field 'layoutTeamName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // layout_introduce gets only a click listener and no field, because the activity has no
        // field for it. iv_team_icon is not wired here; the activity attaches its own listener
        // only for administrator type "1".
        view = finder.findRequiredView(source, R.id.layout_introduce, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field set in bind. The listeners stay on the views, and those views are dropped
     * together with the layout.
     */
    @Override
    public void unbind(T target) {
        target.tvTeamName = null;
        target.tvTeamId = null;
        target.gvUser = null;
        target.tvTeamDetail = null;
        target.ivTeamIcon = null;
        target.tvUserCount = null;
        target.tvUserCount2 = null;
        target.layoutUser = null;
        target.et_nick_name = null;
        target.layout_set_admin = null;
        target.layoutMoveAdmin = null;
        target.layout_set_master = null;
        target.tvSetMaster = null;
        target.btnExit = null;
        target.layoutTeamName = null;
    }
}
