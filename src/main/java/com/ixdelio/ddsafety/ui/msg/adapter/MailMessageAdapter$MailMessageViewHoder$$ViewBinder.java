/*
 * Binds the marker, title and date views of a MailMessageAdapter.MailMessageViewHoder row to the
 * holder's fields by id, and clears them on unbind. The holder's constructor reaches this class
 * through ButterKnife.bind.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class MailMessageAdapter$MailMessageViewHoder$$ViewBinder<T extends MailMessageAdapter.MailMessageViewHoder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id stops binding with an error that names the quoted field.
        view = finder.findRequiredView(source, R.id.iv_mail_state, "field 'ivMailState'");
        target.ivMailState = finder.castView(view, R.id.iv_mail_state, "field 'ivMailState'");
        view = finder.findRequiredView(source, R.id.tv_mail_title, "field 'tvMailTitle'");
        target.tvMailTitle = finder.castView(view, R.id.tv_mail_title, "field 'tvMailTitle'");
        view = finder.findRequiredView(source, R.id.tv_mail_date, "field 'tvMailDate'");
        target.tvMailDate = finder.castView(view, R.id.tv_mail_date, "field 'tvMailDate'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the row views held by the holder.
        target.ivMailState = null;
        target.tvMailTitle = null;
        target.tvMailDate = null;
    }
}
