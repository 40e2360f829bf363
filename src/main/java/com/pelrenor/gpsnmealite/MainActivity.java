/*
 * Hosts the three tabs: onCreate routes all three tab buttons to this activity's onClick and puts
 * a GPS tab into the container. Each tab click then builds a new fragment that replaces whatever
 * the container held. The options menu holds one entry, which opens the settings screen.
 */
package com.pelrenor.gpsnmealite;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Launcher: three tab buttons over one container whose fragment each replaces, and a menu item
 * that opens the settings screen.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        findViewById(R.id.tab_gps).setOnClickListener(this);
        findViewById(R.id.tab_log).setOnClickListener(this);
        findViewById(R.id.tab_options).setOnClickListener(this);
        show(new GpsFragment());
    }

    void show(Fragment fragment) {
        // replace discards the previous tab's fragment, so nothing a tab held survives a switch.
        // commit runs later on the main thread, which is why the tests idle the looper after each
        // click.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_gps) {
            show(new GpsFragment());
        }
        if (v.getId() == R.id.tab_log) {
            show(new NmeaLogFragment());
        }
        if (v.getId() == R.id.tab_options) {
            show(new NmeaOptionsFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Which item was picked is not checked; the menu built above holds only one entry.
        startActivity(new Intent(this, SettingsActivity.class));
        return true;
    }
}
