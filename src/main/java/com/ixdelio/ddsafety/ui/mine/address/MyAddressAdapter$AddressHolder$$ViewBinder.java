/*
 * Binds one address row into its AddressHolder. Each of the nine views is found by id, cast to its
 * field type and stored. The delete, edit and default-address views also get a click listener that
 * forwards to the holder's onClick. Every lookup uses findRequiredView, so the row layout must
 * contain all nine ids. unbind nulls all nine fields but leaves the click listeners on the views.
 */
package com.ixdelio.ddsafety.ui.mine.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class MyAddressAdapter$AddressHolder$$ViewBinder<T extends com.ixdelio.ddsafety.ui.mine.address.MyAddressAdapter.AddressHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address_content, "field 'tvAddressContent'");
    target.tvAddressContent = (TextView) finder.castView(view, R.id.tv_address_content, "field 'tvAddressContent'");
    // The description names both the field and the method, so an error about a missing view points
    // at both the tvDelete binding and the onClick handler.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_eidt, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = (TextView) finder.castView(view, R.id.tv_eidt, "field 'tvEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id rb_default_address is cast to LinearLayout, so the row layout must use a
    // LinearLayout under that id or castView fails.
    view = finder.findRequiredView(source, R.id.rb_default_address, "field 'layoutDefault' and method 'onClick'");
    target.layoutDefault = (LinearLayout) finder.castView(view, R.id.rb_default_address, "field 'layoutDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_item_diveder, "field 'viewItemDivider'");
    // The divider is kept as a plain View, so no cast is needed.
    target.viewItemDivider = view;
    view = finder.findRequiredView(source, R.id.iv_default, "field 'ivDefault'");
    target.ivDefault = (ImageView) finder.castView(view, R.id.iv_default, "field 'ivDefault'");
    view = finder.findRequiredView(source, R.id.tv_setting_default, "field 'tvSettingDefault'");
    target.tvSettingDefault = (TextView) finder.castView(view, R.id.tv_setting_default, "field 'tvSettingDefault'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressContent = null;
    target.tvDelete = null;
    target.tvEdit = null;
    target.layoutDefault = null;
    target.viewItemDivider = null;
    target.ivDefault = null;
    target.tvSettingDefault = null;
  }
}
