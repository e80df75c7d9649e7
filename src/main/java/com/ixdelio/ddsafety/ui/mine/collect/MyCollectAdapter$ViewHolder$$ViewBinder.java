/*
 * Finds the six views of a collection row by id and stores each in the matching ViewHolder field,
 * cast to its declared type. unbind clears all six fields. No click listeners are set here,
 * because row clicks are wired in the adapter's onBindViewHolder.
 */
package com.ixdelio.ddsafety.ui.mine.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class MyCollectAdapter$ViewHolder$$ViewBinder<T extends com.ixdelio.ddsafety.ui.mine.collect.MyCollectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = (ImageView) finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = (TextView) finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // layout_item is cast to RelativeLayout, so the row layout must use that type under this id or
    // castView fails.
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    target.layoutItem = (RelativeLayout) finder.castView(view, R.id.layout_item, "field 'layoutItem'");
  }

  @Override
  public void unbind(T target) {
    target.ivSelect = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvTime = null;
    target.layoutItem = null;
  }
}
