package com.cyrero.mcdownloader;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Hands a finished file to the media scanner, so that it shows in the device's media.
 */
class MediaScanner {

    MediaScanner(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
