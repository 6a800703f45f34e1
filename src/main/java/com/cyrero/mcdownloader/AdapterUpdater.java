package com.cyrero.mcdownloader;

import android.widget.ArrayAdapter;

/**
 * Sets the prepared quality list on the spinner from the handler's thread.
 */
class AdapterUpdater implements Runnable {

    final ArrayAdapter adapter;
    final MovieInfoLoader loader;
    AdapterUpdater(MovieInfoLoader loader, ArrayAdapter adapter){
        this.loader = loader;
        this.adapter = adapter;
    }

    public void run() {
        loader.activity.qualitySpinner.setAdapter(adapter);
    }
}
