package com.cyrero.mcdownloader;

import android.content.DialogInterface;

class DownloadCancelListener2 implements DialogInterface.OnCancelListener{

    final DownloadTask2 task;

    DownloadCancelListener2(DownloadTask2 task){
        this.task = task;
    }

    /**
     * Cancels with interruption. AsyncTask then skips onPostExecute, so no completion dialog
     * appears.
     */
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
