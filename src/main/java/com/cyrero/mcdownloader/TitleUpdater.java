package com.cyrero.mcdownloader;

import android.view.View;

/**
 * Runs on the handler's thread to show the title and reveal the image hidden when loading started.
 */
class TitleUpdater implements Runnable {

    final MovieInfoLoader loader;
    TitleUpdater(MovieInfoLoader loader){
        this.loader = loader;
    }

    public void run() {
        loader.activity.titleView.setText(loader.activity.movieTitle);
        loader.activity.movieImage.setVisibility(View.VISIBLE);
    }
}
