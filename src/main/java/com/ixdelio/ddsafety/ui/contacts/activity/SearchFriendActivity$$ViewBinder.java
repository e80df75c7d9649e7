/*
 * ButterKnife view binder for SearchFriendActivity: bind finds each required view by id, casts it
 * into the matching field and routes clicks on layout_add_contacts to the activity's onClick.
 * unbind nulls the four fields but leaves the click listener in place.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class SearchFriendActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.contacts.activity.SearchFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain all four field ids
    // plus layout_add_contacts; the quoted text names the member in that error.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.tiele_title, "field 'tieleTitle'");
    target.tieleTitle = finder.castView(view, R.id.tiele_title, "field 'tieleTitle'");
    view = finder.findRequiredView(source, R.id.et_select, "field 'etSelect'");
    target.etSelect = finder.castView(view, R.id.et_select, "field 'etSelect'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.layout_add_contacts, "method 'onClick'");
    // The debouncing listener lets through only the first of several rapid taps before calling
    // target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.backLayout = null;
    target.tieleTitle = null;
    target.etSelect = null;
    target.ivSelect = null;
  }
}
