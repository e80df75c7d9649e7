/*
 * Wires WorkFragment's views from an inflated layout. bind looks up each required view by id and
 * casts it into the matching target field. For the six layout rows it also attaches a debouncing
 * click listener that forwards to target.onViewClicked. unbind clears the same seven fields, so
 * the fragment holds no views after teardown, while the click listeners stay on the views
 * themselves. Each description string only names the field or method in the error raised when a
 * required view is absent or has the wrong type.
 */
package com.ixdelio.ddsafety.ui.work;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixdelio.ddsafety.R;

public class WorkFragment$$ViewBinder<T extends WorkFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each listener must be attached right
   * after its own findRequiredView, before the next lookup overwrites the variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_home, "field 'cbHome'");
    target.cbHome = finder.castView(view, R.id.cb_home, "field 'cbHome'");
    view = finder.findRequiredView(source, R.id.layout_public_msg, "field 'layoutPublicMsg' and method 'onViewClicked'");
    target.layoutPublicMsg = finder.castView(view, R.id.layout_public_msg, "field 'layoutPublicMsg'");
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has moved past the current one. Each row passes its own view, so onViewClicked can switch on
    // the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_share_file, "field 'layoutShareFile' and method 'onViewClicked'");
    target.layoutShareFile = finder.castView(view, R.id.layout_share_file, "field 'layoutShareFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_upload_record, "field 'layoutUploadRecord' and method 'onViewClicked'");
    target.layoutUploadRecord = finder.castView(view, R.id.layout_upload_record, "field 'layoutUploadRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_work_help, "field 'layoutWorkHelp' and method 'onViewClicked'");
    target.layoutWorkHelp = finder.castView(view, R.id.layout_work_help, "field 'layoutWorkHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_law, "field 'layoutLaw' and method 'onViewClicked'");
    target.layoutLaw = finder.castView(view, R.id.layout_law, "field 'layoutLaw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_team, "field 'layoutTeam' and method 'onViewClicked'");
    target.layoutTeam = finder.castView(view, R.id.layout_team, "field 'layoutTeam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are set to null; listeners are not removed and the views are not touched.
   */
  @Override public void unbind(T target) {
    target.cbHome = null;
    target.layoutPublicMsg = null;
    target.layoutShareFile = null;
    target.layoutUploadRecord = null;
    target.layoutWorkHelp = null;
    target.layoutLaw = null;
    target.layoutTeam = null;
  }
}
