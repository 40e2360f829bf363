/*
 * Reads the altitude out of GPS GGA NMEA sentences and stores it in the owning GpsFragment.
 * GpsLocationListener reads that value and formats it on the next location fix.
 */
package com.pelrenor.gpsnmealite;

import android.location.OnNmeaMessageListener;

class AltitudeNmeaListener implements OnNmeaMessageListener {
    final GpsFragment fragment;

    AltitudeNmeaListener(GpsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNmeaMessage(String sentence, long timestamp) {
        // Only sentences that start exactly with $GPGGA pass. Other talker prefixes such as $GNGGA
        // are skipped, so the altitude keeps its last value.
        if (sentence.startsWith("$GPGGA")) {
            String[] gpsData = sentence.split(",");
            try{
                // Field 9 of a GGA sentence holds the altitude
                String altitudeString = gpsData[9];
                // An empty field keeps the previous altitude. A sentence with fewer than ten
                // fields, or a non-numeric value, throws and is caught below.
                if (!altitudeString.equals("")) {
                    fragment.altitude = Double.parseDouble(altitudeString);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }

        }
    }
}
