/*
 * Binds the title, phone field, code field and get-code button of UpdatePhone2Activity, and sends
 * clicks on btn_get_code and btn_confirm to its onClick, which switches on the view id. Each
 * lookup fails with its quoted description when the layout lacks that id.
 */
package com.ixdelio.ddsafety.ui.mine.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class UpdatePhone2Activity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.mine.userinfo.UpdatePhone2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tiele_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tiele_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_random_code, "field 'etRandomCode'");
        target.etRandomCode = finder.castView(view, R.id.et_random_code, "field 'etRandomCode'");
        view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
        target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
        // Debouncing drops a second click that follows right away, so a quick double tap does not
        // ask for two codes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared. A CountDownTimer still running after this sees btnGetCode as
     * null, which is why the activity checks it.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.etPhone = null;
        target.etRandomCode = null;
        target.btnGetCode = null;
    }
}
