/*
 * Copies the last fixed position to the clipboard as labelled text with a map query link. If no
 * fix has arrived yet, it shows a toast instead.
 */
package com.pelrenor.gpsnmealite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyPositionClickListener implements View.OnClickListener {
    final GpsFragment fragment;

    CopyPositionClickListener(GpsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {

        // latitudeText stays null until GpsLocationListener handles its first fix, so null means
        // there is no position yet.
        if(fragment.latitudeText == null){
            Toast.makeText(fragment.getActivity(), "Nothing to copy .. Wait for GPS Fix  ", Toast.LENGTH_SHORT).show();
        }
        else {

            ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Uses the three-decimal strings from GpsLocationListener, not the text on screen. For
            // example, latitude 48.85661 is copied as 48.857 even when the view shows degrees,
            // minutes and seconds.
            ClipData clip = ClipData.newPlainText("Pos", fragment.getResources().getString(R.string.pos)
                    + ": Latitude : " + fragment.latitudeText + "  Longitude : " + fragment.longitudeText +
                            "  https://maps.google.com/maps?q=" + fragment.latitudeText + "," + fragment.longitudeText);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(fragment.getActivity(), "Postition Copied to Clipboard ", Toast.LENGTH_SHORT).show();

        }
    }
}
