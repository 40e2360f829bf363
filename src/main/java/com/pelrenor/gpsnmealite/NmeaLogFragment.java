/*
 * Second tab that streams raw NMEA sentences into a scrolling text view. Start checks location
 * permission, then requests GPS updates and adds this fragment as an NMEA listener. Sentences are
 * appended only while gnssType, set by GnssTypeSelectedListener, is "All". Stop removes the NMEA
 * listener, Clear empties the view and Save shows a toast. onPause and onDestroy always remove
 * both registrations, while onResume restores them only if the logging flag is still set.
 */
package com.pelrenor.gpsnmealite;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class NmeaLogFragment extends Fragment implements  OnNmeaMessageListener, LocationListener, View.OnClickListener {

    public TextView nmeaLogView;
    public Button startButton, stopButton, clearButton, saveButton;
    public Spinner gnssSpinner;
    /**
     * Fetched in onCreateView; every other method here assumes it is set.
     */
    private LocationManager locationManager;
    /**
     * Label of the current spinner item. It is null until the spinner reports its first selection.
     */
    String gnssType;
    /** True from Start until Stop, so that onResume() resumes only a log that was running. */
    boolean logging;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.tabtwo, container, false);
        nmeaLogView = v.findViewById(R.id.nmealg);
        // Lets the text view scroll once the appended sentences grow past its height.
        nmeaLogView.setMovementMethod(new ScrollingMovementMethod());

        startButton= v.findViewById(R.id.start);
        stopButton= v.findViewById(R.id.stop);
        clearButton= v.findViewById(R.id.clear);
        saveButton= v.findViewById(R.id.save);
        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        gnssSpinner= v.findViewById(R.id.spr);
        // Items come from the Gnss array resource, and the labels compared elsewhere must match
        // its entries exactly.
        ArrayAdapter<CharSequence> gnssAdapter= ArrayAdapter.createFromResource
                (getContext(),R.array.Gnss,R.layout.spinner_item);
               gnssAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                gnssSpinner.setAdapter(gnssAdapter);
                gnssSpinner.setOnItemSelectedListener(new GnssTypeSelectedListener(this));


        return v;

    }


    @Override
    public void onNmeaMessage(String sentence, long timestamp){

        if(gnssType.equals("Choose Gnss Type"))
        {

        }

        // Each sentence is appended as delivered, with no separator added here. The text keeps
        // growing until Clear.
        if(gnssType.equals("All"))
        {
            nmeaLogView.append(sentence);
        }

    }

    @Override
    public void onLocationChanged(final Location location) {

              // Not In Use, but needed... !

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

        // Not In Use, but needed... !
    }

    @Override
    public void onProviderEnabled(String provider) {

        // Not In Use, but needed... !
    }

    @Override
    public void onProviderDisabled(String provider) {

        // Not In Use, but needed... !
    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.start){

            if (getActivity().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                getActivity().requestPermissions(
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},12);
                // The request is answered later; Start is tapped again once it is granted.
                return;
            }
            // Minimum 5000 ms interval and 10 m distance. onResume uses the same values when it
            // re-registers.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, this);
            locationManager.addNmeaListener(this);
            logging = true;
        }

        if(v.getId()==R.id.stop){
           // Stop detaches only the NMEA listener; the location updates from Start remain until
           // onPause() or onDestroy() runs.
           locationManager.removeNmeaListener(this);
           logging = false;
        }

        // Clear empties only the view and does not touch the registrations or the logging flag.
        if(v.getId()==R.id.clear){
            nmeaLogView.setText("");
        }

        if(v.getId()==R.id.save){
            Toast.makeText(getContext(), "Available in Pro Version ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (getContext().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED  ) {
            // Both registrations are removed even after Stop. logging is not cleared, so onResume
            // restores a log that was running.
            locationManager.removeUpdates(this);
            locationManager.removeNmeaListener(this);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (getContext().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED  ) {
            locationManager.removeUpdates(this);
            locationManager.removeNmeaListener(this);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Requiring logging keeps a stopped or never-started log from restarting on resume.
        if (getContext().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && logging) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, this);
            locationManager.addNmeaListener(this);
        }

    }


}
