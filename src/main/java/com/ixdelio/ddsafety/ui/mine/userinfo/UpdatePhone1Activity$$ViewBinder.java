/*
 * Connects an UpdatePhone1Activity to its layout. Four view fields are looked up by id and cast to
 * their declared types. The eye icon and the next button each get a debounced listener that
 * forwards to the same onClick, which branches on view id.
 */
package com.ixdelio.ddsafety.ui.mine.userinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class UpdatePhone1Activity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.mine.userinfo.UpdatePhone1Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tiele_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tiele_title, "field 'tvTitle'");
        // One lookup serves both a field and a click handler, so the icon is stored and also
        // listens for taps.
        view = finder.findRequiredView(source, R.id.iv_look_pwd, "field 'ivLookPwd' and method 'onClick'");
        target.ivLookPwd = finder.castView(view, R.id.iv_look_pwd, "field 'ivLookPwd'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        // The next button is only a click target, so unbind has no field to clear for it.
        view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind; the listeners stay on the views.
        target.tvTitle = null;
        target.ivLookPwd = null;
        target.etPwd = null;
        target.tvPhone = null;
    }
}
