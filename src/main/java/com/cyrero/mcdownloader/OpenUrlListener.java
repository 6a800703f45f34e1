package com.cyrero.mcdownloader;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog button that opens the url.
 */
class OpenUrlListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final String url;
    OpenUrlListener(MainActivity activity, String url){
        this.activity = activity;
        this.url = url;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
