package com.cyrero.mcdownloader;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {

    final DownloadActivity activity;

    DownloadClickListener(DownloadActivity activity){
        this.activity = activity;
    }

    /**
     * Settings.shouldPlayMovie decides whether this button plays the movie or downloads it.
     */
    public void onClick(View v) {
        if (Settings.shouldPlayMovie()){
            activity.playMovie();
        }else{
            activity.startDownload();
        }
    }
}
