/*
 * Covers the nearest-station search. A last known GPS location is faked in the shadow
 * LocationManager before the screen opens, and then the find control is tapped. The map helper
 * pulls the GoogleMap out of the fragment with id map, and MapTest reuses it.
 */
package by.quanenia.location;

import static by.quanenia.minskmetro.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;

import by.quanenia.minskmetro.Constants;
import by.quanenia.minskmetro.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WhereAmIActivityTest {

    private static WhereAmIActivity openWhereAmI() {
        installPlayServices();
        tap(home(), R.id.where_i_am);
        return open(WhereAmIActivity.class);
    }

    static GoogleMap map(FragmentActivity screen) {
        return ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    @Test
    public void findsTheNearestStationOfEitherLine() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(53.9062);
        here.setLongitude(27.5542);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Set before the screen opens so the map's location layer has a fix. With none set,
        // getMyLocation stays null, which the second case relies on.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        WhereAmIActivity screen = openWhereAmI();
        tap(screen, R.id.find_nearest);
        // Matches the activity's format: quoted name, code, newline, label, then the distance
        // rounded to whole metres. From this point that is the station coded 217, 46 m away.
        assertEquals("\"НЯМІГА\" 217\n" + screen.getString(R.string.adleglast) + ": 46",
                text(screen.getWindow().getDecorView(), R.id.nearest_station));
        // Index 7 of the second line's location array is that station, and assertSame proves the
        // camera received that exact object.
        assertSame(Constants.locations.get(1)[7], map(screen).getTarget());
    }

    @Test
    public void withoutALocationAsksForGps() {
        WhereAmIActivity screen = openWhereAmI();
        tap(screen, R.id.find_nearest);
        assertEquals(screen.getString(R.string.is_gps), ShadowToast.getTextOfLatestToast());
        // With no fix the text stays empty and the camera never moves, so the target is null.
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.nearest_station));
        assertNull(map(screen).getTarget());
    }
}
