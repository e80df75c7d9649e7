/*
 * Binds UpdateDealPwdActivity's title, password input and tip views by id, and routes bt_confirm
 * clicks, debounced, to the activity's onClick; unbind nulls the three view fields.
 */
package com.ixdelio.ddsafety.ui.mine.pwd;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.widget.PasswordInputView;

public class UpdateDealPwdActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.mine.pwd.UpdateDealPwdActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tiele_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tiele_title, "field 'tvTitle'");
        // The same PasswordInputView collects the old, new and confirmed passwords in turn, so
        // this one binding serves all three steps.
        view = finder.findRequiredView(source, R.id.piv_password, "field 'pivPassword'");
        target.pivPassword = (PasswordInputView) finder.castView(view, R.id.piv_password, "field 'pivPassword'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        // Only the listener is attached here; the button itself is never stored on the target.
        view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.pivPassword = null;
        target.tvTip = null;
    }
}
