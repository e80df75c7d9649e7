/*
 * Assigns SoundSettingActivity's two Switch fields from sw_sound and sw_notice on bind, failing
 * with the quoted description if either id is missing, and clears both on unbind. It attaches no
 * listeners, because the activity sets its own in initUI.
 */
package com.ixdelio.ddsafety.ui.mine.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class SoundSettingActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.mine.setting.SoundSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sw_sound, "field 'swSound'");
        target.swSound = finder.castView(view, R.id.sw_sound, "field 'swSound'");
        view = finder.findRequiredView(source, R.id.sw_notice, "field 'swNotice'");
        target.swNotice = finder.castView(view, R.id.sw_notice, "field 'swNotice'");
    }

    @Override
    public void unbind(T target) {
        target.swSound = null;
        target.swNotice = null;
    }
}
