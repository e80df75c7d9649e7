/*
 * Binds the profile screen's twelve views into FriendMsgActivity's fields and routes clicks on
 * four of them to its onViewClicked. Each view is fetched by id with findRequiredView, then
 * castView assigns it to the field of the matching type; the description strings name the field
 * and method for error messages. unbind nulls every field so the target drops its view references
 * after teardown.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class FriendMsgActivity$$ViewBinder<T extends FriendMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // The debouncing listener suppresses repeated clicks fired in quick succession, so one tap
    // cannot launch the same screen twice. doClick passes the clicked view along so that
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next views are display-only, so they are bound without a listener.
    view = finder.findRequiredView(source, R.id.tiele_title, "field 'tieleTitle'");
    target.tieleTitle = finder.castView(view, R.id.tiele_title, "field 'tieleTitle'");
    view = finder.findRequiredView(source, R.id.im_user_pic, "field 'imUserPic'");
    target.imUserPic = finder.castView(view, R.id.im_user_pic, "field 'imUserPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.im_sex, "field 'imSex'");
    target.imSex = finder.castView(view, R.id.im_sex, "field 'imSex'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    // The delete button, and both rows after it, share the same onViewClicked entry point, which
    // the activity tells apart by view id.
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_set_remark, "field 'layoutSetRemark' and method 'onViewClicked'");
    target.layoutSetRemark = finder.castView(view, R.id.layout_set_remark, "field 'layoutSetRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_set_nick_name, "field 'layoutSetNickName' and method 'onViewClicked'");
    target.layoutSetNickName = finder.castView(view, R.id.layout_set_nick_name, "field 'layoutSetNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every bound field, including those that carry click listeners; the listeners stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.backLayout = null;
    target.tieleTitle = null;
    target.imUserPic = null;
    target.tvName = null;
    target.imSex = null;
    target.tvMsg = null;
    target.tvPhone = null;
    target.tvRemark = null;
    target.tvCompany = null;
    target.btnDelete = null;
    target.layoutSetRemark = null;
    target.layoutSetNickName = null;
  }
}
