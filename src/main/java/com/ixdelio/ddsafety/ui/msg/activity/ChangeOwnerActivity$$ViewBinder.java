/*
 * Binds the five views that ChangeOwnerActivity marks with @Bind. bind looks each one up by id in
 * the source, casts it to the field's type and stores it on the target. unbind sets the same five
 * fields back to null. bind has to run before the activity uses any of these fields.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.widget.MyListView;
import com.ixdelio.ddsafety.widget.NewSideBar;

public class ChangeOwnerActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.msg.activity.ChangeOwnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails here, naming the quoted field, instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.et_select, "field 'etSelect'");
    target.etSelect = finder.<EditText>castView(view, R.id.et_select, "field 'etSelect'");
    view = finder.findRequiredView(source, R.id.lv_contact, "field 'lvContact'");
    target.lvContact = finder.<MyListView>castView(view, R.id.lv_contact, "field 'lvContact'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.<NewSideBar>castView(view, R.id.side_bar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.title_enter, "field 'titleEnter'");
    target.titleEnter = finder.<TextView>castView(view, R.id.title_enter, "field 'titleEnter'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.<ImageView>castView(view, R.id.iv_select, "field 'ivSelect'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views.
    target.etSelect = null;
    target.lvContact = null;
    target.sideBar = null;
    target.titleEnter = null;
    target.ivSelect = null;
  }
}
