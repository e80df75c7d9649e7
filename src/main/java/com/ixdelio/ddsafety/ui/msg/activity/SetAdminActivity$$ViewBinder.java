/*
 * ButterKnife binder for SetAdminActivity. bind looks up each of the nine required views by id in
 * source and casts it into the matching activity field, so the layout must contain every one of
 * these ids. unbind sets the same nine fields back to null.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.widget.MyListView;
import com.ixdelio.ddsafety.widget.NewSideBar;

public class SetAdminActivity$$ViewBinder<T extends SetAdminActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The third argument is the field description ButterKnife puts in the exception when the id is
    // missing or the view cannot be cast to the field type.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // Ids and field names such as tiele_title and tieleTitle are used exactly as written; renaming
    // one means changing the layout, the activity field and this binder together.
    view = finder.findRequiredView(source, R.id.tiele_title, "field 'tieleTitle'");
    target.tieleTitle = finder.castView(view, R.id.tiele_title, "field 'tieleTitle'");
    view = finder.findRequiredView(source, R.id.title_enter, "field 'titleEnter'");
    target.titleEnter = finder.castView(view, R.id.title_enter, "field 'titleEnter'");
    view = finder.findRequiredView(source, R.id.et_select, "field 'etSelect'");
    target.etSelect = finder.castView(view, R.id.et_select, "field 'etSelect'");
    view = finder.findRequiredView(source, R.id.tv_admin, "field 'tvAdmin'");
    target.tvAdmin = finder.castView(view, R.id.tv_admin, "field 'tvAdmin'");
    view = finder.findRequiredView(source, R.id.lv_contact, "field 'lvContact'");
    target.lvContact = finder.castView(view, R.id.lv_contact, "field 'lvContact'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.rv_admin, "field 'rvAdmin'");
    target.rvAdmin = finder.castView(view, R.id.rv_admin, "field 'rvAdmin'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
  }

  @Override public void unbind(T target) {
    // Clearing every bound field drops the activity's view references after unbinding; any field
    // added to bind needs a matching line here.
    target.backLayout = null;
    target.tieleTitle = null;
    target.titleEnter = null;
    target.etSelect = null;
    target.tvAdmin = null;
    target.lvContact = null;
    target.sideBar = null;
    target.rvAdmin = null;
    target.ivSelect = null;
  }
}
