/*
 * Finds the icon, label and clickable container of a DTeamFuncAdapter.DTViewHolder row by id and
 * assigns them to the holder's fields, and unbind nulls them again. The DTViewHolder constructor
 * triggers this through ButterKnife.bind.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;

public class DTeamFuncAdapter$DTViewHolder$$ViewBinder<T extends DTeamFuncAdapter.DTViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name if the row layout lacks the id.
        view = finder.findRequiredView(source, R.id.iv_func, "field 'ivFunc'");
        target.ivFunc = finder.castView(view, R.id.iv_func, "field 'ivFunc'");
        view = finder.findRequiredView(source, R.id.tv_func, "field 'tvFunc'");
        target.tvFunc = finder.castView(view, R.id.tv_func, "field 'tvFunc'");
        view = finder.findRequiredView(source, R.id.ll_func, "field 'llFunc'");
        target.llFunc = finder.castView(view, R.id.ll_func, "field 'llFunc'");
    }

    @Override
    public void unbind(T target) {
        target.ivFunc = null;
        target.tvFunc = null;
        target.llFunc = null;
    }
}
