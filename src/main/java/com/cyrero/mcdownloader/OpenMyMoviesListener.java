package com.cyrero.mcdownloader;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button that closes the dialog and opens MyMoviesActivity.
 */
class OpenMyMoviesListener implements DialogInterface.OnClickListener{

    final MainActivity activity;
    OpenMyMoviesListener(MainActivity activity){
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog,int which) {
        // Dismiss the Dialog
        dialog.dismiss();
        // Start the next screen
        Intent intent = new Intent(activity.getBaseContext(), MyMoviesActivity.class);
        activity.startActivity(intent);
    }
}
