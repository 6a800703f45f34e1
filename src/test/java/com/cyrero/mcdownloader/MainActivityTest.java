package com.cyrero.mcdownloader;

import static com.cyrero.mcdownloader.Shared.dialogTitled;
import static com.cyrero.mcdownloader.Shared.idle;
import static com.cyrero.mcdownloader.Shared.update;
import static com.cyrero.mcdownloader.Shared.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ListView;

import com.cyrero.mcdownloader.billing.BillingResult;
import com.cyrero.mcdownloader.billing.Inventory;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;

    @Before
    public void noUpdates() throws Exception {
        update("update_mc", null);
        update("version_mc.xml", null);
    }

    void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pastedLinkOpensTheDownloadScreen() throws Exception {
        start();
        activity.urlField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(started());
        activity.urlField.setText("https://www.youtube.com/watch?v=dQw4w9WgXcQ");
        activity.urlField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent download = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", download.getDataString());
        shadowOf(activity).receiveResult(download, 2, new Intent());
        assertEquals(MyMoviesActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void withAdsLoadedThePastedLinkDownloads() throws Exception {
        update("update_mc", "");
        start();
        waitFor(() -> activity.adsLoaded);
        assertEquals(View.GONE, activity.searchField.getVisibility());
        activity.urlField.setText("http://www.youtube.com/videoplayback?id=dQw4w9WgXcQ&itag=18");
        activity.urlField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Downloading youtube movies is not allowed", ShadowToast.getTextOfLatestToast());
        // Refused: no download and so no progress dialog
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.urlField.setText("http://i3.ytimg.com/vi/dQw4w9WgXcQ/0.jpg");
        activity.urlField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AlertDialog complete = dialogTitled("Download Complete");
        complete.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MyMoviesActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void failedUpdateCheckShowsTheSearchField() throws Exception {
        start();
        waitFor(() -> activity.searchField.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.separator).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewOr).getVisibility());
        assertFalse(activity.adsLoaded);
    }

    @Test
    public void updateMessageOpensItsUrl() throws Exception {
        update("version_mc.xml", "<update><msg>Version 2 is out</msg><url>http://www.updates.example/new</url></update>");
        start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 2 is out", shadowOf(message).getMessage().toString());
        message.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent open = started();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://www.updates.example/new", open.getDataString());
    }

    @Test
    public void toolbarToggleOpensAndClosesTheDrawer() throws Exception {
        start();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        View toggle = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toggle = toolbar.getChildAt(i);
        }
        toggle.performClick();
        // The host draws no frames, so the test runs the drawer's slide as a frame would
        waitFor(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(Gravity.START); });
        toggle.performClick();
        waitFor(() -> { drawer.computeScroll(); return !drawer.isDrawerVisible(Gravity.START); });
    }

    @Test
    public void searchShowsTheAdThenOpensTheResults() throws Exception {
        start();
        activity.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(started());
        activity.searchField.setText("big cats");
        InterstitialAd shown = activity.interstitial;
        activity.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://www.youtube.com/results?search_query=big%20cats", started().getDataString());
        assertNotSame(shown, activity.interstitial);
        assertTrue(activity.interstitial.isLoaded());
        ListView results = (ListView) activity.findViewById(R.id.results);
        assertEquals("Search", results.getItemAtPosition(0));
        results.performItemClick(null, 0, 0);
        assertEquals(Intent.ACTION_VIEW, started().getAction());
    }

    @Test
    public void premiumIsBoughtOnlyByTheTestAndHidesTheAds() throws Exception {
        start();
        View removeAds = activity.findViewById(R.id.removeAds);
        assertTrue(activity.billingReady);
        assertFalse(MainActivity.premium);
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        removeAds.performClick();
        activity.billingClient.queryInventory(activity.queryListener);
        assertFalse(MainActivity.premium);

        activity.billingClient.owned.add("premium");
        activity.billingClient.queryInventory(activity.queryListener);
        assertTrue(MainActivity.premium);
        assertEquals(View.GONE, removeAds.getVisibility());
        // A failed answer leaves premium as it was
        activity.queryListener.onInventoryReceived(new BillingResult(false), new Inventory(Collections.emptySet()));
        assertTrue(MainActivity.premium);
        // Premium searches without the ad
        activity.searchField.setText("cats");
        activity.search(true);
        assertTrue(activity.interstitial.isLoaded());
        assertEquals(Intent.ACTION_VIEW, started().getAction());
        MainActivity.premium = false;
    }

    @Test
    public void myMoviesListsTheMoviesAndOpensOne() throws Exception {
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        Files.writeString(new File(movies, "cats.mp4").toPath(), "movie");
        Files.writeString(new File(movies, "cats.png").toPath(), "thumbnail");
        MyMoviesActivity list = Robolectric.buildActivity(MyMoviesActivity.class).setup().get();
        assertEquals(1, list.getListAdapter().getCount());
        assertEquals("cats.mp4", list.getListAdapter().getItem(0));
        list.getListView().performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertTrue(open.getDataString().endsWith("/cats.mp4"));
        assertEquals("video/*", open.getType());
    }
}
