/*
 * Wires the collection screen's views into MyCollectActivity. The list, the bottom bar and the
 * select-all icon are stored in fields. The select-all icon, the delete button, the select-all
 * text and the select-all area each get a click listener that forwards to the activity's onClick.
 * btn_del, tv_all_select and view_all_select only get listeners and are never stored, so unbind
 * clears just the three stored fields.
 */
package com.ixdelio.ddsafety.ui.mine.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;

public class MyCollectActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.mine.collect.MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_content, "field 'rlvContent'");
    target.rlvContent = (XRecyclerView) finder.castView(view, R.id.rlv_content, "field 'rlvContent'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = (RelativeLayout) finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.iv_all_select, "field 'ivAllSelect' and method 'onClick'");
    target.ivAllSelect = (ImageView) finder.castView(view, R.id.iv_all_select, "field 'ivAllSelect'");
    // Debouncing collapses a rapid double tap on the select-all icon into one toggle; otherwise it
    // would select and then unselect at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field, so the description names only the method; a missing delete button is
    // still reported through that name.
    view = finder.findRequiredView(source, R.id.btn_del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_select, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_all_select, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rlvContent = null;
    target.layoutBottom = null;
    target.ivAllSelect = null;
  }
}
