// Stand-in for the droidninja filepicker library, which no registry serves: only the members this app calls.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Opens the (stand-in) document picker, FilePickerActivity; the result comes back to the
 * activity's onActivityResult with request code 234 and extra "SELECTED_DOCS".
 */
public class FilePickerBuilder {

    private int maxCount = -1;

    private FilePickerBuilder() {
    }

    /** A fresh builder (no limit). */
    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Paths shown as already selected: the stand-in shows nothing, so they are not kept. */
    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        return this;
    }

    /** The picker's theme: the stand-in shows nothing, so it is not kept. */
    public FilePickerBuilder setActivityTheme(int theme) {
        return this;
    }

    public void pickFile(Activity activity) {
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, FilePickerActivity.REQUEST_CODE_DOC);
    }
}
