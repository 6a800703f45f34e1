package com.cyrero.mcdownloader;

import android.view.View;
import android.widget.AdapterView;

class ResultClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;
    ResultClickListener(MainActivity activity){
        this.activity = activity;
    }

    /**
     * Any result click runs search(true). Position and id are not used.
     */
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        activity.search(true);
    }
}
