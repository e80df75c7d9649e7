/*
 * An abstract base that stores the clientType passed in by a subclass constructor. Subclasses
 * implement two overloads of a: one builds a String from a list of s, and the other returns a
 * boolean for a Context.
 */
package com.welbelio;

import android.content.Context;

import java.util.List;

/**
 * Base of ac: a check made for one client type. Subclasses give the two answers below.
 */
public abstract class ad {
    protected final int clientType;

    protected ad(int clientType) {
        this.clientType = clientType;
    }

    protected abstract String a(List<s> list);

    protected abstract boolean a(Context context);
}
