/*
 * Exposes the map-receive permission name as a string constant.
 */
package by.quanenia.minskmetro;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.vogella.android.locationapi.maps.permission.MAPS_RECEIVE";
    }
}
