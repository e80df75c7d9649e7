/*
 * Connects CourseGoodsActivity to its layout through ButterKnife. bind looks up four views by
 * resource id in the given source: the goods grid, the swipe-refresh container, the category list
 * and the category title. It stores each one on the target, cast to its field type, and unbind
 * clears the same four fields.
 */
package com.ixdelio.ddsafety.ui.tranining.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class CourseGoodsActivity$$ViewBinder<T extends CourseGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and castView fails when the view
    // has another type; the quoted text names the field in either error.
    view = finder.findRequiredView(source, R.id.gv_course, "field 'gvCourse'");
    target.gvCourse = (GridView) finder.castView(view, R.id.gv_course, "field 'gvCourse'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_cate, "field 'lvCate'");
    target.lvCate = (ListView) finder.castView(view, R.id.lv_cate, "field 'lvCate'");
    view = finder.findRequiredView(source, R.id.tv_cate_name, "field 'tv_cate_name'");
    target.tv_cate_name = (TextView) finder.castView(view, R.id.tv_cate_name, "field 'tv_cate_name'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the target from holding on to the views once it is done with them.
    target.gvCourse = null;
    target.refreshLayout = null;
    target.lvCate = null;
    target.tv_cate_name = null;
  }
}
