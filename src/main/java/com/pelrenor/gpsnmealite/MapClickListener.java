/*
 * Handles the map button by showing a pro-version toast; no map is opened.
 */
package com.pelrenor.gpsnmealite;

import android.view.View;
import android.widget.Toast;

class MapClickListener implements View.OnClickListener {
    final GpsFragment fragment;

    MapClickListener(GpsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {

        Toast.makeText(fragment.getContext(), "Available in Pro Version ", Toast.LENGTH_SHORT).show();

    }
}
