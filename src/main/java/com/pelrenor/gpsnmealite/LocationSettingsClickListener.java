/*
 * Handles the button in GpsFragment's GPS-off dialog. It opens the system location settings with
 * request code 1, which GpsFragment.onActivityResult checks. It then restarts updates and adds the
 * NMEA listener straight away.
 */
package com.pelrenor.gpsnmealite;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    final GpsFragment fragment;

    LocationSettingsClickListener(GpsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final int REQUEST_ENABLE_LOCATION = 1;
        fragment.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_ENABLE_LOCATION);
        // Runs right after the settings screen is launched, not after it returns, so the provider
        // may still be off at this point.
        fragment.startLocationUpdates();
        if (fragment.getActivity().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            fragment.locationManager.addNmeaListener(fragment.nmeaListener);
        }

    }

}
