/*
 * Stand-in for the Google Maps SDK (a map renderer): a support Fragment whose view is a plain
 * surface; getMap() hands out the one GoogleMap that keeps what the app puts on it.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(getActivity());
        view.setBackgroundColor(Color.parseColor("#dfe8d8"));
        return view;
    }

    /**
     * Never null here, even before onCreateView; the library gives null until its map is ready.
     */
    public GoogleMap getMap() {
        if (map == null) {
            map = new GoogleMap(getActivity());
        }
        return map;
    }
}
