/*
 * Binds ThemeListActivity's spinner and XRecyclerView fields by resource id, failing with the
 * field description if either view is missing; unbind clears both fields.
 */
package com.ixdelio.ddsafety.ui.tranining.theme;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;

public class ThemeListActivity$$ViewBinder<T extends ThemeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sp_type, "field 'spType'");
    target.spType = finder.castView(view, R.id.sp_type, "field 'spType'");
    // The field rlvContent is bound to the view with id xrv_content.
    view = finder.findRequiredView(source, R.id.xrv_content, "field 'rlvContent'");
    target.rlvContent = finder.castView(view, R.id.xrv_content, "field 'rlvContent'");
  }

  @Override public void unbind(T target) {
    target.spType = null;
    target.rlvContent = null;
  }
}
