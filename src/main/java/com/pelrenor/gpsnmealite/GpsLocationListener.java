/*
 * Turns each GPS fix into display text for GpsFragment: time, coordinates, speed, accuracy and the
 * altitude last parsed from NMEA. The unit and coordinate format come from the default shared
 * preferences. It first writes the formatted strings into the fragment's fields, which
 * CopyPositionClickListener also reads, and then sets the TextViews.
 */
package com.pelrenor.gpsnmealite;

import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class GpsLocationListener implements LocationListener {
    final GpsFragment fragment;

     GpsLocationListener(GpsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(final Location location) {

        // The fix time is in epoch milliseconds and is formatted in the device's default time
        // zone.
        long uTime = location.getTime();
        Date date = new Date(uTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timestamp = sdf.format(date);
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // getSpeed is in m/s, and multiplying by 3.6 gives km/h; for example, 10 m/s becomes 36
        // km/h.
        double speed = (location.getSpeed() * 36.0f / 10.0f);
        DecimalFormat geopoint = new DecimalFormat("##.###");
        // "##.###" keeps at most three decimals, with half-even rounding; for example, 48.85661
        // becomes 48.857 and a negative value keeps its minus sign.
        fragment.latitudeText = geopoint.format(latitude);
        fragment.longitudeText = new DecimalFormat("##.###").format(longitude);
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(fragment.getContext());
        // Only the stored values "m" and "im" set the altitude, accuracy and speed texts. Any
        // other value, including the default "imp", leaves them as they were.
        String unitFormat= preferences.getString("lstimp", "imp");

        if (unitFormat.equals("m")){

            fragment.altitudeText = new DecimalFormat("##.###").format(fragment.altitude) + " m";
            // Accuracy is printed as the raw float, without rounding.
            fragment.accuracyText = location.getAccuracy() + " m";
            fragment.speedText = new DecimalFormat("##.#").format(speed) + " Km/h";

        }
        else if(unitFormat.equals("im"))
        {

            // Uses 3.2808 feet per metre; for example, an altitude of 100 m becomes 328.08 Feet.
            double altitudeImperial= (fragment.altitude * 3.2808d);
            double accuracyImperial= (location.getAccuracy() * 3.2808d);

            fragment.altitudeText = new DecimalFormat("##.###").format(altitudeImperial) + " Feet";
            fragment.accuracyText = new DecimalFormat("##.###").format(accuracyImperial)+ " Feet";
            // Dividing km/h by 1.609344 gives mph; for example, 36 km/h becomes 22.369 Mph.
            fragment.speedText = new DecimalFormat("##.###").format(speed / 1.609344d) + " Mph";

        }

        // Lat and Lon format setup : decimal degrees or degrees minutes seconds
        fragment.coordinateFormat = preferences.getString("lstcoor", "coor");
        // For any value other than "dc" or "dg", including the default "coor", no view is updated
        // at all, not even the time.
        if (fragment.coordinateFormat.equals("dc")){


            fragment.latitudeView.setText(new DecimalFormat("##.###").format(latitude));
            fragment.longitudeView.setText(new DecimalFormat("##.###").format(longitude));

            fragment.timeView.setText(timestamp);
            fragment.altitudeView.setText(fragment.altitudeText);
            fragment.accuracyView.setText(fragment.accuracyText);
            fragment.speedView.setText(fragment.speedText);
        }

        else if (fragment.coordinateFormat.equals("dg")){

            // FORMAT_SECONDS gives degrees:minutes:seconds, which formatCoordinate cuts to one
            // decimal of seconds. The sign is left out: the hemisphere letter below carries it.
            String longitudeDms = Location.convert(Math.abs(location.getLongitude()), Location.FORMAT_SECONDS);
            String latitudeDms = Location.convert(Math.abs(location.getLatitude()), Location.FORMAT_SECONDS);
            latitudeDms= GpsFragment.formatCoordinate(latitudeDms, 1);
            longitudeDms= GpsFragment.formatCoordinate(longitudeDms, 1);

            // The hemisphere letter comes from the signed value; for example, -33.86 is shown with
            // S.
            if (latitude < 0){
                 fragment.latitudeView.setText(latitudeDms + " S");
            }
            else {
                 fragment.latitudeView.setText(latitudeDms + " N");
            }

            if (longitude < 0){
                 fragment.longitudeView.setText(longitudeDms + " W");
            }
            else {
                 fragment.longitudeView.setText(longitudeDms + " E");
            }

            fragment.altitudeView.setText(fragment.altitudeText);
            fragment.accuracyView.setText(fragment.accuracyText);
            fragment.speedView.setText(fragment.speedText);
            fragment.timeView.setText(timestamp);

        }

    }



    /**
     * Provider changes are ignored here. GpsFragment checks whether GPS is enabled only when it
     * builds its view.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
