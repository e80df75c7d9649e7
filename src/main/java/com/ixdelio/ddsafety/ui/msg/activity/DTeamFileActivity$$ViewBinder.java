/*
 * Connects a DTeamFileActivity's view fields to views found by id in its layout, and routes clicks
 * from the back area, the title action and the bottom button to onViewClicked. bind must run
 * before the activity touches these fields. unbind nulls them so the target no longer references
 * its views.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;

public class DTeamFileActivity$$ViewBinder<T extends DTeamFileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with an exception quoting this description if the id is
        // missing from the layout. The cast then checks the view against the field's type.
        view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
        // DebouncingOnClickListener collapses quick repeated taps, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tiele_title, "field 'tieleTitle'");
        target.tieleTitle = finder.castView(view, R.id.tiele_title, "field 'tieleTitle'");
        view = finder.findRequiredView(source, R.id.title_enter, "field 'titleEnter' and method 'onViewClicked'");
        target.titleEnter = finder.castView(view, R.id.title_enter, "field 'titleEnter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_select, "field 'etSelect'");
        target.etSelect = finder.castView(view, R.id.et_select, "field 'etSelect'");
        view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
        target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
        view = finder.findRequiredView(source, R.id.xrv_file, "field 'xrvFile'");
        target.xrvFile = finder.castView(view, R.id.xrv_file, "field 'xrvFile'");
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay attached to the views.
        target.backLayout = null;
        target.tieleTitle = null;
        target.titleEnter = null;
        target.etSelect = null;
        target.ivSelect = null;
        target.xrvFile = null;
        target.btnSure = null;
    }
}
