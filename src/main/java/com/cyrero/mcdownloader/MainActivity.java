package com.cyrero.mcdownloader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.cyrero.mcdownloader.billing.BillingClient;
import com.cyrero.mcdownloader.billing.Inventory;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The main screen: a link field, a search field and the drawer with search and "Remove ads".
 */
public class MainActivity extends Activity {
    static boolean premium;
    EditText urlField;
    EditText searchField;
    Button removeAdsButton;
    volatile boolean adsLoaded;
    boolean billingReady;
    BillingClient billingClient;
    InventoryListener queryListener;
    Inventory inventory;
    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        urlField = (EditText) findViewById(R.id.urlField);
        searchField = (EditText) findViewById(R.id.searchField);
        urlField.setOnEditorActionListener(new UrlEditorListener(this));
        searchField.setOnEditorActionListener(new SearchEditorListener(this));
        ((ListView) findViewById(R.id.results)).setOnItemClickListener(new ResultClickListener(this));
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer);
        MainDrawerToggle toggle = new MainDrawerToggle(this, this, drawer,
                (Toolbar) findViewById(R.id.toolbar), R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        removeAdsButton = (Button) findViewById(R.id.removeAds);
        removeAdsButton.setOnClickListener(new RemoveAdsClickListener(this));
        new Thread(new UpdateChecker(this)).start();
        new Thread(new UpdateMessageFetcher(this)).start();
        startService(new Intent(this, TubeManagerService.class));
        billingClient = new BillingClient();
        queryListener = new InventoryListener(this);
        billingClient.startSetup(new BillingSetupListener(this));
        if (!premium) loadInterstitial();
    }

    void setPremium(boolean premium) {
        MainActivity.premium = premium;
        removeAdsButton.setVisibility(premium ? View.GONE : View.VISIBLE);
    }

    void loadInterstitial() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdListener(new InterstitialAdListener(this));
        interstitial.loadAd();
    }

    /** Shows the interstitial first when asked and loaded; its close searches without it. */
    void search(boolean showAd) {
        if (showAd && !premium && interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            return;
        }
        String text = searchField.getText().toString();
        if (text.length() > 0) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/results?search_query=" + Uri.encode(text))));
        }
    }

    void showMainScreen() {
        runOnUiThread(new ShowOrSeparatorRunnable(this));
    }

    void openMessage(String message, String url) {
        runOnUiThread(new MessageDialogRunnable(this, message, url));
    }

    void openDownload(String link) {
        startActivityForResult(new Intent(this, DownloadActivity.class).setData(Uri.parse(link)), 1);
    }

    /** Result 2 comes from the download screen's "Yes": open My Movies. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) startActivity(new Intent(this, MyMoviesActivity.class));
    }
}
