/*
 * Binds the single XRecyclerView of MailMessageActivity: bind finds the required view by id and
 * casts it into xrlMailMessage, and unbind clears the field so the activity stops referencing the
 * view.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;

public class MailMessageActivity$$ViewBinder<T extends MailMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrl_mail_message, "field 'xrlMailMessage'");
    target.xrlMailMessage = finder.castView(view, R.id.xrl_mail_message, "field 'xrlMailMessage'");
  }

  @Override
  public void unbind(T target) {
    target.xrlMailMessage = null;
  }
}
