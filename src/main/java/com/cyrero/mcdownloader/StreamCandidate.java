package com.cyrero.mcdownloader;

/**
 * A stream URL. needsDecoding means it must pass through Settings.decodeUrl before use.
 */
public class StreamCandidate {
    public boolean needsDecoding;
    public String url;

    StreamCandidate(boolean needsDecoding, String url){
        this.needsDecoding = needsDecoding;
        this.url = url;
    }
}
