/*
 * Wires MyGoodsActivity's rlvContent field to the R.id.rlv_content view in bind and clears it in
 * unbind, so the activity must not touch the list after unbinding.
 */
package com.ixdelio.ddsafety.ui.mine.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;

public class MyGoodsActivity$$ViewBinder<T extends com.ixdelio.ddsafety.ui.mine.goods.MyGoodsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the layout lacks this id.
        view = finder.findRequiredView(source, R.id.rlv_content, "field 'rlvContent'");
        target.rlvContent = (XRecyclerView) finder.castView(view, R.id.rlv_content, "field 'rlvContent'");
    }

    @Override public void unbind(T target) {
        target.rlvContent = null;
    }
}
