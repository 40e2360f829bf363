/*
 * Checks that the log tab appends incoming NMEA sentences only while logging is started with a
 * type selected. Stop ends the appending, and clear empties the text.
 */
package com.pelrenor.gpsnmealite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The NMEA log tab. */
@RunWith(RobolectricTestRunner.class)
public class NmeaLogTabTest {

    @Test
    public void allLogsSentencesUntilStopAndClearEmpties() {
        App app = new App();
        app.click(R.id.tab_log);
        ((Spinner) app.activity.findViewById(R.id.spr)).setSelection(1);
        app.click(R.id.start);
        app.controller.pause().resume();
        // The fragment itself is the registered listener, and it stays registered across pause and
        // resume while logging.
        assertTrue(app.gps.getLocationUpdateListeners().contains(app.tab()));
        app.nmea(GpsTabTest.GGA);
        assertEquals(GpsTabTest.GGA, app.text(R.id.nmealg));
        app.click(R.id.stop);
        app.controller.pause().resume();
        app.nmea(GpsTabTest.GGA);
        // After stop, the second copy of the sentence is not appended, so only the first remains.
        assertEquals(GpsTabTest.GGA, app.text(R.id.nmealg));
        app.click(R.id.clear);
        assertEquals("", app.text(R.id.nmealg));
    }

    @Test
    public void chooseGnssTypeLogsNothing() {
        App app = new App();
        app.click(R.id.tab_log);
        app.click(R.id.start);
        app.nmea(GpsTabTest.GGA);
        assertEquals("", app.text(R.id.nmealg));
    }
}
