package com.cyrero.mcdownloader;

import android.view.View;

/**
 * Runs on the handler's thread to hide the image while the movie loads; TitleUpdater shows it.
 */
class ImageHider implements Runnable {

    final MovieInfoLoader loader;
    ImageHider(MovieInfoLoader loader){
        this.loader = loader;
    }

    public void run() {
        loader.activity.movieImage.setVisibility(View.INVISIBLE);
    }
}
