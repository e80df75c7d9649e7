/*
 * Fills the six view fields of a TeanAddUserListAdapter.ViewHolder from one inflated row and
 * clears them again; ButterKnife.bind in the ViewHolder constructor is what leads to bind here.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class TeanAddUserListAdapter$ViewHolder$$ViewBinder<T extends TeanAddUserListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup uses findRequiredView, so a row layout lacking one of these ids fails during
    // bind instead of leaving a null field; the quoted string only names the field in that error.
    View view;
    view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
    target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.tv_have, "field 'tvHave'");
    target.tvHave = finder.castView(view, R.id.tv_have, "field 'tvHave'");
    view = finder.findRequiredView(source, R.id.layout_user, "field 'layoutUser'");
    target.layoutUser = finder.castView(view, R.id.layout_user, "field 'layoutUser'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the six fields set in bind, so the holder stops holding the row's views.
    target.catalog = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivSelect = null;
    target.tvHave = null;
    target.layoutUser = null;
  }
}
