/*
 * Connects NoticeCountActivity to its layout through ButterKnife. bind looks up fourteen views in
 * the source by resource id, casts each to its field's type and stores it on the target. It also
 * gives the confirm button a click listener that forwards to the activity's onClick. unbind clears
 * the same fourteen fields but leaves the button's listener attached. bind must run after the
 * layout is inflated, because every lookup is a required one.
 */
package com.ixdelio.ddsafety.ui.work.notice;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class NoticeCountActivity$$ViewBinder<T extends NoticeCountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides where views come from, so source may be an activity or a view. Each
   * findRequiredView fails, using the quoted field description, when the id is absent from the
   * inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    // castView converts the found view to the field's declared type, so a layout element of a
    // mismatched widget type fails here at bind time rather than later.
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sponsor, "field 'tvSponsor'");
    target.tvSponsor = finder.castView(view, R.id.tv_sponsor, "field 'tvSponsor'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.gv_file, "field 'gvFile'");
    target.gvFile = finder.castView(view, R.id.gv_file, "field 'gvFile'");
    view = finder.findRequiredView(source, R.id.gv_picture, "field 'gvPicture'");
    target.gvPicture = finder.castView(view, R.id.gv_picture, "field 'gvPicture'");
    view = finder.findRequiredView(source, R.id.tv_confirm_count, "field 'tvConfirmCount'");
    target.tvConfirmCount = finder.castView(view, R.id.tv_confirm_count, "field 'tvConfirmCount'");
    view = finder.findRequiredView(source, R.id.gv_confirm_user, "field 'gvConfirmUser'");
    target.gvConfirmUser = finder.castView(view, R.id.gv_confirm_user, "field 'gvConfirmUser'");
    view = finder.findRequiredView(source, R.id.tv_notconfirm_count, "field 'tvNotconfirmCount'");
    target.tvNotconfirmCount = finder.castView(view, R.id.tv_notconfirm_count, "field 'tvNotconfirmCount'");
    view = finder.findRequiredView(source, R.id.gv_notconfirm_user, "field 'gvNotconfirmUser'");
    target.gvNotconfirmUser = finder.castView(view, R.id.gv_notconfirm_user, "field 'gvNotconfirmUser'");
    view = finder.findRequiredView(source, R.id.layout_confirm, "field 'layoutConfirm'");
    target.layoutConfirm = finder.castView(view, R.id.layout_confirm, "field 'layoutConfirm'");
    view = finder.findRequiredView(source, R.id.layout_user_list, "field 'layoutUserList'");
    target.layoutUserList = finder.castView(view, R.id.layout_user_list, "field 'layoutUserList'");
    // The description names both the field and the onClick method, because this one lookup feeds a
    // field assignment and a click listener.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap sends one confirm request.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field bound above; bind must run again before these fields are read.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvSponsor = null;
    target.tvDate = null;
    target.tvDetail = null;
    target.gvFile = null;
    target.gvPicture = null;
    target.tvConfirmCount = null;
    target.gvConfirmUser = null;
    target.tvNotconfirmCount = null;
    target.gvNotconfirmUser = null;
    target.layoutConfirm = null;
    target.layoutUserList = null;
    target.btConfirm = null;
  }
}
