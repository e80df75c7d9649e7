/*
 * Connects ChangeOwnerDialog's annotated fields to views in its content. Each id is looked up with
 * findRequiredView, whose description text names the field in the error raised when the view is
 * absent, and is then cast to the field's type. The cancel and confirm rows both send taps to
 * onViewClicked through debouncing listeners that drop rapid repeat taps. unbind clears the four
 * references.
 */
package com.ixdelio.ddsafety.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class ChangeOwnerDialog$$ViewBinder<T extends ChangeOwnerDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.rl_cancle, "field 'rlCancle' and method 'onViewClicked'");
        target.rlCancle = finder.castView(view, R.id.rl_cancle, "field 'rlCancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same listener pattern as the cancel row. onViewClicked tells the two rows apart by view
        // id.
        view = finder.findRequiredView(source, R.id.rl_sure, "field 'rlSure' and method 'onViewClicked'");
        target.rlSure = finder.castView(view, R.id.rl_sure, "field 'rlSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    }

    @Override public void unbind(T target) {
        target.tvTip = null;
        target.rlCancle = null;
        target.rlSure = null;
        target.tvSure = null;
    }
}
