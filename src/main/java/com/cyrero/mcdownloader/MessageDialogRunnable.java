package com.cyrero.mcdownloader;

import android.app.AlertDialog;

/**
 * Shows the update message with "Open" for its url and "Close". It must run on the UI thread.
 */
class MessageDialogRunnable implements Runnable {

    final MainActivity activity;
    final String message;
    final String url;
    MessageDialogRunnable(MainActivity activity, String message, String url){
        this.activity = activity;
        this.message = message;
        this.url = url;
    }

    public void run() {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("Open", new OpenUrlListener(activity, url))
                .setNegativeButton("Close", new DismissDialogListener(activity))
                .show();
    }
}
