// Stand-in for NetEase's NIM UI kit, which no registry serves: only the members this app calls.
package com.netease.nim.uikit.contact.core.model;

import android.widget.BaseAdapter;

/** The adapter of a contact list. */
public abstract class ContactDataAdapter extends BaseAdapter {
}
