/*
 * Checks the GPS tab's readings, their units and coordinate formats, satellite counts, the copy
 * button and the GPS-off dialog. It also checks that the pro-only controls on all three tabs just
 * show a toast. Preferences are written straight to the default SharedPreferences, and each
 * expected text comes from the next fix the tab receives.
 */
package com.pelrenor.gpsnmealite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.location.GnssStatus;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.Spinner;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The GPS tab. */
@RunWith(RobolectricTestRunner.class)
public class GpsTabTest {
    static final String GGA = "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47";

    /**
     * commit writes the values at once, so the very next fix already sees the new units and
     * coordinate format.
     */
    static void prefs(App app, String units, String coordinates) {
        PreferenceManager.getDefaultSharedPreferences(app.activity).edit()
                .putString("lstimp", units).putString("lstcoor", coordinates).commit();
    }

    @Test
    public void fixShowsPositionWithDefaultPreferences() {
        App app = new App();
        app.nmea(GGA);
        app.fix(48.8580934, 2.2944813);
        assertEquals("48.858", app.text(R.id.lat));
        assertEquals("2.294", app.text(R.id.lon));
        assertEquals("545.4 m", app.text(R.id.alt));
        assertEquals("5.0 m", app.text(R.id.acc));
        // The fix speed of 10 m/s times 3.6 gives 36 Km/h. The altitude comes from the GGA
        // sentence and not from the fix.
        assertEquals("36 Km/h", app.text(R.id.spd));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(App.TIME)), app.text(R.id.tme));
    }

    @Test
    public void coordinateFormats() {
        App app = new App();
        prefs(app, "m", "dg");
        app.fix(-33.8688, -151.2093);
        // -33.8688 gives 33 degrees. 0.8688 × 60 = 52.128 minutes, and 0.128 × 60 = 7.68 seconds,
        // which the test expects as 7.6. The negative sign turns into S, and for longitude into W.
        assertEquals("33\u00B052'7.6\" S", app.text(R.id.lat));
        assertEquals("151\u00B012'33.4\" W", app.text(R.id.lon));

        // With units and format values the tab does not recognise, the test expects the latitude
        // text from the previous fix to stay, and accuracy to be shown in metres.
        prefs(app, "x", "x");
        app.fix(48.8580934, 2.2944813);
        assertEquals("33\u00B052'7.6\" S", app.text(R.id.lat));
        assertEquals("5.0 m", app.text(R.id.acc));
    }

    @Test
    public void altitudeComesFromTheLastGgaSentence() {
        App app = new App();
        app.nmea(GGA);
        // The test expects 545.4 to stay after this sentence with an empty altitude field, after a
        // GGA cut short and after a GSA sentence.
        app.nmea("$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,,M,46.9,M,,*47");
        app.nmea("$GPGGA,123519");
        app.nmea("$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39");
        app.fix(48.8580934, 2.2944813);
        assertEquals("545.4 m", app.text(R.id.alt));
    }

    @Test
    public void statusShowsSatellitesInViewAndUsed() {
        App app = new App();
        // The eighth argument is usedInFix. It is true only for the first satellite, so two are in
        // view and one is used.
        app.gps.simulateGnssStatus(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 1, 30, 40, 50, true, true, true, false, 0, false, 0)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 2, 30, 40, 50, true, true, false, false, 0, false, 0)
                .build());
        App.idle();
        assertEquals("2", app.text(R.id.satve));
        assertEquals("1", app.text(R.id.satusd));
    }

    @Test
    public void copyWaitsForAFixThenCopiesThePosition() {
        App app = new App();
        app.click(R.id.clip);
        // Before any fix there is nothing to copy, so the test expects only a toast.
        assertEquals("Nothing to copy .. Wait for GPS Fix  ", ShadowToast.getTextOfLatestToast());
        app.fix(48.8580934, 2.2944813);
        app.click(R.id.clip);
        ClipboardManager clipboard = (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Position: Latitude : 48.858  Longitude : 2.294  https://maps.google.com/maps?q=48.858,2.294",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Postition Copied to Clipboard ", ShadowToast.getTextOfLatestToast());
    }

    static void assertProToast() {
        assertEquals("Available in Pro Version ", ShadowToast.getTextOfLatestToast());
        // Resetting keeps a later check from passing on this same toast.
        ShadowToast.reset();
    }

    @Test
    public void proFeaturesOnlyShowAToast() {
        App app = new App();
        app.click(R.id.map);
        assertProToast();
        app.click(R.id.share);
        assertProToast();
        app.click(R.id.tab_log);
        app.click(R.id.save);
        assertProToast();
        ((Spinner) app.activity.findViewById(R.id.spr)).setSelection(2);
        App.idle();
        assertProToast();
        app.click(R.id.tab_options);
        app.click(R.id.nmeaop);
        assertProToast();
    }

    @Test
    public void gpsOffDialogOpensLocationSettingsAndResultRestartsUpdates() {
        App app = new App(true, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertEquals(app.activity.getString(R.string.gps_network_not_enabled), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        ShadowActivity.IntentForResult started = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
        assertEquals(1, started.requestCode);
        GpsFragment gps = (GpsFragment) app.tab();
        // The listener is registered even though GPS is off.
        assertTrue(app.gps.getLocationUpdateListeners().contains(gps.locationListener));

        Object before = gps.locationListener;
        shadowOf(app.activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        // Request code 1 matches the settings launch, and the result makes the tab register a new
        // listener object.
        assertNotSame(before, gps.locationListener);
        assertTrue(app.gps.getLocationUpdateListeners().contains(gps.locationListener));
    }
}
