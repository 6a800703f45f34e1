package com.cyrero.mcdownloader;

import android.view.View;

/**
 * Closes the download screen without setting a result.
 */
class CloseClickListener implements View.OnClickListener {

    final DownloadActivity activity;

    CloseClickListener(DownloadActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
