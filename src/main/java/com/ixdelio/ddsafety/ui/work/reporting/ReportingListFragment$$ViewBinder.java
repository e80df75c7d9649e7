/*
 * Connects the fragment's view fields to the views of its inflated layout, and detaches them
 * again. bind looks up each id in source and casts the view to the field's type before storing it.
 * The two date views also get a click listener that forwards to the fragment's onViewClicked.
 * unbind nulls the same eleven fields, so the fragment keeps no references to views after its view
 * is destroyed.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class ReportingListFragment$$ViewBinder<T extends ReportingListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dp_start, "field 'dpStart' and method 'onViewClicked'");
    target.dpStart = finder.castView(view, R.id.dp_start, "field 'dpStart'");
    // DebouncingOnClickListener ignores a click that arrives right after another handled click, so
    // a quick double tap opens the date dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dp_end, "field 'dpEnd' and method 'onViewClicked'");
    target.dpEnd = finder.castView(view, R.id.dp_end, "field 'dpEnd'");
    // Same forwarding as for dp_start; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sp_team, "field 'spTeam'");
    target.spTeam = finder.castView(view, R.id.sp_team, "field 'spTeam'");
    view = finder.findRequiredView(source, R.id.sp_user, "field 'spUser'");
    target.spUser = finder.castView(view, R.id.sp_user, "field 'spUser'");
    view = finder.findRequiredView(source, R.id.tv_count_number, "field 'tvCountNumber'");
    target.tvCountNumber = finder.castView(view, R.id.tv_count_number, "field 'tvCountNumber'");
    view = finder.findRequiredView(source, R.id.tv_people_number, "field 'tvPeopleNumber'");
    target.tvPeopleNumber = finder.castView(view, R.id.tv_people_number, "field 'tvPeopleNumber'");
    // The field and the id have different names, so match by R.id.xrc_content when editing the
    // layout.
    view = finder.findRequiredView(source, R.id.xrc_content, "field 'rlvContent'");
    target.rlvContent = finder.castView(view, R.id.xrc_content, "field 'rlvContent'");
    view = finder.findRequiredView(source, R.id.layout_team_user, "field 'layoutTeamUser'");
    target.layoutTeamUser = finder.castView(view, R.id.layout_team_user, "field 'layoutTeamUser'");
    view = finder.findRequiredView(source, R.id.layout_team_select, "field 'layout_team_select'");
    target.layout_team_select = finder.castView(view, R.id.layout_team_select, "field 'layout_team_select'");
    view = finder.findRequiredView(source, R.id.layout_num_hint, "field 'layout_num_hint'");
    target.layout_num_hint = finder.castView(view, R.id.layout_num_hint, "field 'layout_num_hint'");
    view = finder.findRequiredView(source, R.id.layout_date, "field 'layout_date'");
    target.layout_date = finder.castView(view, R.id.layout_date, "field 'layout_date'");
  }

  @Override
  public void unbind(T target) {
    target.dpStart = null;
    target.dpEnd = null;
    target.spTeam = null;
    target.spUser = null;
    target.tvCountNumber = null;
    target.tvPeopleNumber = null;
    target.rlvContent = null;
    target.layoutTeamUser = null;
    target.layout_team_select = null;
    target.layout_num_hint = null;
    target.layout_date = null;
  }
}
