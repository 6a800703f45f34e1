package com.cyrero.mcdownloader;

import android.net.Uri;
import android.os.Environment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads the video site's watch page: the player config, its streams and the signature steps of
 * the player script.
 */
class Settings {

    static String extractVideoId(String link) {
        Uri uri = Uri.parse(link);
        if ("youtu.be".equals(uri.getHost())) return uri.getLastPathSegment();
        return uri.getQueryParameter("v");
    }

    /** The object after "ytplayer.config = "; an empty object when the page has none. */
    static JSONObject parsePlayerConfig(String page) throws Exception {
        int start = page.indexOf("ytplayer.config = ");
        if (start < 0) return new JSONObject();
        return (JSONObject) new JSONTokener(page.substring(start + 18)).nextValue();
    }

    static JSONObject part(JSONObject config, String name) {
        JSONObject part = config.optJSONObject(name);
        return part == null ? new JSONObject() : part;
    }

    static String getTitle(JSONObject config) {
        return part(config, "args").optString("title");
    }

    static String getAssets(JSONObject config) {
        return part(config, "assets").optString("js");
    }

    static ArrayList<StreamCandidate> getStreams(JSONObject config) {
        ArrayList<StreamCandidate> streams = new ArrayList<StreamCandidate>();
        for (String entry : part(config, "args").optString("url_encoded_fmt_stream_map").split(",")) {
            if (entry.isEmpty()) continue;
            HashMap<String, String> query = parseQuery(entry);
            if (query.containsKey("s")) streams.add(new StreamCandidate(true, entry));
            else streams.add(new StreamCandidate(false, query.get("url")));
        }
        return streams;
    }

    /** The URL-decoded parameters of a whole link (the part after '?') or of a bare query. */
    static HashMap<String, String> parseQuery(String link) {
        HashMap<String, String> query = new HashMap<String, String>();
        for (String pair : link.substring(link.indexOf('?') + 1).split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) query.put(Uri.decode(nameValue[0]), Uri.decode(nameValue[1]));
        }
        return query;
    }

    static FormatOption getFormat(String itag) {
        if ("17".equals(itag)) return new FormatOption("3gp", "144p", false);
        if ("18".equals(itag)) return new FormatOption("mp4", "360p", false);
        if ("22".equals(itag)) return new FormatOption("mp4", "720p", false);
        if ("43".equals(itag)) return new FormatOption("webm", "360p", false);
        if ("140".equals(itag)) return new FormatOption("m4a", "audio", true);
        return null;
    }

    /**
     * Deciphers the s value with the steps of the player script's signature function, whose
     * helper object holds a reverse, a splice and a swap.
     */
    static String decodeUrl(String url, String assets, HashMap<String, String> query) {
        if (assets.startsWith("//")) assets = "https:" + assets;
        String js = HttpUtil.fetchBody(assets);
        Matcher name = Pattern.compile("\\.sig\\|\\|([\\w$]+)\\(").matcher(js);
        name.find();
        Matcher body = Pattern.compile(Pattern.quote(name.group(1))
                + "=function\\(a\\)\\{a=a\\.split\\(\"\"\\);(.*?)return").matcher(js);
        body.find();
        StringBuilder signature = new StringBuilder(query.get("s"));
        Matcher step = Pattern.compile("([\\w$]+)\\.([\\w$]+)\\(a,(\\d+)\\)").matcher(body.group(1));
        while (step.find()) {
            int start = js.indexOf("var " + step.group(1) + "={");
            String helper = js.substring(start, js.indexOf("};", start));
            Matcher member = Pattern.compile(Pattern.quote(step.group(2))
                    + ":function\\(a(?:,b)?\\)\\{([^}]*)\\}").matcher(helper);
            member.find();
            int b = Integer.parseInt(step.group(3));
            if (member.group(1).contains("reverse")) {
                signature.reverse();
            } else if (member.group(1).contains("splice")) {
                signature.delete(0, b);
            } else {
                char first = signature.charAt(0);
                signature.setCharAt(0, signature.charAt(b % signature.length()));
                signature.setCharAt(b % signature.length(), first);
            }
        }
        return query.get("url") + "&signature=" + signature;
    }

    static boolean shouldPlayMovie() {
        return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
