/*
 * Binds FindDealPwd2Activity's title, hint, hint layout, password input and tip views by id in
 * bind, and routes bt_confirm clicks to the activity's onClick. unbind nulls the five view fields
 * but leaves the click listener on the button, which the view hierarchy still holds.
 */
package com.ixdelio.ddsafety.ui.mine.pwd;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.widget.PasswordInputView;

public class FindDealPwd2Activity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.mine.pwd.FindDealPwd2Activity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tiele_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tiele_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_hint_pwd, "field 'tvHintPwd'");
        target.tvHintPwd = (TextView) finder.castView(view, R.id.tv_hint_pwd, "field 'tvHintPwd'");
        view = finder.findRequiredView(source, R.id.layout_hint_phone, "field 'layoutHint'");
        target.layoutHint = (LinearLayout) finder.castView(view, R.id.layout_hint_phone, "field 'layoutHint'");
        view = finder.findRequiredView(source, R.id.piv_password, "field 'pivPassword'");
        target.pivPassword = (PasswordInputView) finder.castView(view, R.id.piv_password, "field 'pivPassword'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        // The button is looked up only for its listener, so no field holds it and unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // posted back, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.tvHintPwd = null;
        target.layoutHint = null;
        target.pivPassword = null;
        target.tvTip = null;
    }
}
