/*
 * Attaches the rlv_content list view from the inflated layout to PayRecordActivity's rlvContent
 * field in bind and clears that field in unbind, so the activity's refresh and paging code can
 * reach the list.
 */
package com.ixdelio.ddsafety.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class PayRecordActivity$$ViewBinder<T extends PayRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlv_content, "field 'rlvContent'");
        target.rlvContent = finder.castView(view, R.id.rlv_content, "field 'rlvContent'");
    }

    @Override
    public void unbind(T target) {
        target.rlvContent = null;
    }
}
