/*
 * Tests Settings' static helpers under Robolectric: decoding a query string, pulling a video id
 * out of a link, looking up a format by itag, and reading a title and streams from a watch page.
 */
package com.cyrero.mcdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void parseQueryReadsALinkOrABareQueryDecoded() {
        // The part before '?' does not end up in the first key, since id is found by that name
        // alone, and values come back percent-decoded, so a%2Fb becomes a/b.
        HashMap<String, String> link = Settings.parseQuery("http://host/videoplayback?id=a%2Fb&itag=18");
        assertEquals("a/b", link.get("id"));
        assertEquals("18", link.get("itag"));
        // With no '?', the whole text is read as the query; the url value keeps its own '?', '='
        // and '/' once decoded, so pairs are split before decoding.
        HashMap<String, String> bare = Settings.parseQuery("itag=43&url=http%3A%2F%2Fhost%2Fv%3Fid%3Dx");
        assertEquals("http://host/v?id=x", bare.get("url"));
    }

    @Test
    public void videoIdComesFromWatchAndShortLinks() {
        // The same id comes from a watch link, where a later parameter such as t is dropped, and
        // from a short link's path.
        assertEquals("dQw4w9WgXcQ", Settings.extractVideoId("https://www.youtube.com/watch?v=dQw4w9WgXcQ&t=1"));
        assertEquals("dQw4w9WgXcQ", Settings.extractVideoId("https://youtu.be/dQw4w9WgXcQ"));
    }

    @Test
    public void unknownItagHasNoFormat() {
        // An itag with no known format gives null rather than throwing.
        assertNull(Settings.getFormat("999"));
        assertEquals("webm", Settings.getFormat("43").extension);
    }

    @Test
    public void pageWithoutConfigHasNoTitleOrStreams() throws Exception {
        // For a page with no player config, getTitle gives an empty string and getStreams an empty
        // collection, and neither throws.
        JSONObject config = Settings.parsePlayerConfig("<html>no player here</html>");
        assertEquals("", Settings.getTitle(config));
        assertTrue(Settings.getStreams(config).isEmpty());
    }
}
