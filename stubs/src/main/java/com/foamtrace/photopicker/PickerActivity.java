// Stand-in for the com.foamtrace photopicker library, which no registry serves: only the members this app calls.
package com.foamtrace.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in picker screen started by PhotoPickerIntent. It shows nothing and finishes at once: it
 * answers the paths a test preset with setTestSelection (at most the intent's max total) as
 * RESULT_OK with extra "select_result" (ArrayList<String>); with nothing preset it answers
 * RESULT_CANCELED with an empty "select_result" list.
 */
public class PickerActivity extends Activity {

    /** Result extra: ArrayList<String> of picked image paths. */
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_MAX_TOTAL = "max_total";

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
        ArrayList<String> picked = selection(getIntent().getIntExtra(EXTRA_MAX_TOTAL, Integer.MAX_VALUE));
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, picked);
        setResult(picked.isEmpty() ? RESULT_CANCELED : RESULT_OK, data);
        finish();
    }
}
