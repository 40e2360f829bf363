/*
 * Receives GNSS status updates for GpsFragment and writes two counts into its satellite views:
 * satellites reported and satellites used in the fix.
 */
package com.pelrenor.gpsnmealite;

import android.content.pm.PackageManager;
import android.location.GnssStatus;

/**
 * Recounts satellites from zero on every status it is handed.
 */
class SatelliteStatusListener extends GnssStatus.Callback {
    final GpsFragment fragment;

    SatelliteStatusListener(GpsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSatelliteStatusChanged(final GnssStatus status) {

        int satellitesInView = 0;
        int satellitesUsed = 0;

        // Uses the context captured in GpsFragment.onCreateView. If permission is missing or the
        // status is null, the views keep their previous counts.
        if (fragment.context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ) {

            if (status != null) {

                // Every listed satellite counts as in view, so satellitesInView equals
                // getSatelliteCount(). For example, 12 listed with 7 flagged usedInFix shows 7
                // used and 12 in view.
                for (int i = 0; i < status.getSatelliteCount(); i++) {
                    satellitesInView++;
                    if (status.usedInFix(i)) {
                        satellitesUsed++;
                    }

                }

                // "" + int turns the count into text; setText with a plain int would look up a
                // string resource id instead.
                fragment.satellitesUsedView.setText("" + satellitesUsed);
                fragment.satellitesInViewView.setText("" + satellitesInView);


            }

        }

    }
}
