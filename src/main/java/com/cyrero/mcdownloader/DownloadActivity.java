package com.cyrero.mcdownloader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * Loads the movie behind the Intent's link and downloads or plays the chosen quality.
 */
public class DownloadActivity extends Activity {
    String dataUrl;
    String moviesFolder;
    String movieTitle;
    ImageView movieImage;
    TextView titleView;
    Spinner qualitySpinner;
    Handler handler;
    ProgressDialog progressDialog;
    ProgressDialog loadingDialog;
    List<FormatOption> qualityOptions;
    List<String> movieLinks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        handler = new Handler();
        dataUrl = getIntent().getDataString();
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        moviesFolder = movies.getPath() + "/";
        movieImage = (ImageView) findViewById(R.id.movieImage);
        titleView = (TextView) findViewById(R.id.titleView);
        qualitySpinner = (Spinner) findViewById(R.id.qualitySpinner);
        Button download = (Button) findViewById(R.id.downloadButton);
        qualitySpinner.setOnItemSelectedListener(new QualitySpinnerListener(this, download));
        download.setOnClickListener(new DownloadClickListener(this));
        findViewById(R.id.closeButton).setOnClickListener(new CloseClickListener(this));
        progressDialog = ProgressDialog.show(this, null, "Loading...", true);
        new Thread(new MovieInfoLoader(this)).start();
    }

    /** Row 0 is the prompt, so row n downloads quality n - 1. */
    void startDownload() {
        int index = qualitySpinner.getSelectedItemPosition() - 1;
        if (index >= 0) new DownloadTask2(this, this).execute(index);
    }

    void playMovie() {
        int index = qualitySpinner.getSelectedItemPosition() - 1;
        if (index >= 0) {
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(movieLinks.get(index)), "video/*"));
        }
    }
}
