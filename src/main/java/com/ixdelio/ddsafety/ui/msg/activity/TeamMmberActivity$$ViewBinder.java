/*
 * Looks up the required xrv_member view, casts it to XRecyclerView and stores it in
 * TeamMmberActivity's xrvMember field; unbind sets that field back to null.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;

public class TeamMmberActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.msg.activity.TeamMmberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_member, "field 'xrvMember'");
    target.xrvMember = finder.<XRecyclerView>castView(view, R.id.xrv_member, "field 'xrvMember'");
  }

  @Override
  public void unbind(T target) {
    target.xrvMember = null;
  }
}
