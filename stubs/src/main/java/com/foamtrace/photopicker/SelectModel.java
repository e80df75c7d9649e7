// Stand-in for the com.foamtrace photopicker library, which no registry serves: only the members this app calls.
package com.foamtrace.photopicker;

/** Selection mode of the photo picker. */
public enum SelectModel {
    MULTI
}
