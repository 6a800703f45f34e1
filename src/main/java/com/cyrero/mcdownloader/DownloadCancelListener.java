package com.cyrero.mcdownloader;

import android.content.DialogInterface;

/**
 * Cancelling DownloadTask's dialog cancels the task, as DownloadCancelListener2 does for
 * DownloadTask2.
 */
class DownloadCancelListener implements DialogInterface.OnCancelListener {

    final DownloadTask task;

    DownloadCancelListener(DownloadTask task){
        this.task = task;
    }

    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
