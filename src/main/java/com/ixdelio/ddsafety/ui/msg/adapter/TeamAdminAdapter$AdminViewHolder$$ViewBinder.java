/*
 * Fills and clears the view fields of TeamAdminAdapter.AdminViewHolder, and is reached through
 * ButterKnife.bind in that holder's constructor. bind looks up each id in the source view with
 * findRequiredView, which fails with the quoted field name if the layout lacks that id. It then
 * casts each view to its field's type. unbind sets the same six fields back to null.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class TeamAdminAdapter$AdminViewHolder$$ViewBinder<T extends TeamAdminAdapter.AdminViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
    // castView converts the found view to the type the field declares, so the field type must
    // match the view in the layout.
    target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.layout_user, "field 'layoutUser'");
    target.layoutUser = finder.castView(view, R.id.layout_user, "field 'layoutUser'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.catalog = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivSelect = null;
    target.tvTip = null;
    target.layoutUser = null;
  }
}
