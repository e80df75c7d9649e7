/*
 * Looks up the seven views TrainingFragment works with in an inflated layout and stores each one
 * in the fragment's matching field. It also attaches click handling to the three header layouts,
 * and unbind clears the same fields again. Both methods name the same seven fields, so adding a
 * bound view means changing bind and unbind together.
 */
package com.ixdelio.ddsafety.ui.tranining;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.widget.MyGridView;

public class TrainingFragment$$ViewBinder<T extends TrainingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_newly_look, "field 'layoutNewlyLook' and method 'onViewClicked'");
    target.layoutNewlyLook = finder.castView(view, R.id.layout_newly_look, "field 'layoutNewlyLook'");
    // All three header clicks go to the same onViewClicked, which tells them apart by view id. The
    // debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_newly_look, "field 'gvNewlyLook'");
    target.gvNewlyLook = finder.castView(view, R.id.gv_newly_look, "field 'gvNewlyLook'");
    view = finder.findRequiredView(source, R.id.layout_theme, "field 'layoutTheme' and method 'onViewClicked'");
    target.layoutTheme = finder.castView(view, R.id.layout_theme, "field 'layoutTheme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_theme, "field 'gvTheme'");
    target.gvTheme = finder.castView(view, R.id.gv_theme, "field 'gvTheme'");
    view = finder.findRequiredView(source, R.id.layout_goods, "field 'layoutGoods' and method 'onViewClicked'");
    target.layoutGoods = finder.castView(view, R.id.layout_goods, "field 'layoutGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_goods, "field 'gvGoods'");
    target.gvGoods = finder.castView(view, R.id.gv_goods, "field 'gvGoods'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.layoutNewlyLook = null;
    target.gvNewlyLook = null;
    target.layoutTheme = null;
    target.gvTheme = null;
    target.layoutGoods = null;
    target.gvGoods = null;
    target.refreshLayout = null;
  }
}
