/*
 * ButterKnife view binder for AddTeamListActivity: bind finds the required xrv_content view in the
 * source, casts it and stores it in recyclerView, and unbind clears that field again.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;

public class AddTeamListActivity$$ViewBinder<T extends AddTeamListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_content, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.xrv_content, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
