/*
 * Binds ThemeCourseActivity's search box, search icon, courseware and video grids, and
 * pull-to-refresh layout by id through ButterKnife, and clears those five fields in unbind.
 */
package com.ixdelio.ddsafety.ui.tranining.theme;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.widget.MyGridView;

public class ThemeCourseActivity$$ViewBinder<T extends ThemeCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is missing or the view has
    // another class, so the layout must contain all five views.
    view = finder.findRequiredView(source, R.id.et_select, "field 'etSelect'");
    target.etSelect = (EditText) finder.castView(view, R.id.et_select, "field 'etSelect'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = (ImageView) finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.gv_course, "field 'gvCourse'");
    target.gvCourse = (MyGridView) finder.castView(view, R.id.gv_course, "field 'gvCourse'");
    view = finder.findRequiredView(source, R.id.gv_video, "field 'gvVideo'");
    target.gvVideo = (MyGridView) finder.castView(view, R.id.gv_video, "field 'gvVideo'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.etSelect = null;
    target.ivSelect = null;
    target.gvCourse = null;
    target.gvVideo = null;
    target.refreshLayout = null;
  }
}
