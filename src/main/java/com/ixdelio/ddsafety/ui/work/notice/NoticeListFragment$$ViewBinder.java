/*
 * Connects a NoticeListFragment's fields to the views of its inflated layout, and detaches them
 * again. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it on the fragment. For the two date fields it also installs click listeners that call
 * the fragment's onViewClicked. unbind is meant to follow bind and nulls the same nine fields, so
 * the fragment no longer refers to the torn-down view hierarchy.
 */
package com.ixdelio.ddsafety.ui.work.notice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;

public class NoticeListFragment$$ViewBinder<T extends NoticeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent from the layout, so the
    // fragment's layout must contain every id used here; castView then checks that the view has
    // the field's type.
    view = (View) finder.findRequiredView(source, R.id.dp_start, "field 'dpStart' and method 'onViewClicked'");
    target.dpStart = (TextView) finder.castView(view, R.id.dp_start, "field 'dpStart'");
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession. Both date
    // fields share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.dp_end, "field 'dpEnd' and method 'onViewClicked'");
    target.dpEnd = (TextView) finder.castView(view, R.id.dp_end, "field 'dpEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sp_team, "field 'spTeam'");
    target.spTeam = (Spinner) finder.castView(view, R.id.sp_team, "field 'spTeam'");
    view = (View) finder.findRequiredView(source, R.id.tv_count_number, "field 'tvCountNumber'");
    target.tvCountNumber = (TextView) finder.castView(view, R.id.tv_count_number, "field 'tvCountNumber'");
    view = (View) finder.findRequiredView(source, R.id.tv_people_number, "field 'tvPeopleNumber'");
    target.tvPeopleNumber = (TextView) finder.castView(view, R.id.tv_people_number, "field 'tvPeopleNumber'");
    view = (View) finder.findRequiredView(source, R.id.xrc_content, "field 'rlvContent'");
    target.rlvContent = (XRecyclerView) finder.castView(view, R.id.xrc_content, "field 'rlvContent'");
    view = (View) finder.findRequiredView(source, R.id.layout_team_select, "field 'layout_team_select'");
    target.layout_team_select = (LinearLayout) finder.castView(view, R.id.layout_team_select, "field 'layout_team_select'");
    view = (View) finder.findRequiredView(source, R.id.layout_num_hint, "field 'layout_num_hint'");
    target.layout_num_hint = (RelativeLayout) finder.castView(view, R.id.layout_num_hint, "field 'layout_num_hint'");
    view = (View) finder.findRequiredView(source, R.id.layout_date, "field 'layout_date'");
    target.layout_date = (LinearLayout) finder.castView(view, R.id.layout_date, "field 'layout_date'");
  }

  @Override
  public void unbind(T target) {
    target.dpStart = null;
    target.dpEnd = null;
    target.spTeam = null;
    target.tvCountNumber = null;
    target.tvPeopleNumber = null;
    target.rlvContent = null;
    target.layout_team_select = null;
    target.layout_num_hint = null;
    target.layout_date = null;
  }
}
