/*
 * Looks up each view the share-file screen needs by resource id and stores it in the activity's
 * fields, then routes clicks on the delete button to the activity's onClick. bind must run after
 * the activity's content view is set, because views are searched in the hierarchy passed as
 * source. unbind clears the five view fields but leaves the click listener on the button.
 */
package com.ixdelio.ddsafety.ui.work.sharefile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class ShareFileListActivity$$ViewBinder<T extends ShareFileListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the quoted field name appears in that
    // error, so the layout must keep every id bound here.
    view = (View) finder.findRequiredView(source, R.id.et_select, "field 'etSelect'");
    target.etSelect = (EditText) finder.castView(view, R.id.et_select, "field 'etSelect'");
    view = (View) finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = (ImageView) finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = (View) finder.findRequiredView(source, R.id.lv_share_file, "field 'lvShareFile'");
    target.lvShareFile = (ExpandableListView) finder.castView(view, R.id.lv_share_file, "field 'lvShareFile'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.sp_team, "field 'spTeam'");
    target.spTeam = (Spinner) finder.castView(view, R.id.sp_team, "field 'spTeam'");
    view = (View) finder.findRequiredView(source, R.id.btn_del, "method 'onClick'");
    // The debouncing listener lets repeated taps arriving together reach onClick only once, so a
    // double tap cannot send two delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etSelect = null;
    target.ivSelect = null;
    target.lvShareFile = null;
    target.refreshLayout = null;
    target.spTeam = null;
  }
}
