/*
 * Connects a UserSettingActivity to its layout. bind fills the one view field and attaches a
 * listener to each of seven clickable rows and buttons. All seven forward to the same
 * onViewClicked, which tells them apart by view id. unbind clears only the field, because the
 * click targets are not kept in fields.
 */
package com.ixdelio.ddsafety.ui.mine.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class UserSettingActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.mine.setting.UserSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup. Each required view is found in source by id, and the quoted
        // text names the member in the error raised when the view is missing.
        View view;
        view = finder.findRequiredView(source, R.id.tv_current_cache, "field 'tvCurrentCache'");
        // castView converts the found View to the field's declared type, TextView here, and fails
        // with the same member text if the layout holds another kind of view.
        target.tvCurrentCache = finder.castView(view, R.id.tv_current_cache, "field 'tvCurrentCache'");
        view = finder.findRequiredView(source, R.id.layout_address, "method 'onViewClicked'");
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled, so a quick double tap opens a screen only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_pwd, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_hint, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_cache, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_about, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_service, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Listeners set in bind stay on their views; only the field reference is dropped, so the
        // activity no longer points at a view after unbind.
        target.tvCurrentCache = null;
    }
}
