/*
 * Binds AddNoticeActivity's title and content inputs, team spinner, picture and file grids, and
 * team-name label from their layout ids, failing with the given description when one is absent.
 * Only the bt_draft button gets a listener, which forwards debounced clicks to target.onClick;
 * that button is not stored in any field. unbind nulls the six fields and leaves the listener in
 * place.
 */
package com.ixdelio.ddsafety.ui.work.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.widget.MyGridView;

public class AddNoticeActivity$$ViewBinder<T extends AddNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The tv_title id is cast into the EditText field etTitle, so castView fails if the view at
    // that id is not an EditText.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.tv_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.sp_team, "field 'spTeam'");
    target.spTeam = finder.castView(view, R.id.sp_team, "field 'spTeam'");
    view = finder.findRequiredView(source, R.id.gv_picture, "field 'gvPicture'");
    target.gvPicture = finder.castView(view, R.id.gv_picture, "field 'gvPicture'");
    view = finder.findRequiredView(source, R.id.gv_file, "field 'gvFile'");
    target.gvFile = finder.castView(view, R.id.gv_file, "field 'gvFile'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tv_team_name'");
    target.tv_team_name = finder.castView(view, R.id.tv_team_name, "field 'tv_team_name'");
    view = finder.findRequiredView(source, R.id.bt_draft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etTitle = null;
    target.etContent = null;
    target.spTeam = null;
    target.gvPicture = null;
    target.gvFile = null;
    target.tv_team_name = null;
  }
}
