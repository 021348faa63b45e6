/*
 * Shows a Google Map for one station. The chosen station gets its own marker with an open info
 * window, and every other station on both lines gets a blue or red marker. The station index comes
 * from the intent, but the line comes from StationActivity.curLine, so that field must already
 * hold the right line when this activity starts. isMapAvailible is a static check that shows the
 * Play services error dialog when the services are missing.
 */
package by.quanenia.location;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import by.quanenia.minskmetro.Constants;
import by.quanenia.minskmetro.R;
import by.quanenia.models.Station;
import by.quanenia.models.StationController;
import by.quanenia.stations.StationActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class Map extends FragmentActivity {

    private GoogleMap map;
    int numberStation;
    int curLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        // A failure here is only printed, and setup continues regardless.
        try {
            MapsInitializer.initialize(this);
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }

        Intent intent = getIntent();
        // This defaults to station 0 when the extra is absent. getIntExtra reads only an int
        // extra, so the sender must store the value as an int.
        numberStation = intent.getIntExtra("station", 0);
        map = ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap();

        getLocation(map);

        Station station = StationController.getLine(StationActivity.curLine).getStation(numberStation);

        Marker current = map.addMarker(new MarkerOptions().position(station.location)
                .title("\"" + station.name + "\"")
                .snippet(station.code + "-" + station.namePshe)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_logo))
        );
        current.showInfoWindow();

        showOtherMarkers(station);

        // The camera first jumps to zoom 15 on the station. The animation below then zooms out to
        // 12 over 500 ms, and the station stays centred.
        map.moveCamera(CameraUpdateFactory
                .newLatLngZoom(station.location, 15));

        //Zoom out, animating the camera.
        map.animateCamera(CameraUpdateFactory.zoomTo(12), 500, null);

    }

    /**
     * Turns on the map's my-location layer.
     */
    private void getLocation(GoogleMap googleMap) {
        map.setMyLocationEnabled(true);
        map.getMyLocation();
    }

    private void showOtherMarkers(Station showedStation) {
        for (byte line = 0; line < 2; line++)
            for (Station station : StationController.getLine(line).stations){
                if(!station.name.equals(showedStation.name)){
                    switch (station.line){
                        case Constants.MOSKOVSKAYA_LINE:
                            setMarker(station, R.drawable.marker_logo_blue_back);
                            break;
                        case Constants.AVTOZAVODSKAYA_LINE:
                            setMarker(station, R.drawable.marker_logo_red_back);
                            break;
                    }
                }
            }
    }

    private void setMarker(Station station, int icon){
        map.addMarker(new MarkerOptions().position(station.location)
                .title("\"" + station.name + "\"")
                .snippet(station.code + "-" + station.namePshe)
                .icon(BitmapDescriptorFactory.fromResource(icon))
        );
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. Any other status shows the Play services
     * error dialog for that status, with request code 10, and returns false; the activity argument
     * hosts that dialog.
     */
    public static boolean isMapAvailible(Context context, Activity activity){
        int isAvailible = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        switch (isAvailible){
            case ConnectionResult.SUCCESS:
                return true;
            default:
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(isAvailible, activity, 10);
                dialog.show();
                return false;
        }
    }
}
