package com.cyrero.mcdownloader;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Yes" button of the completion dialog.
 */
class OpenMoviesListener implements DialogInterface.OnClickListener {

    final DownloadTask2 task;
    OpenMoviesListener(DownloadTask2 task){
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Finish with a result that asks the caller to open the movies
        Intent intent = new Intent();
        intent.putExtra(task.activity.getString(R.string.download_param), 2);
        // The same value 2 goes in the result code and in the download_param extra.
        task.activity.setResult(2, intent);
        task.activity.finish();
    }
}
