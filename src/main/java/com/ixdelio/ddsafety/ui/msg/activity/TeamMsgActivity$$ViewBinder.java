/*
 * Binds TeamMsgActivity's five views into its fields and sends taps on both tab headers, tv_member
 * and layout_org, to one onViewClicked, which tells them apart by view id. Every view is required,
 * so a layout missing any id fails at bind time. unbind nulls all five fields.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class TeamMsgActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.msg.activity.TeamMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_menu, "field 'rvMenu'");
    target.rvMenu = finder.<RecyclerView>castView(view, R.id.rv_menu, "field 'rvMenu'");
    // Both tab headers get a field and a debounced click handler. A quick double tap on a header
    // reaches onViewClicked only once.
    view = finder.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onViewClicked'");
    target.tvMember = finder.<TextView>castView(view, R.id.tv_member, "field 'tvMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_org, "field 'layoutOrg' and method 'onViewClicked'");
    target.layoutOrg = finder.<RelativeLayout>castView(view, R.id.layout_org, "field 'layoutOrg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_team, "field 'vpTeam'");
    target.vpTeam = finder.<ViewPager>castView(view, R.id.vp_team, "field 'vpTeam'");
    // The id msg_num_txt maps to a field with a different name, msgNumTv; renaming either side
    // requires changing this lookup.
    view = finder.findRequiredView(source, R.id.msg_num_txt, "field 'msgNumTv'");
    target.msgNumTv = finder.<TextView>castView(view, R.id.msg_num_txt, "field 'msgNumTv'");
  }

  @Override
  public void unbind(T target) {
    target.rvMenu = null;
    target.tvMember = null;
    target.layoutOrg = null;
    target.vpTeam = null;
    target.msgNumTv = null;
  }
}
