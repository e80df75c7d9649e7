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
    private ArrayList<String> selectedFiles = new ArrayList<>();
    private int theme;

    private FilePickerBuilder() {
    }

    /** A fresh builder (no limit, nothing preselected, default theme). */
    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Paths shown as already selected (kept in the request; the stand-in does not display them). */
    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        this.selectedFiles = selectedFiles == null ? new ArrayList<String>() : new ArrayList<String>(selectedFiles);
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public void pickFile(Activity activity) {
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putStringArrayListExtra("SELECTED_FILES", selectedFiles);
        intent.putExtra(FilePickerActivity.EXTRA_THEME, theme);
        activity.startActivityForResult(intent, FilePickerActivity.REQUEST_CODE_DOC);
    }
}
