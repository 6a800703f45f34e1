package com.cyrero.mcdownloader;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files of the movies folder, thumbnails (.png) left out. A click opens the file.
 */
public class MyMoviesActivity extends ListActivity {
    final List<File> movies = new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<String>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isFile() && !file.getName().endsWith(".png")) {
                movies.add(file);
                names.add(file.getName());
            }
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(movies.get(position)), "video/*"));
    }
}
