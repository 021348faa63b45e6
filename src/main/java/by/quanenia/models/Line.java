/*
 * Holds one metro line's names, its number and its stations, kept in the order they are added and
 * read back by position.
 */
package by.quanenia.models;

import java.util.ArrayList;

public class Line {
    public String name;
    public String namePshe;
    public byte number;
    public ArrayList<Station> stations = new ArrayList<Station>();

    public Station getStation(int position) {
        return stations.get(position);
    }

    public void addStation(Station station) {
        stations.add(station);
    }
}
