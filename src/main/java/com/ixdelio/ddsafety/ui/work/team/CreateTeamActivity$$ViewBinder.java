/*
 * Generated ButterKnife binder for CreateTeamActivity: bind stores four required views on the
 * activity and wires the search icon and the address-book button to onViewClicked, and unbind
 * nulls the four view fields.
 */
package com.ixdelio.ddsafety.ui.work.team;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class CreateTeamActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.work.team.CreateTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_team_id, "field 'tvTeamId'");
    target.tvTeamId = finder.castView(view, R.id.tv_team_id, "field 'tvTeamId'");
    view = finder.findRequiredView(source, R.id.et_team_name, "field 'etTeamName'");
    target.etTeamName = finder.castView(view, R.id.et_team_name, "field 'etTeamName'");
    view = finder.findRequiredView(source, R.id.gv_people, "field 'gvPeople'");
    target.gvPeople = finder.castView(view, R.id.gv_people, "field 'gvPeople'");
    view = finder.findRequiredView(source, R.id.et_select_phone, "field 'etSelectPhone'");
    target.etSelectPhone = finder.castView(view, R.id.et_select_phone, "field 'etSelectPhone'");
    view = finder.findRequiredView(source, R.id.bt_address_book, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not open two picker screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both buttons go to the same handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_select, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The two click listeners stay attached to their views after unbind; only the field references
   * are cleared.
   */
  @Override
  public void unbind(T target) {
    target.tvTeamId = null;
    target.etTeamName = null;
    target.gvPeople = null;
    target.etSelectPhone = null;
  }
}
