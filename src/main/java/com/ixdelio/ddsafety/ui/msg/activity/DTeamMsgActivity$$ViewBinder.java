/*
 * Connects each view of the team-information layout to its field on DTeamMsgActivity and sends
 * clicks on the clickable ones to that activity's single onViewClicked handler. bind looks up each
 * of eighteen views by id in source, casts it to the field's type and stores it on the target. For
 * twelve of them it also attaches a click listener that passes the clicked view on. unbind clears
 * the same eighteen fields but leaves the listeners on the views, so it only undoes the field
 * assignments made by a previous bind.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

/**
 * The type parameter is bound to DTeamMsgActivity so the activity's fields, which have no access
 * modifier and are therefore package-private, can be written directly; the binder has to sit in
 * the same package for that to compile.
 */
public class DTeamMsgActivity$$ViewBinder<T extends DTeamMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error quoting the description string when the id is missing
    // from the layout, and castView does the same when the view is of another type, so binding
    // stops at the first such view rather than leaving a null field.
    View view1 = (View) finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = (LinearLayout) finder.castView(view1, R.id.back_layout, "field 'backLayout'");
    // ButterKnife's debouncing listener drops a click that follows another bound click too
    // quickly, so a double tap does not open two dialogs or two screens; the view is forwarded so
    // onViewClicked can switch on its id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only view with no listener, like tvName, tvNumber, tvMember, rvMember and tvInform
    // below.
    View view2 = (View) finder.findRequiredView(source, R.id.tiele_title, "field 'tieleTitle'");
    target.tieleTitle = (TextView) finder.castView(view2, R.id.tiele_title, "field 'tieleTitle'");
    View view3 = (View) finder.findRequiredView(source, R.id.im_team_pic, "field 'imTeamPic' and method 'onViewClicked'");
    target.imTeamPic = (ImageView) finder.castView(view3, R.id.im_team_pic, "field 'imTeamPic'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view4 = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view4, R.id.tv_name, "field 'tvName'");
    View view5 = (View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view5, R.id.tv_number, "field 'tvNumber'");
    View view6 = (View) finder.findRequiredView(source, R.id.tv_member, "field 'tvMember'");
    target.tvMember = (TextView) finder.castView(view6, R.id.tv_member, "field 'tvMember'");
    View view7 = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) finder.castView(view7, R.id.tv_right, "field 'tvRight'");
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is only stored here; its layout manager and adapter are set later by the
    // activity's initUI.
    View view8 = (View) finder.findRequiredView(source, R.id.rv_member, "field 'rvMember'");
    target.rvMember = (RecyclerView) finder.castView(view8, R.id.rv_member, "field 'rvMember'");
    View view9 = (View) finder.findRequiredView(source, R.id.tv_inform, "field 'tvInform'");
    target.tvInform = (TextView) finder.castView(view9, R.id.tv_inform, "field 'tvInform'");
    View view10 = (View) finder.findRequiredView(source, R.id.rl_file, "field 'rlFile' and method 'onViewClicked'");
    target.rlFile = (RelativeLayout) finder.castView(view10, R.id.rl_file, "field 'rlFile'");
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view11 = (View) finder.findRequiredView(source, R.id.tv_my_nick, "field 'tvMyNick' and method 'onViewClicked'");
    target.tvMyNick = (TextView) finder.castView(view11, R.id.tv_my_nick, "field 'tvMyNick'");
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view12 = (View) finder.findRequiredView(source, R.id.rl_nick, "field 'rlNick' and method 'onViewClicked'");
    target.rlNick = (RelativeLayout) finder.castView(view12, R.id.rl_nick, "field 'rlNick'");
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view13 = (View) finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName' and method 'onViewClicked'");
    target.tvTeamName = (TextView) finder.castView(view13, R.id.tv_team_name, "field 'tvTeamName'");
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view14 = (View) finder.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = (RelativeLayout) finder.castView(view14, R.id.rl_name, "field 'rlName'");
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view15 = (View) finder.findRequiredView(source, R.id.rl_owner, "field 'rlOwner' and method 'onViewClicked'");
    target.rlOwner = (RelativeLayout) finder.castView(view15, R.id.rl_owner, "field 'rlOwner'");
    view15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view16 = (View) finder.findRequiredView(source, R.id.rl_set_admin, "field 'rlSetAdmin' and method 'onViewClicked'");
    target.rlSetAdmin = (RelativeLayout) finder.castView(view16, R.id.rl_set_admin, "field 'rlSetAdmin'");
    view16.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view17 = (View) finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = (Button) finder.castView(view17, R.id.btn_sure, "field 'btnSure'");
    view17.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view18 = (View) finder.findRequiredView(source, R.id.rl_inform, "field 'rlInform' and method 'onViewClicked'");
    target.rlInform = (RelativeLayout) finder.castView(view18, R.id.rl_inform, "field 'rlInform'");
    view18.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field bind assigned, so the activity no longer holds its views; the click
   * listeners set in bind stay attached to those views.
   */
  @Override
  public void unbind(T target) {
    target.backLayout = null;
    target.tieleTitle = null;
    target.imTeamPic = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvMember = null;
    target.tvRight = null;
    target.rvMember = null;
    target.tvInform = null;
    target.rlFile = null;
    target.tvMyNick = null;
    target.rlNick = null;
    target.tvTeamName = null;
    target.rlName = null;
    target.rlOwner = null;
    target.rlSetAdmin = null;
    target.btnSure = null;
    target.rlInform = null;
  }
}
