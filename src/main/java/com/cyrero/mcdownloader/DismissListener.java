package com.cyrero.mcdownloader;

import android.content.DialogInterface;

/**
 * "No" button of the completion dialog. The activity stays open.
 */
class DismissListener implements DialogInterface.OnClickListener {

    final DownloadTask2 task;

    DismissListener(DownloadTask2 task){
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
