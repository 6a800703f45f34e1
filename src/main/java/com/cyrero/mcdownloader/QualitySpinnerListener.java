package com.cyrero.mcdownloader;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

/**
 * Greys out the button while the spinner shows its first entry, which is the prompt row, not a
 * quality.
 */
class QualitySpinnerListener implements AdapterView.OnItemSelectedListener{

    final DownloadActivity activity;
    final Button button;

    QualitySpinnerListener(DownloadActivity activity, Button button){
        this.activity = activity;
        this.button = button;
    }

    public void onItemSelected(AdapterView<?> parent,
                               View view, int position, long id) {
        // Position 0 is the "Choose movie quality:" prompt that MovieInfoLoader adds first.
        if (position == 0){
            // Multiplying by opaque white keeps the background colours as they are.
            button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            button.setTextColor(0xff777777);
        }else{
            button.setTextColor(Color.WHITE);
            button.getBackground().setColorFilter(null);
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
