/*
 * Stand-in for the Google Maps SDK (a map renderer): draws nothing, keeps the markers, camera
 * target and zoom it was given, and takes "my location" from the device's LocationManager.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final Context context;
    private final List<Marker> markers = new ArrayList<Marker>();
    private boolean myLocationEnabled;
    private LatLng target;
    private float zoom;

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    GoogleMap(Context context) {
        this.context = context;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** The newest last known location of the device's providers, or null while the layer is off. */
    public Location getMyLocation() {
        if (!myLocationEnabled) {
            return null;
        }
        // Providers' last known fixes replace the map's own location source; no new fix is
        // requested.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        zoom = update.zoom;
    }

    /**
     * durationMs is ignored; the camera jumps and onFinish runs before returning, where the
     * library calls back after animating.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public LatLng getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }
}
