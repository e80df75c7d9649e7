/*
 * Connects AboutActivity's tvVersion field to the view with id tv_version on bind and sets it back
 * to null on unbind, so the activity keeps no view reference after that.
 */
package com.ixdelio.ddsafety.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class AboutActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.mine.AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout has no tv_version.
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
        target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    }

    @Override
    public void unbind(T target) {
        target.tvVersion = null;
    }
}
