/*
 * Covers the map screen opened from a station page's dze control, with and without the Play
 * services package. tapDze opens row 6 of the first line and clicks dze. With services present,
 * the Map activity shows one marker per station, the tapped one first with its info window open.
 * Without them, an error dialog and a toast appear and nothing starts.
 */
package by.quanenia.location;

import static by.quanenia.minskmetro.Screens.*;
import static by.quanenia.stations.StationActivityTest.openStation;
import static by.quanenia.stations.StationActivityTest.page;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import by.quanenia.minskmetro.R;
import by.quanenia.stations.StationActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /** Taps "dze" on the page of the 116 station. */
    private static StationActivity tapDze() {
        StationActivity station = openStation(R.id.line1, 6);
        page(station).getView().findViewById(R.id.dze).performClick();
        idle();
        return station;
    }

    @Test
    public void showsTheStationAndAllOthers() {
        // Has to run before the tap, because the check for the services package happens when dze
        // is clicked.
        installPlayServices();
        tapDze();
        GoogleMap map = WhereAmIActivityTest.map(open(Map.class));
        // 29 is 15 + 14, each station once. The order is the tapped station, then the first line
        // without it (indices 1 to 14, which puts 117 at 7), then the second line from index 15,
        // which puts row 6 of that line at 21.
        assertEquals(29, map.getMarkers().size());
        Marker current = map.getMarkers().get(0);
        assertEquals("\"КАСТРЫЧНІЦКАЯ\"", current.getTitle());
        assertEquals("116-KASTRYČNICKAJA", current.getSnippet());
        // The tapped station uses marker_logo; every other marker uses a back icon coloured by
        // line, blue for the first line and red for the second.
        assertEquals(R.drawable.marker_logo, current.getIcon().getResourceId());
        assertTrue(current.isInfoWindowShown());
        Marker next = map.getMarkers().get(7);
        assertEquals("117-PLOŠČA PIERAMOHI", next.getSnippet());
        assertEquals(R.drawable.marker_logo_blue_back, next.getIcon().getResourceId());
        Marker kupalauskaja = map.getMarkers().get(21);
        assertEquals("216-KUPALAŬSKAJA", kupalauskaja.getSnippet());
        assertEquals(R.drawable.marker_logo_red_back, kupalauskaja.getIcon().getResourceId());
        assertFalse(kupalauskaja.isInfoWindowShown());
        // assertSame shows the camera target is the very LatLng object of the tapped marker, and
        // the zoom is 12.
        assertSame(current.getPosition(), map.getTarget());
        assertEquals(12f, map.getZoom(), 0);
    }

    @Test
    public void withoutPlayServicesTheMapStaysClosed() {
        // No installPlayServices call here, so the package is absent: the tap shows the error
        // dialog and the update toast, and Map never starts.
        StationActivity station = tapDze();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(station.getString(R.string.update_please), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
