package com.cyrero.mcdownloader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpUtil {

    /**
     * Reads the whole stream in the platform default charset, ends every line with "\n" and always
     * closes the stream. On a read error it returns what was read so far.
     */
    public static String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Returns the response body. It returns an empty string if the request fails or has no entity,
     * and errors are not reported.
     */
    public static String fetchBody(String url) {
        String body = "";

        HttpClient client = new DefaultHttpClient();
        // Sends a desktop browser user agent with every request.
        client.getParams().setParameter("http.useragent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:8.0.1)");
        HttpGet httpGet = new HttpGet(url);

        try {
            HttpResponse response = client.execute(httpGet);
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream is = entity.getContent();
                body = readStream(is);
                is.close();
            }
        } catch (Exception e) {

        }
        client.getConnectionManager().shutdown();
        return body;
    }

    /**
     * Returns Content-Length in MiB, or -1 when the length is unknown, zero or the request fails.
     * Example: 5,242,880 bytes gives 5.0.
     */
    public static double fetchFileSizeMb(String url) {
        double fileSize = -1;
        try {
            URL fullURL = new URL(url);
            URLConnection urlConnection = fullURL.openConnection();
            urlConnection.connect();
            int lengthOfFile = urlConnection.getContentLength();
            if (lengthOfFile > 0) fileSize = ((double) lengthOfFile) / (1024 * 1024);
            ((HttpURLConnection) urlConnection).disconnect();
        } catch (Exception e) {

        }
        return fileSize;
    }
}
