package com.cyrero.mcdownloader;

import java.net.HttpURLConnection;
import java.net.URL;

class UpdateChecker implements Runnable{

    final MainActivity activity;
    UpdateChecker(MainActivity activity){
        this.activity = activity;
    }

    public void run() {
        try {
            // setFollowRedirects is static, so it turns redirects off for every HttpURLConnection
            // in the process. A redirect therefore counts as not OK.
            HttpURLConnection.setFollowRedirects(false);
            HttpURLConnection con =  (HttpURLConnection) new URL("http://www.updates.example/update_mc").openConnection();
            con.setRequestMethod("HEAD");
            // Only 200 sets adsLoaded. Any other code or an error shows the main screen.
            boolean result = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            activity.adsLoaded = result;
            if (!result) activity.showMainScreen();
        }
        catch (Exception e) {
            activity.adsLoaded = false;
            activity.showMainScreen();
        }
    }
}
