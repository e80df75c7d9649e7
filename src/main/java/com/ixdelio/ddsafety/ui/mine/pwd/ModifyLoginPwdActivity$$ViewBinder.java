/*
 * Binds ModifyLoginPwdActivity's title and three password EditTexts by id, and routes bt_confirm
 * clicks through a debouncing listener to the activity's onClick; unbind nulls the four fields.
 */
package com.ixdelio.ddsafety.ui.mine.pwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;

public class ModifyLoginPwdActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.mine.pwd.ModifyLoginPwdActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tiele_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tiele_title, "field 'tvTitle'");
        // The activity reads the old, new and repeat fields together on each confirm click, so all
        // three must exist in the layout or binding fails here.
        view = finder.findRequiredView(source, R.id.edt_old_pwd, "field 'edtOldPwd'");
        target.edtOldPwd = (EditText) finder.castView(view, R.id.edt_old_pwd, "field 'edtOldPwd'");
        view = finder.findRequiredView(source, R.id.edt_new_pwd, "field 'edtNewPwd'");
        target.edtNewPwd = (EditText) finder.castView(view, R.id.edt_new_pwd, "field 'edtNewPwd'");
        view = finder.findRequiredView(source, R.id.edt_repeat_pwd, "field 'edtRepeatPwd'");
        target.edtRepeatPwd = (EditText) finder.castView(view, R.id.edt_repeat_pwd, "field 'edtRepeatPwd'");
        view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
        // The listener passes the clicked view on, so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.edtOldPwd = null;
        target.edtNewPwd = null;
        target.edtRepeatPwd = null;
    }
}
