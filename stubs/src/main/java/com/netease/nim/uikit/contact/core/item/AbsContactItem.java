// Stand-in for NetEase's NIM UI kit, which no registry serves: only the members this app calls.
package com.netease.nim.uikit.contact.core.item;

/** An entry of a contact list. */
public abstract class AbsContactItem {
}
