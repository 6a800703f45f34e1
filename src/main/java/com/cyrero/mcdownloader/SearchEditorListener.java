package com.cyrero.mcdownloader;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener {

    final MainActivity activity;
    SearchEditorListener(MainActivity activity){
        this.activity = activity;
    }

    /**
     * Handles only the search action. Other actions return false so default handling runs.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.search(true);
            result = true;
        }
        return result;
    }
}
