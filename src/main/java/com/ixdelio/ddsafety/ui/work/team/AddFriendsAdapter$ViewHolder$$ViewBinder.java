/*
 * Assigns AddFriendsAdapter.ViewHolder's avatar and name fields from a row view using ButterKnife.
 * bind looks up each required id and casts it into the matching field, and unbind sets both fields
 * back to null.
 */
package com.ixdelio.ddsafety.ui.work.team;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class AddFriendsAdapter$ViewHolder$$ViewBinder<T extends AddFriendsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if iv_head is missing from the row, so the holder never holds a null avatar view
    // after binding.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.ivHead = null;
    target.tvName = null;
  }
}
