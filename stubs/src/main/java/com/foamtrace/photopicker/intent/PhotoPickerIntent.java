// Stand-in for the com.foamtrace photopicker library, which no registry serves: only the members this app calls.
package com.foamtrace.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.foamtrace.photopicker.PickerActivity;
import com.foamtrace.photopicker.SelectModel;

/** Intent for startActivityForResult that opens the (stand-in) photo picker, PickerActivity. */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PickerActivity.class);
    }

    /** The selection mode: the stand-in picker answers the preset paths in any mode, so it is not kept. */
    public void setSelectModel(SelectModel model) {
    }

    /** Most photos that may be picked. */
    public void setMaxTotal(int total) {
        putExtra(PickerActivity.EXTRA_MAX_TOTAL, total);
    }

    /** The stand-in picker has no camera, so this is not kept. */
    public void setShowCarema(boolean showCamera) {
    }
}
