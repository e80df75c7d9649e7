/*
 * Binds ModifyLoginPwdSuccessActivity's tvTitle and tvResultHint views by id in bind and nulls
 * both fields in unbind; no click handlers are wired.
 */
package com.ixdelio.ddsafety.ui.mine.pwd;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class ModifyLoginPwdSuccessActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.mine.pwd.ModifyLoginPwdSuccessActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tiele_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tiele_title, "field 'tvTitle'");
        // Both views are required, so a layout without tv_result_hint fails at bind time even
        // though the activity sets its text only when a hint extra is present.
        view = finder.findRequiredView(source, R.id.tv_result_hint, "field 'tvResultHint'");
        target.tvResultHint = (TextView) finder.castView(view, R.id.tv_result_hint, "field 'tvResultHint'");
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.tvResultHint = null;
    }
}
