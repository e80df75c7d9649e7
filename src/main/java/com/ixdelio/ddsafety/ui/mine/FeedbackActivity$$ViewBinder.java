/*
 * Connects FeedbackActivity's six view fields to their ids and sends clicks on iv_add and
 * btn_submit to the activity's onClick, which switches on the view id. Unbind clears the fields
 * but leaves the listeners attached to the views.
 */
package com.ixdelio.ddsafety.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class FeedbackActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.mine.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails with its quoted description when the id is absent, so
        // activity_feedback must contain every id here, including tiele_title.
        view = finder.findRequiredView(source, R.id.tiele_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tiele_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.layout_pics, "field 'layoutPics'");
        target.layoutPics = finder.castView(view, R.id.layout_pics, "field 'layoutPics'");
        view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
        // DebouncingOnClickListener drops a click that follows right after another, so a double
        // tap does not open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The submit button gets only a click listener and no field, so unbind has nothing of it
        // to clear.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.etName = null;
        target.etPhone = null;
        target.etContent = null;
        target.layoutPics = null;
        target.ivAdd = null;
    }
}
