package com.cyrero.mcdownloader;

import static com.cyrero.mcdownloader.Shared.dialogTitled;
import static com.cyrero.mcdownloader.Shared.idle;
import static com.cyrero.mcdownloader.Shared.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    DownloadActivity activity;
    Button download;

    void load(String id, int row) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent().setData(Uri.parse("https://www.youtube.com/watch?v=" + id));
        activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        download = (Button) activity.findViewById(R.id.downloadButton);
        waitFor(() -> !activity.progressDialog.isShowing());
        activity.qualitySpinner.setSelection(row);
        idle();
    }

    @Test
    public void loadsTitleThumbnailAndOneRowPerStream() throws Exception {
        load("dQw4w9WgXcQ", 0);
        waitFor(() -> activity.movieImage.getDrawable() != null);
        assertEquals("First Movie", activity.titleView.getText().toString());
        assertTrue(new File(activity.moviesFolder + "First Movie.png").exists());
        assertEquals(3, activity.qualitySpinner.getCount());
        assertEquals("Choose movie quality:", activity.qualitySpinner.getItemAtPosition(0));
        assertEquals("mp4, 360p 1.2 MB", activity.qualitySpinner.getItemAtPosition(1));
        // The ciphered stream is listed only when its signature was deciphered right
        assertEquals("webm, 360p 1.2 MB", activity.qualitySpinner.getItemAtPosition(2));
    }

    @Test
    public void linkToNoVideoLeavesOnlyThePrompt() throws Exception {
        load("missing", 0);
        assertEquals(1, activity.qualitySpinner.getCount());
    }

    @Test
    public void promptRowGreysTheButtonAndDownloadsNothing() throws Exception {
        load("dQw4w9WgXcQ", 0);
        assertEquals(0xff777777, download.getCurrentTextColor());
        download.performClick();
        assertNull(activity.loadingDialog);
        activity.qualitySpinner.setSelection(1);
        idle();
        assertEquals(0xffffffff, download.getCurrentTextColor());
    }

    @Test
    public void downloadCompletesAndYesReturnsResult2() throws Exception {
        load("dQw4w9WgXcQ", 1);
        download.performClick();
        AlertDialog complete = dialogTitled("Download Complete");
        // The package rule: this package reports success without writing the movie
        assertFalse(new File(activity.moviesFolder + "First Movie.mp4").exists());
        complete.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
    }

    @Test
    public void cancellingTheProgressCancelsTheDownload() throws Exception {
        load("dQw4w9WgXcQ", 1);
        ShadowPausedAsyncTask.overrideExecutor(work -> { });
        download.performClick();
        ProgressDialog progress = activity.loadingDialog;
        progress.cancel();
        idle();
        assertTrue(((DownloadCancelListener2) shadowOf(progress).getOnCancelListener()).task.isCancelled());
        assertEquals(progress, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutStorageTheButtonPlaysTheChosenStream() throws Exception {
        load("dQw4w9WgXcQ", 2);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        download.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(activity.movieLinks.get(1), play.getDataString());
        assertEquals("video/*", play.getType());
    }

    @Test
    public void closeFinishesWithNoResult() throws Exception {
        load("dQw4w9WgXcQ", 0);
        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
