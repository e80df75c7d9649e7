/*
 * Finds the name, hint, button, team-name, icon and layout views of a group-notification row by id
 * and stores them in the holder, and routes clicks on the confirm and reject buttons into the
 * holder's onClick; unbind nulls the fields but leaves the listeners on the views.
 */
package com.ixdelio.ddsafety.ui.contacts.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class NewTeamAdapter$ViewHolder$$ViewBinder<T extends NewTeamAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    // The listener set on btnSure here is replaced by the adapter's own listener in
    // onBindViewHolder.
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Both buttons call the same onClick with the clicked view, leaving it to the receiver to tell
    // them apart.
    view = finder.findRequiredView(source, R.id.btn_no, "field 'btnNo' and method 'onClick'");
    target.btnNo = finder.castView(view, R.id.btn_no, "field 'btnNo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
    target.tvTeamName = finder.castView(view, R.id.tv_team_name, "field 'tvTeamName'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.ll_inform, "field 'llInform'");
    target.llInform = finder.castView(view, R.id.ll_inform, "field 'llInform'");
  }

  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.tvHint = null;
    target.btnSure = null;
    target.btnNo = null;
    target.tvTeamName = null;
    target.ivIcon = null;
    target.llInform = null;
  }
}
