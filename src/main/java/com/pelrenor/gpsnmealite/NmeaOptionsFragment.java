/*
 * Third tab that inflates one button. Tapping that button only shows a pro-version toast, so the
 * tab offers no NMEA options of its own.
 */
package com.pelrenor.gpsnmealite;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

public class NmeaOptionsFragment extends Fragment implements View.OnClickListener {

    public int pageIndex = 1;
    Button nmeaOptionsButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tabthree, container, false);
        nmeaOptionsButton = v.findViewById(R.id.nmeaop);
        nmeaOptionsButton.setOnClickListener(this);
        return v;
    }



    @Override
    public void onClick(View v) {

        // The id check limits the handler to the one button it was set on.
        if (v.getId()==R.id.nmeaop) {

            Toast.makeText(getContext(), "Available in Pro Version ", Toast.LENGTH_SHORT).show();

        }

    }


}
