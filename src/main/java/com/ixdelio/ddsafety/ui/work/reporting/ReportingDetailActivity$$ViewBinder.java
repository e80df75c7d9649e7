/*
 * Binds the detail screen's six annotated views into the activity's fields by resource id and
 * routes the delete button's taps to delClick through a debouncing listener. unbind nulls the same
 * six fields so the activity stops holding its views.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.widget.MyGridView;

public class ReportingDetailActivity$$ViewBinder<T extends ReportingDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the quoted field if the id is missing from
   * the inflated layout. castView then casts the view to the target field's type, so a layout
   * whose view has a different widget type also fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.et_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.et_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_team, "field 'tvTeam'");
    target.tvTeam = finder.castView(view, R.id.tv_team, "field 'tvTeam'");
    view = finder.findRequiredView(source, R.id.gv_picture, "field 'gvPicture'");
    target.gvPicture = finder.castView(view, R.id.gv_picture, "field 'gvPicture'");
    view = finder.findRequiredView(source, R.id.gv_file, "field 'gvFile'");
    target.gvFile = finder.castView(view, R.id.gv_file, "field 'gvFile'");
    // This one view both fills btDelete and gets the click listener, so the description string
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'delClick'");
    target.btDelete = finder.castView(view, R.id.bt_delete, "field 'btDelete'");
    // The debouncing listener suppresses rapid repeat taps, so a double tap sends one deleteDraft
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTeam = null;
    target.gvPicture = null;
    target.gvFile = null;
    target.btDelete = null;
  }
}
