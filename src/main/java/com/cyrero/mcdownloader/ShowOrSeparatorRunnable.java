package com.cyrero.mcdownloader;

import android.view.View;

/**
 * Shows the search field, separator and "or" label together. It touches views, so it must run on
 * the UI thread.
 */
class ShowOrSeparatorRunnable implements Runnable {

    final MainActivity activity;
    ShowOrSeparatorRunnable(MainActivity activity){
        this.activity = activity;
    }

    public void run() {
        activity.searchField.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.separator).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.textViewOr).setVisibility(View.VISIBLE);
    }
}
