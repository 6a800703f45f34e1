package com.cyrero.mcdownloader;

import android.content.DialogInterface;

/**
 * Dialog button that only closes the dialog. The activity is not used.
 */
class DismissDialogListener implements DialogInterface.OnClickListener{

    final MainActivity activity;
    DismissDialogListener(MainActivity activity){
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Dismiss the Dialog
        dialog.dismiss();
    }
}
