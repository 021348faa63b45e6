/*
 * Reads a line and a station index from the starting intent and stores the line in the static
 * curLine, which other screens share. It then builds a ViewPager whose page for each position is
 * made by PageFragment.newInstance. The page count and the titles come from the StationController
 * line fetched once in onCreate, and the pager is then moved to the tapped station.
 */
package by.quanenia.stations;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import by.quanenia.minskmetro.Constants;
import by.quanenia.minskmetro.R;
import by.quanenia.models.Line;
import by.quanenia.models.StationController;

/**
 * Pages through the stations of one line, one PageFragment a station, opened on the tapped one.
 */
public class StationActivity extends FragmentActivity {

    /** The line of the pages shown; PageFragment and location.Map read it. */
    public static byte curLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which may already rebuild pages.
        curLine = getIntent().getByteExtra("line", (byte) Constants.MOSKOVSKAYA_LINE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station);

        // Kept final so the anonymous adapter reads this same line for both the count and the
        // titles.
        final Line line = StationController.getLine(curLine);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PageFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return line.stations.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return line.getStation(position).name;
            }
        });
        // The extra is a byte that defaults to 0, the first station; a tap on row 14 of a line
        // list opens page 14 here.
        pager.setCurrentItem(getIntent().getByteExtra("station", (byte) 0));
    }

    public Activity getMyActivity() {
        return this;
    }
}
