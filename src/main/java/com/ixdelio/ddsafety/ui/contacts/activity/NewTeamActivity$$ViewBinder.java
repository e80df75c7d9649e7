/*
 * ButterKnife view binder for NewTeamActivity: bind finds the required view xrv_new_team in the
 * source and casts it into the activity's xrvNewTeam field, and unbind sets that field back to
 * null.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class NewTeamActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.contacts.activity.NewTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_new_team, "field 'xrvNewTeam'");
    target.xrvNewTeam = finder.castView(view, R.id.xrv_new_team, "field 'xrvNewTeam'");
  }

  @Override
  public void unbind(T target) {
    target.xrvNewTeam = null;
  }
}
