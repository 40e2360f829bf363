/*
 * Checks the launcher's tab switching and what happens without location permission. It also checks
 * the settings menu path to a unit change, and that pause and resume remove and restore location
 * updates.
 */
package com.pelrenor.gpsnmealite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.preference.ListPreference;
import android.view.Menu;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

/** Start, permissions, settings, pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnGpsTabAndSwitchesTabs() {
        App app = new App();
        assertTrue(app.tab() instanceof GpsFragment);
        app.click(R.id.tab_log);
        assertTrue(app.tab() instanceof NmeaLogFragment);
        app.click(R.id.tab_options);
        assertTrue(app.tab() instanceof NmeaOptionsFragment);
        app.click(R.id.tab_gps);
        assertTrue(app.tab() instanceof GpsFragment);
    }

    @Test
    public void withoutPermissionTabsAskAndRegisterNothing() {
        App app = new App(false, true);
        ShadowActivity.IntentForResult request = shadowOf(app.activity).getNextStartedActivityForResult();
        // At start the GPS tab asks for fine location and external storage together under code 13.
        assertEquals(13, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        assertTrue(app.gps.getLocationUpdateListeners().isEmpty());
        app.fix(48.8580934, 2.2944813);
        // No listener is registered, so the fix never reaches the view.
        assertEquals("", app.text(R.id.lat));

        app.click(R.id.tab_log);
        app.click(R.id.start);
        // The log tab's start button asks for permission under its own code 12, and still
        // registers nothing.
        assertEquals(12, shadowOf(app.activity).getLastRequestedPermission().requestCode);
        assertTrue(app.gps.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void settingsScreenChangesUnitsOnNextFix() {
        App app = new App();
        Menu menu = new RoboMenu(app.activity);
        app.activity.onCreateOptionsMenu(menu);
        app.activity.onOptionsItemSelected(menu.getItem(0));
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ((ListPreference) settings.findPreference("lstimp")).setValue("im");

        app.nmea("$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,100,M,46.9,M,,*47");
        app.fix(48.8580934, 2.2944813);
        // Imperial units: 100 m × 3.2808 gives 328.08 Feet, the 5 m accuracy gives 16.404 Feet,
        // and 10 m/s gives 22.369 Mph.
        assertEquals("328.08 Feet", app.text(R.id.alt));
        assertEquals("16.404 Feet", app.text(R.id.acc));
        assertEquals("22.369 Mph", app.text(R.id.spd));
    }

    @Test
    public void pauseRemovesListenersAndResumeRegistersThemAgain() {
        App app = new App();
        app.controller.pause();
        app.nmea(GpsTabTest.GGA);
        app.fix(48.8580934, 2.2944813);
        // While paused, neither the sentence nor the fix changes the view.
        assertEquals("", app.text(R.id.lat));

        app.controller.resume();
        app.nmea(GpsTabTest.GGA);
        app.fix(48.8580934, 2.2944813);
        assertEquals("48.858", app.text(R.id.lat));
        assertEquals("545.4 m", app.text(R.id.alt));
    }
}
