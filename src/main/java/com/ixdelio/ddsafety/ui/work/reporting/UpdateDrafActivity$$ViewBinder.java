/*
 * Wires the draft-editing screen's views to the fields of its target. bind looks up each required
 * view by its layout id and casts it into the matching field. It also attaches a click listener to
 * the delete button that calls the target's onViewClicked. unbind clears the same six fields and
 * should only run after bind, once the views are no longer needed.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.widget.MyGridView;

public class UpdateDrafActivity$$ViewBinder<T extends UpdateDrafActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
        target.etTitle = (EditText) finder.castView(view, R.id.et_title, "field 'etTitle'");
        view = (View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
        view = (View) finder.findRequiredView(source, R.id.sp_team, "field 'spTeam'");
        target.spTeam = (Spinner) finder.castView(view, R.id.sp_team, "field 'spTeam'");
        view = (View) finder.findRequiredView(source, R.id.gv_picture, "field 'gvPicture'");
        target.gvPicture = (MyGridView) finder.castView(view, R.id.gv_picture, "field 'gvPicture'");
        view = (View) finder.findRequiredView(source, R.id.gv_file, "field 'gvFile'");
        target.gvFile = (MyGridView) finder.castView(view, R.id.gv_file, "field 'gvFile'");
        // The delete button view is both stored in a field and given the click handler, so the
        // description passed to findRequiredView names both the field and the method.
        view = (View) finder.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onViewClicked'");
        target.btDelete = (Button) finder.castView(view, R.id.bt_delete, "field 'btDelete'");
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive too soon after one it
        // has already delivered, so rapid taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etTitle = null;
        target.etContent = null;
        target.spTeam = null;
        target.gvPicture = null;
        target.gvFile = null;
        target.btDelete = null;
    }
}
