package com.pelrenor.gpsnmealite;

import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.Iterator;

/**
 * Recounts satellites from zero on every status event, whatever the event type.
 */
class SatelliteStatusListener implements GpsStatus.Listener {
    final GpsFragment fragment;

    SatelliteStatusListener(GpsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGpsStatusChanged(final int event) {

        int satellitesInView = 0;
        int satellitesUsed = 0;

        // fragment.context is null until the fragment's view has been built.
        if (android.support.v4.b.a.a(fragment.context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ) {

            final GpsStatus gpsStatus = fragment.locationManager.getGpsStatus(null);
            if (gpsStatus != null) {
                final Iterable<GpsSatellite> satellites = gpsStatus.getSatellites();
                final Iterator<GpsSatellite> satI = satellites.iterator();



                // Every reported satellite counts as in view; only those with usedInFix count as
                // used, so used never exceeds in view.
                for (GpsSatellite gpsSatellite: satellites) {
                    satellitesInView++;
                    if (gpsSatellite.usedInFix()) {
                        satellitesUsed++;
                    }

                }

                fragment.satellitesUsedView.setText("" + satellitesUsed);
                fragment.satellitesInViewView.setText("" + satellitesInView);


            }

        }

    }
}
