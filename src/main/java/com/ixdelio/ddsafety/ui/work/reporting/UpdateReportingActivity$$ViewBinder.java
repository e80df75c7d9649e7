/*
 * Binds the views of an UpdateReportingActivity to its fields and releases them again. bind looks
 * up each view by id in the source, casts it to the field's type and stores it on the target. It
 * also sends clicks on the delete button to the target's onViewClicked. unbind sets the same seven
 * fields back to null.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.view.View;

import com.ixdelio.ddsafety.R;

public class UpdateReportingActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.work.reporting.UpdateReportingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the field, when the id is missing from the layout, so
        // every listed view must exist.
        view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
        target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.sp_team, "field 'spTeam'");
        target.spTeam = finder.castView(view, R.id.sp_team, "field 'spTeam'");
        view = finder.findRequiredView(source, R.id.gv_picture, "field 'gvPicture'");
        target.gvPicture = finder.castView(view, R.id.gv_picture, "field 'gvPicture'");
        view = finder.findRequiredView(source, R.id.gv_file, "field 'gvFile'");
        target.gvFile = finder.castView(view, R.id.gv_file, "field 'gvFile'");
        view = finder.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onViewClicked'");
        target.btDelete = finder.castView(view, R.id.bt_delete, "field 'btDelete'");
        // The debouncing base class drops repeat clicks that arrive before it re-enables, so quick
        // taps call onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tv_team_name'");
        target.tv_team_name = finder.castView(view, R.id.tv_team_name, "field 'tv_team_name'");
    }

    /**
     * Clearing the fields drops the activity's view references; the click listener set in bind
     * stays on the button.
     */
    @Override
    public void unbind(T target) {
        target.etTitle = null;
        target.etContent = null;
        target.spTeam = null;
        target.gvPicture = null;
        target.gvFile = null;
        target.btDelete = null;
        target.tv_team_name = null;
    }
}
