/*
 * Builds the first tab, which shows position, time, altitude, accuracy, speed and satellite
 * counts, and owns the listeners that fill it. onCreateView finds the views, asks for permissions
 * and offers location settings if GPS is off. startLocationUpdates then creates the location, NMEA
 * and status listener objects and registers two of them; the NMEA listener is added separately.
 * Those listeners write into this fragment's package fields and views, which the click listeners
 * read back. onPause and onDestroy remove all three listeners, and onResume adds the same objects
 * again.
 */
package com.pelrenor.gpsnmealite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class GpsFragment extends Fragment {


    /**
     * These listener objects are replaced on every startLocationUpdates call; the lifecycle
     * methods register and remove whichever objects the fields hold at that moment.
     */
    public LocationListener locationListener;
    public GnssStatus.Callback gnssStatusCallback;
    public OnNmeaMessageListener nmeaListener;
    public LocationManager locationManager;

    /**
     * Formatted display strings written by GpsLocationListener. They stay null until its first fix
     * that matches a known unit setting.
     */
    String speedText, accuracyText, altitudeText;
    public String coordinateFormat;
    /**
     * Three-decimal strings from the last fix. CopyPositionClickListener treats a null
     * latitudeText as "no fix yet".
     */
    String latitudeText, longitudeText;
    /**
     * altitude holds the raw field 9 value of the last GGA sentence and is written by
     * AltitudeNmeaListener.
     */
    double altitude, altitudeOffset = 0.00f;

    public TextView latitudeView;
    public TextView longitudeView;
    public TextView altitudeView;
    public TextView timeView;
    public TextView accuracyView;
    public TextView speedView;
    public TextView satellitesInViewView;
    public TextView satellitesUsedView;

    public ImageView copyButton, mapButton, shareButton;
    /**
     * Captured in onCreateView. SatelliteStatusListener uses it for its permission check.
     */
    public Context context;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.tabone, container, false);
        latitudeView = v.findViewById(R.id.lat);
        longitudeView = v.findViewById(R.id.lon);
        altitudeView = v.findViewById(R.id.alt);
        timeView = v.findViewById(R.id.tme);
        accuracyView = v.findViewById(R.id.acc);
        speedView = v.findViewById(R.id.spd);

        satellitesInViewView = v.findViewById(R.id.satve);
        satellitesUsedView = v.findViewById(R.id.satusd);

        copyButton = v.findViewById(R.id.clip);
        mapButton = v.findViewById(R.id.map);
        shareButton = v.findViewById(R.id.share);
        context = getContext();

        // Matched by case 13 in onRequestPermissionsResult.
        final int PERMISSIONS_REQUEST_LOCATION = 13;
        // With readAgain set to false, defaults are written only if they were never applied, so
        // the user's earlier choices survive.
        PreferenceManager.setDefaultValues(getActivity(), R.xml.pref_general, false);


        // Runtime checks and requests exist from API 23. Below that, permissions are granted at
        // install time.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
         {
             // If either permission is missing, one request asks for both. The non-short-circuit |
             // evaluates both checks.
             if (getActivity().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                 != PackageManager.PERMISSION_GRANTED
                     | getActivity().checkSelfPermission(
                     android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                     != PackageManager.PERMISSION_GRANTED) {
                 requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                                 android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                 PERMISSIONS_REQUEST_LOCATION);

             }
         }


        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        final boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // With the GPS provider off, the dialog's single button opens location settings through
        // LocationSettingsClickListener.
        if (!gpsEnabled)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getActivity().getResources().getString(R.string.app_name));
            builder.setMessage(getActivity().getResources().getString(R.string.gps_network_not_enabled));
            builder.setPositiveButton(getActivity().getResources().getString(R.string.open_location_settings),new LocationSettingsClickListener(this));
            builder.show();
        }


        // This must run before addNmeaListener below, because it creates the nmeaListener object;
        // otherwise that field would still be null here.
        startLocationUpdates();
           // The NMEA listener and all three button handlers are attached only if location
           // permission is already held when the view is built.
           if (getActivity().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED ) {
                locationManager.addNmeaListener(nmeaListener);
               shareButton.setOnClickListener(new ShareClickListener(this));
               copyButton.setOnClickListener(new CopyPositionClickListener(this));
               mapButton.setOnClickListener(new MapClickListener(this));
            }

        return v;

    }




    /**
     * Creates fresh listener objects on each call. If permission is held, it registers GPS updates
     * (300 ms minimum interval, 2 m minimum distance) and the status callback. Callers add the
     * NMEA listener themselves.
     */
    public void startLocationUpdates() {

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        locationListener = new GpsLocationListener(this);
        nmeaListener = new AltitudeNmeaListener(this);
        gnssStatusCallback = new SatelliteStatusListener(this);
        if (getActivity().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ) {

            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 300, 2, locationListener);
            locationManager.registerGnssStatusCallback(gnssStatusCallback);

        }

    }



    /**
     * Turns Location.convert output such as "48:51:23.76" into 48°51'23.7" by replacing the first
     * two colons and truncating the seconds to accuracy decimals. For accuracy 1, the dot is at
     * index 8, so endIndex = 1 + 8 + 1 = 10. If the string is shorter than that, it is returned
     * whole with the mark.
     */
    static String formatCoordinate(final String position, final int accuracy) {
        final char secondsMark = '\"';
        final String newPosition = position.replaceFirst(":", "\u00B0").replaceFirst(":", "'");
        int endIndex = accuracy;
        endIndex += newPosition.indexOf(".") + 1;
        if (endIndex < newPosition.length()) {
            return newPosition.substring(0, endIndex) + secondsMark;
        }
        return newPosition + secondsMark;
    }

    /**
     * A grant needs no action here. The permission check in onResume then passes and registers the
     * listener objects already made in onCreateView.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case 13: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        final int REQUEST_ENABLE_LOCATION = 1;
        // Code 1 is the settings request sent by LocationSettingsClickListener. Updates restart
        // only if that screen reports RESULT_OK.
        if (requestCode == REQUEST_ENABLE_LOCATION && resultCode == Activity.RESULT_OK) {
            startLocationUpdates();
        }
    }



    @Override
    public void onPause()
    {
        super.onPause();
        // Removes all three registrations while paused, so no callback writes to the views until
        // onResume.
        if (getActivity().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED  ) {
                locationManager.removeUpdates(locationListener);
                locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
                locationManager.removeNmeaListener(nmeaListener);
        }
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Repeats the removal from onPause for the same listener objects.
        if (getActivity().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED  ) {
            locationManager.removeUpdates(locationListener);
            locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
            locationManager.removeNmeaListener(nmeaListener);
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Re-registers the same listener objects that onPause() and onDestroy() remove.
        if (getActivity().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED  ) {
            // Uses the same 300 ms and 2 m parameters as startLocationUpdates.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 300, 2, locationListener);
            locationManager.registerGnssStatusCallback(gnssStatusCallback);
            locationManager.addNmeaListener(nmeaListener);
        }

    }

}
