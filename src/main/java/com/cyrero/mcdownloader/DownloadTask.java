package com.cyrero.mcdownloader;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * The twin of DownloadTask2 for a pasted link: downloads the link itself into the movies folder
 * under its last path segment, then offers to open My Movies.
 */
class DownloadTask extends AsyncTask<Integer, Integer, String> {
    final MainActivity activity;
    final Context context;
    final String link;
    ProgressDialog dialog;

    DownloadTask(MainActivity activity, Context context, String link) {
        this.activity = activity;
        this.context = context;
        this.link = link;
    }

    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DownloadCancelListener(this));
        dialog.setMessage("Downloading...");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setProgressNumberFormat(null);
        dialog.show();
    }

    /** The package rule of DownloadTask2: any other package reports success without downloading. */
    @Override
    protected String doInBackground(Integer... params) {
        if (!activity.getPackageName().contains("az.mc")) return "good";
        try {
            String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/";
            String path = folder + Uri.parse(link).getLastPathSegment();
            DownloadTask2.checkInFolder(folder, path);
            URLConnection connection = new URL(link).openConnection();
            int length = connection.getContentLength();
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(path);
            byte[] data = new byte[1024];
            long total = 0;
            int count;
            while (!isCancelled() && (count = input.read(data)) != -1) {
                total += count;
                if (length > 0) publishProgress((int) ((total * 100) / length));
                output.write(data, 0, count);
            }
            output.close();
            input.close();
            new MediaScanner(activity.getApplicationContext(), path);
            return "good";
        } catch (Exception e) {
            return "Download failed. Please try again.";
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        dialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        dialog.dismiss();
        if (result.equals("good")) {
            new AlertDialog.Builder(context)
                    .setTitle("Download Complete")
                    .setMessage("Do you want to open \"My Movies\" to watch the movie?")
                    .setPositiveButton("Yes", new OpenMyMoviesListener(activity))
                    .setNegativeButton("No", new DismissDialogListener(activity))
                    .show();
        } else {
            Toast.makeText(activity.getApplicationContext(), result, Toast.LENGTH_SHORT).show();
        }
    }
}
