/*
 * Base for contact-list row holders: create stores the context and builds the row view through the
 * subclass's inflate, so getView returns null until create runs, and refresh then fills that view
 * per adapter position.
 */
package com.netease.nim.uikit.contact.core.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.uikit.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.contact.core.model.ContactDataAdapter;

public abstract class AbsContactViewHolder<T extends AbsContactItem> {
    protected View view;
    protected Context context;

    public final View getView() {
        return view;
    }

    public void create(Context context) {
        this.context = context;
        view = inflate(LayoutInflater.from(context));
    }

    public abstract View inflate(LayoutInflater inflater);

    public abstract void refresh(ContactDataAdapter adapter, int position, T item);
}
