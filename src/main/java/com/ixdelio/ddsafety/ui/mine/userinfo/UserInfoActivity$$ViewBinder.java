/*
 * Connects a UserInfoActivity to its layout. Ten view fields are looked up by id and cast to their
 * declared types. Five views get a debounced listener that forwards to the single onClick, which
 * branches on view id. The avatar, both gender rows and the phone text are fields and click
 * targets at once; the exit button is only a click target. unbind clears the ten fields.
 */
package com.ixdelio.ddsafety.ui.mine.userinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class UserInfoActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.mine.userinfo.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing view fails here with this text, which names both the field and the method that
        // need it.
        view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
        target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_nick_name, "field 'etNickName'");
        target.etNickName = finder.castView(view, R.id.et_nick_name, "field 'etNickName'");
        view = finder.findRequiredView(source, R.id.layout_son, "field 'layoutSon' and method 'onClick'");
        target.layoutSon = finder.castView(view, R.id.layout_son, "field 'layoutSon'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_son, "field 'ivSon'");
        // The two check images are display-only; onClick swaps their images to show which of the
        // two rows is chosen.
        target.ivSon = finder.castView(view, R.id.iv_son, "field 'ivSon'");
        view = finder.findRequiredView(source, R.id.layout_woman, "field 'layoutWoman' and method 'onClick'");
        target.layoutWoman = finder.castView(view, R.id.layout_woman, "field 'layoutWoman'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_woman, "field 'ivWoman'");
        target.ivWoman = finder.castView(view, R.id.iv_woman, "field 'ivWoman'");
        view = finder.findRequiredView(source, R.id.et_firm_name, "field 'etFirmName'");
        target.etFirmName = finder.castView(view, R.id.et_firm_name, "field 'etFirmName'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onClick'");
        // Cast to TextView, the field's declared type, and made clickable so that a tap leads to
        // UpdatePhone1Activity.
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_user_describe, "field 'etUserDescribe'");
        target.etUserDescribe = finder.castView(view, R.id.et_user_describe, "field 'etUserDescribe'");
        // Looked up by the layout's tiele_title id; its text is set in the activity's initUI.
        view = finder.findRequiredView(source, R.id.tiele_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tiele_title, "field 'tvTitle'");
        // The exit button has no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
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
        // Every field is nulled; listeners set in bind remain on the views.
        target.ivUserIcon = null;
        target.etNickName = null;
        target.layoutSon = null;
        target.ivSon = null;
        target.layoutWoman = null;
        target.ivWoman = null;
        target.etFirmName = null;
        target.etPhone = null;
        target.etUserDescribe = null;
        target.tvTitle = null;
    }
}
