/*
 * Test helper that builds MainActivity through Robolectric's full lifecycle and then acts on it
 * from outside. It clicks views, reads TextViews, and pushes fixes, NMEA sentences and GNSS status
 * into the shadow location manager. Each action that posts work drains the main looper, so the
 * view is updated before the test reads it.
 */
package com.pelrenor.gpsnmealite;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

/** Starts the app through MainActivity, as the launcher does, and drives it as a user would. */
class App {
    /**
     * Fixed fix timestamp; GpsTabTest formats this same value with the local time zone to build
     * the expected time text.
     */
    static final long TIME = 1700000000000L;
    final ShadowLocationManager gps = shadowOf((LocationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    final ActivityController<MainActivity> controller;
    final MainActivity activity;

    /**
     * Permission and provider state must be set before setup(), because setup runs onCreate,
     * onStart and onResume, and those decide whether listeners get registered or a GPS-off dialog
     * is shown.
     */
    App(boolean granted, boolean gpsOn) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    App() {
        this(true, true);
    }

    Fragment tab() {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every fix carries accuracy 5 m and speed 10 m/s; the expected unit conversions in the tests
     * are built from these two values.
     */
    void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(TIME);
        location.setAccuracy(5f);
        location.setSpeed(10f);
        gps.simulateLocation(location);
        idle();
    }

    void nmea(String sentence) {
        gps.simulateNmeaMessage(sentence, 0);
        idle();
    }

    /**
     * Runs everything queued on the main looper, such as listener callbacks and fragment commits.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
