/*
 * Looks up each of the six row views that a ChangeOwnerAdapter.ViewHolder needs by id and stores
 * them in the holder's matching fields, then clears those fields again on unbind. The holder's
 * constructor reaches this class through ButterKnife.bind, so every id used here must exist in the
 * layout that the adapter inflates for a row.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class ChangeOwnerAdapter$ViewHolder$$ViewBinder<T extends ChangeOwnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops binding with an error that quotes the field name if the id is
        // absent, and castView converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.catalog, "field 'tvLetter'");
        target.tvLetter = finder.castView(view, R.id.catalog, "field 'tvLetter'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
        target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
        view = finder.findRequiredView(source, R.id.layout_user, "field 'layoutUser'");
        target.layoutUser = finder.castView(view, R.id.layout_user, "field 'layoutUser'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the holder's references to the row views.
        target.tvLetter = null;
        target.ivHead = null;
        target.tvName = null;
        target.ivSelect = null;
        target.layoutUser = null;
        target.tvHint = null;
    }
}
