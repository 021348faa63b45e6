/*
 * Plain holder for one station's code, names, line index, sound value and map position.
 */
package by.quanenia.models;

import com.google.android.gms.maps.model.LatLng;

public class Station {
    public String code;
    public String name;
    public String namePshe;
    public int line;
    public int sound;
    public LatLng location;
}
