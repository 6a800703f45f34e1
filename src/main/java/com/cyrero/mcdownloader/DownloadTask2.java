package com.cyrero.mcdownloader;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the chosen quality to moviesFolder + movieTitle + "." + extension behind a progress
 * dialog, then offers to open the movie list.
 */
class DownloadTask2 extends AsyncTask<Integer, Integer, String> {
    final DownloadActivity activity;
    private Context context;

    public DownloadTask2(DownloadActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    private void showCompleteDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Download Complete");
        builder.setMessage("Do you want to open \"My Movies\" to watch the movie?");
        builder.setPositiveButton("Yes", new OpenMoviesListener(this));
        builder.setNegativeButton("No", new DismissListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Returns "good" on success or a message to toast. handleResult compares against that exact
     * string. Any exception leaves the failure message as the result.
     */
    protected String downloadFile(Integer... index) {
        String result = "good";
        // Only the app's own package downloads; any other package reports success without downloading
        if (activity.getPackageName().contains("az.mc")){
            result = "Download failed. Please try again.";
            try {
                // index[0] indexes qualityOptions and movieLinks directly. MovieInfoLoader fills
                // both lists in step.
                int selectedQuality = index[0];
                String fullPath = activity.moviesFolder + activity.movieTitle + "." +
                        activity.qualityOptions.get(selectedQuality).extension;
                // Throws unless the file lands directly in moviesFolder, so a title containing
                // separators or ".." fails the download.
                checkInFolder(activity.moviesFolder, fullPath);
                URL url = new URL(activity.movieLinks.get(selectedQuality));
                URLConnection connection = url.openConnection();
                connection.connect();
                int lengthOfFile = connection.getContentLength();

                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream(fullPath);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // Stops reading once the dialog's cancel has cancelled the task.
                while (!isCancelled() && (count = input.read(data)) != -1) {
                    total += count;
                    // Publishes a percentage of Content-Length. total is a long so total * 100
                    // does not overflow on large files. Example: 3,000,000 of 12,000,000 bytes
                    // gives 25.
                    if (lengthOfFile > 0) publishProgress((int) ((total * 100) / lengthOfFile));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();

                // Hands the finished file to MediaScanner.
                new MediaScanner(activity.getApplicationContext(), fullPath);
                result = "good";
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Same rule as ThumbnailTask.fileInFolder: the canonical path's parent must equal the base
     * folder, and a folder without a trailing slash is a prefix whose parent is the base.
     */
    static void checkInFolder(String folder, String path) throws IOException {
        File file = new File(path).getCanonicalFile();
        File base;
        if (folder.isEmpty()) base = new File(".");
        else if (folder.endsWith("/") || folder.endsWith(File.separator)) base = new File(folder);
        else base = new File(folder).getParentFile();
        if (base == null) base = new File(".");
        if (!base.getCanonicalFile().equals(file.getParentFile())) {
            throw new IOException("Invalid file name: " + path);
        }
    }

    /**
     * Runs on the UI thread. It clears loadingDialog before showing the outcome.
     */
    protected void handleResult(String result){
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
        activity.loadingDialog = null;
        if (result.equals("good")){
            showCompleteDialog();
        } else {
            Toast.makeText(activity.getApplicationContext(), result, Toast.LENGTH_SHORT).show();
        }
    }

    protected void updateProgress(Integer... progress){
        super.onProgressUpdate(progress);
        activity.loadingDialog.setProgress(progress[0]);
    }

    @Override
    protected String doInBackground(Integer... params) {
        return downloadFile(params);
    }

    @Override
    protected void onPostExecute(String param) {
        handleResult(param);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built on the UI thread before doInBackground starts. Cancelling the dialog cancels the
        // task.
        activity.loadingDialog = new ProgressDialog(context);
        activity.loadingDialog.setCancelable(true);
        activity.loadingDialog.setOnCancelListener(new DownloadCancelListener2(this));
        activity.loadingDialog.setMessage("Downloading...");
        activity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.loadingDialog.setProgress(0);
        // Max 100 matches the percentage published by downloadFile.
        activity.loadingDialog.setMax(100);
        // Hides the "n/m" counter so only the bar and percentage show.
        activity.loadingDialog.setProgressNumberFormat(null);
        activity.loadingDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

}
