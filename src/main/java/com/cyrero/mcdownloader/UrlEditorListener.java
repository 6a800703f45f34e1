package com.cyrero.mcdownloader;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class UrlEditorListener implements TextView.OnEditorActionListener {

    final MainActivity activity;
    UrlEditorListener(MainActivity activity){
        this.activity = activity;
    }

    /**
     * Non-empty text starts DownloadTask at index 0 when adsLoaded is true, unless it contains "tube",
     * which only toasts. Otherwise it opens the download screen.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String data = activity.urlField.getText().toString();
            if (data.length() > 0){
                if (activity.adsLoaded){
                    if (data.contains("tube")) Toast.makeText(activity, "Downloading youtube movies is not allowed", Toast.LENGTH_LONG).show();
                    else {
                        new DownloadTask(activity, activity, data).execute(0);
                    }
                } else {
                    activity.openDownload(data);
                }
            }
            // The search action is consumed even when the field is empty.
            result = true;
        }
        return result;
    }
}
