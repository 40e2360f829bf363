/*
 * Stores the spinner's chosen GNSS label in NmeaLogFragment.gnssType, which onNmeaMessage checks
 * before it appends a sentence. Six single-system labels also show a pro-version toast.
 */
package com.pelrenor.gpsnmealite;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class GnssTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final NmeaLogFragment fragment;

    GnssTypeSelectedListener(NmeaLogFragment fragment) {
        this.fragment = fragment;
    }
    @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

            // The label is the item text from the spinner's adapter. The comparisons below and in
            // onNmeaMessage are exact and case-sensitive, so they must match the Gnss array
            // entries character for character.
            fragment.gnssType = parent.getItemAtPosition(pos).toString();

        // These labels only show a toast, and since onNmeaMessage appends only for "All",
        // choosing one stops logging.
        if(fragment.gnssType.equals("GPS")){

            Toast.makeText(fragment.getContext(), "Available in Pro Version ", Toast.LENGTH_SHORT).show();
        }

        if(fragment.gnssType.equals("GLONASS")){

            Toast.makeText(fragment.getContext(), "Available in Pro Version ", Toast.LENGTH_SHORT).show();
        }

        if(fragment.gnssType.equals("BEIDOU")){

            Toast.makeText(fragment.getContext(), "Available in Pro Version ", Toast.LENGTH_SHORT).show();
        }

        if(fragment.gnssType.equals("QZSS")){

            Toast.makeText(fragment.getContext(), "Available in Pro Version ", Toast.LENGTH_SHORT).show();
        }

        if(fragment.gnssType.equals("GALILEO")){

            Toast.makeText(fragment.getContext(), "Available in Pro Version ", Toast.LENGTH_SHORT).show();
        }

        if(fragment.gnssType.equals("IMGZ")){

            Toast.makeText(fragment.getContext(), "Available in Pro Version ", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * With nothing selected, gnssType keeps its last value and logging continues under that label.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
    }
}
