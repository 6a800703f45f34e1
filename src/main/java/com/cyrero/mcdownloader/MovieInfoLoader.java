package com.cyrero.mcdownloader;

import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Fetches the page for dataUrl, sets the title, starts the thumbnail and fills the quality list.
 * Image, spinner and title changes are posted to activity.handler.
 */
class MovieInfoLoader implements Runnable {
    final DownloadActivity activity;

    MovieInfoLoader(DownloadActivity activity){
        this.activity = activity;
    }

    public void run() {
        try {
            String id = Settings.extractVideoId(activity.dataUrl);
            activity.handler.post(new ImageHider(this));
            String url = "https://www.youtube.com/watch?v=" + id;
            String page = HttpUtil.fetchBody(url);
            JSONObject config = Settings.parsePlayerConfig(page);
            activity.movieTitle = Settings.getTitle(config);

            // movieTitle must already be set here, because ThumbnailTask names the saved PNG after
            // it.
            new ThumbnailTask(activity, activity.movieImage).execute(String.format("http://i3.ytimg.com/vi/%s/0.jpg", id));

            activity.handler.post(new TitleUpdater(this));

            activity.movieLinks = new ArrayList <String>();
            List<String> movieQualities = new ArrayList <String>();
            // This prompt entry makes movieQualities one longer than qualityOptions and
            // movieLinks.
            movieQualities.add("Choose movie quality:");
            activity.qualityOptions = new ArrayList<FormatOption>();
            ArrayList<StreamCandidate> movieStreams = Settings.getStreams(config);
            String assets = Settings.getAssets(config);
            for (StreamCandidate movie : movieStreams){
                HashMap<String,String> query = Settings.parseQuery(movie.url);
                FormatOption option = Settings.getFormat(query.get("itag"));
                // Streams whose itag has no known format are skipped.
                if (option == null) continue;
                String qualityTitle = option.extension + ", " + option.label;
                String fileUrl;
                if (movie.needsDecoding) fileUrl = Settings.decodeUrl(movie.url, assets, query);
                else fileUrl = movie.url;

                // Only streams with a readable size are listed. The option, title and link are
                // added together so the three lists stay in step.
                double size = HttpUtil.fetchFileSizeMb(fileUrl);
                if (size != -1){
                    activity.qualityOptions.add(option);
                    qualityTitle += String.format(" %.1f MB", size);
                    movieQualities.add(qualityTitle);
                    activity.movieLinks.add(fileUrl);
                }
            }

            if (movieQualities.size() > 0){
                ArrayAdapter<String> dataAdapter = new ArrayAdapter <String>(activity.getApplicationContext(),
                        R.layout.spinner_item, movieQualities);
                dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                activity.handler.post(new AdapterUpdater(this, dataAdapter));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The progress dialog is dismissed whether or not loading failed.
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
    }
}
