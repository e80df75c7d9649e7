/*
 * Finds the avatar, text, button and layout views of a friend-request row by id and stores them in
 * the holder's fields, failing with the field's name when an id is missing from the layout; unbind
 * nulls the same fields so the holder drops its references to the row.
 */
package com.ixdelio.ddsafety.ui.contacts.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class NewFriendAdapter$NewFriViewHolder$$ViewBinder<T extends NewFriendAdapter.NewFriViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_user_pic, "field 'imUserPic'");
    target.imUserPic = finder.castView(view, R.id.im_user_pic, "field 'imUserPic'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    // btnAgree is only bound as a field here; its click listener is attached by the adapter on
    // each bind.
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btnAgree'");
    target.btnAgree = finder.castView(view, R.id.btn_agree, "field 'btnAgree'");
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'");
    target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
    view = finder.findRequiredView(source, R.id.rl_new, "field 'rlNew'");
    target.rlNew = finder.castView(view, R.id.rl_new, "field 'rlNew'");
  }

  @Override public void unbind(T target) {
    target.imUserPic = null;
    target.tvUserName = null;
    target.tvMsg = null;
    target.btnAgree = null;
    target.tvAgree = null;
    target.rlNew = null;
  }
}
