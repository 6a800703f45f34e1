package com.cyrero.mcdownloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a thumbnail, saves it as <movieTitle>.png under moviesFolder and shows it in imageView.
 */
class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {

    final DownloadActivity activity;
    ImageView imageView = null;


    public ThumbnailTask(DownloadActivity activity, ImageView iv) {
        this.activity = activity;
        imageView = iv;
    }

    protected Bitmap loadBitmap(String... params) {
        Bitmap bmp = null;
        String url = params[0];

        // If saving fails, the decoded bitmap is still returned and shown. If decoding fails, null
        // is returned.
        try {
            InputStream input = new URL(url).openStream();
            bmp = BitmapFactory.decodeStream(input);
            input.close();
            OutputStream output = new FileOutputStream(fileInFolder(activity.moviesFolder, activity.movieTitle+ ".png"));
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.close();
        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Resolves folder + name and throws unless the result sits directly in the base folder, so a
     * name with separators or ".." is refused. A folder without a trailing slash is a file prefix
     * whose parent is the base: "/a/b" with "x.png" must land in "/a".
     */
    private static File fileInFolder(String folder, String name) throws IOException {
        File file = new File(folder + name).getCanonicalFile();
        File base;
        if (folder.isEmpty()) base = new File(".");
        else if (folder.endsWith("/") || folder.endsWith(File.separator)) base = new File(folder);
        else base = new File(folder).getParentFile();
        // A folder with no parent falls back to the working directory.
        if (base == null) base = new File(".");
        if (!base.getCanonicalFile().equals(file.getParentFile())) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    protected void showBitmap(Bitmap bmp) {
        imageView.setImageBitmap(bmp);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadBitmap(params);

    }

    @Override
    protected void onPostExecute(Bitmap param) {
        showBitmap(param);
    }
}
