/*
 * Binds the back layout, title text and recycler view of NewFriendActivity to its fields by id,
 * all as required views. Clicks on the back layout go to onViewClicked, which takes no argument.
 * unbind nulls the three fields so the activity keeps no view references afterward.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;

public class NewFriendActivity$$ViewBinder<T extends NewFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // The clicked view is not passed on, because this screen's handler only needs to know that
    // back was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tiele_title, "field 'tieleTitle'");
    target.tieleTitle = finder.castView(view, R.id.tiele_title, "field 'tieleTitle'");
    view = finder.findRequiredView(source, R.id.xrv_new_friend, "field 'xrvNewFriend'");
    target.xrvNewFriend = finder.castView(view, R.id.xrv_new_friend, "field 'xrvNewFriend'");
  }

  @Override
  public void unbind(T target) {
    target.backLayout = null;
    target.tieleTitle = null;
    target.xrvNewFriend = null;
  }
}
