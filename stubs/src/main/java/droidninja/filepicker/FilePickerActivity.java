// Stand-in for the droidninja filepicker library, which no registry serves: only the members this app calls.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in document picker started by FilePickerBuilder.pickFile with request code 234. It shows
 * nothing and finishes at once: it answers the paths a test preset with setTestSelection (at most
 * the builder's max count) as RESULT_OK with extra "SELECTED_DOCS" (ArrayList<String>); with
 * nothing preset it answers RESULT_CANCELED with an empty "SELECTED_DOCS" list.
 */
public class FilePickerActivity extends Activity {

    public static final int REQUEST_CODE_DOC = 234;
    public static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";
    static final String EXTRA_MAX_COUNT = "max_count";

    private static final List<String> testSelection = new ArrayList<>();

    /** TEST HOOK (never called by the app): the paths the next pick returns; null or empty = none. */
    public static synchronized void setTestSelection(List<String> paths) {
        testSelection.clear();
        if (paths != null) {
            testSelection.addAll(paths);
        }
    }

    private static synchronized ArrayList<String> selection(int max) {
        ArrayList<String> picked = new ArrayList<>();
        for (String path : testSelection) {
            if (picked.size() >= max) {
                break;
            }
            picked.add(path);
        }
        return picked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, -1);
        ArrayList<String> picked = selection(max < 0 ? Integer.MAX_VALUE : max);
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_SELECTED_DOCS, picked);
        setResult(picked.isEmpty() ? RESULT_CANCELED : RESULT_OK, data);
        finish();
    }
}
