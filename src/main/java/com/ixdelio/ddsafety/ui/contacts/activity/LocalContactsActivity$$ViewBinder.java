/*
 * Finds the contact list view and the letter side bar of LocalContactsActivity by id and stores
 * them in its fields. Both lookups are required, so the layout must contain both ids when bind
 * runs. unbind sets both fields back to null. No click listeners are attached here.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.widget.NewSideBar;

public class LocalContactsActivity$$ViewBinder<T extends LocalContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contacts_lv, "field 'contactsLv'");
    target.contactsLv = finder.castView(view, R.id.contacts_lv, "field 'contactsLv'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
  }

  @Override
  public void unbind(T target) {
    target.contactsLv = null;
    target.sideBar = null;
  }
}
