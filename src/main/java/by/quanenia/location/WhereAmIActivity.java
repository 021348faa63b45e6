/*
 * Puts a map with its my-location layer on screen and, when the find button is tapped, scans every
 * station of every line in StationController for the one closest to the map's current fix.
 * onCreate looks up the map and the result text once and keeps them in fields that onClick reads,
 * so onClick depends on onCreate having run first. The closest station's name, its code and the
 * rounded distance in metres go into the text view, and the camera then centres on that station at
 * zoom 15.
 */
package by.quanenia.location;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import by.quanenia.minskmetro.R;
import by.quanenia.models.Line;
import by.quanenia.models.Station;
import by.quanenia.models.StationController;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Shows the device's location on the map and finds the station of either line nearest to it.
 */
public class WhereAmIActivity extends FragmentActivity implements View.OnClickListener {

    private GoogleMap map;
    private TextView nearestStation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_where_am_i);
        map = ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap();
        // With this layer on, the map tracks a fix; getMyLocation returns null until one exists.
        map.setMyLocationEnabled(true);
        nearestStation = (TextView) findViewById(R.id.nearest_station);
        findViewById(R.id.find_nearest).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Location myLocation = map.getMyLocation();
        // With no fix yet the user only gets a long toast, and the text and the camera stay as
        // they were.
        if (myLocation == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.is_gps), Toast.LENGTH_LONG).show();
            return;
        }
        Station nearest = null;
        // Starting at Float.MAX_VALUE means the first station always wins the first comparison,
        // and the strict < keeps the earlier station on a tie.
        float nearestDistance = Float.MAX_VALUE;
        // One-element array that distanceBetween fills with the distance in metres; it is reused
        // for every station.
        float[] distance = new float[1];
        for (Line line : StationController.lines) {
            for (Station station : line.stations) {
                Location.distanceBetween(myLocation.getLatitude(), myLocation.getLongitude(),
                        station.location.latitude, station.location.longitude, distance);
                if (distance[0] < nearestDistance) {
                    nearestDistance = distance[0];
                    nearest = station;
                }
            }
        }
        // Needs at least one station across the lines for nearest to be set. Math.round turns a
        // distance such as 46.4 m into 46.
        nearestStation.setText("\"" + nearest.name + "\" " + nearest.code + "\n"
                + getResources().getString(R.string.adleglast) + ": " + Math.round(nearestDistance));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(nearest.location, 15));
    }
}
