/*
 * Binds WorkGuideActivity's search field, search icon and list to their layout views by resource
 * id. bind fails if any view is missing or has the wrong type, and unbind clears the three fields.
 */
package com.ixdelio.ddsafety.ui.work.workguide;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class WorkGuideActivity$$ViewBinder<T extends WorkGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_select, "field 'etSelect'");
    target.etSelect = finder.castView(view, R.id.et_select, "field 'etSelect'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    // The xrv_content view is stored in the field named rlvContent, so the id and the field name
    // differ.
    view = finder.findRequiredView(source, R.id.xrv_content, "field 'rlvContent'");
    target.rlvContent = finder.castView(view, R.id.xrv_content, "field 'rlvContent'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared here; the views themselves and the listeners the activity
    // attached to them are left alone.
    target.etSelect = null;
    target.ivSelect = null;
    target.rlvContent = null;
  }
}
