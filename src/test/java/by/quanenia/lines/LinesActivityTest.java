/*
 * Robolectric checks of the line list reached from the home bars: the header texts, the row count,
 * each row's number, names, point drawable and connector visibility, and the intents that a row
 * tap or a transfer tap start. Every check begins at home through openLine, so the real navigation
 * path is exercised. Byte extras are read with the default 9, which neither line uses, so a
 * missing extra fails the assert instead of passing as 0.
 */
package by.quanenia.lines;

import static by.quanenia.minskmetro.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import by.quanenia.minskmetro.R;
import by.quanenia.stations.StationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinesActivityTest {

    /**
     * Taps the given home control and builds LinesActivity from the intent that tap started, so
     * the screen gets the real extras.
     */
    private static LinesActivity openLine(int control) {
        tap(home(), control);
        return open(LinesActivity.class);
    }

    @Test
    public void firstLineListsItsStationsAndOpensThem() {
        LinesActivity lines = openLine(R.id.line1);
        String liniya = lines.getString(R.string.liniya);
        assertEquals("МАСКОЎСКАЯ ЛIНIЯ", text(lines.getWindow().getDecorView(), R.id.name_line));
        assertEquals("MASKOŬSKAJA LINIYA", text(lines.getWindow().getDecorView(), R.id.name_of_line_pshe));
        assertEquals(liniya + "-1", text(lines.getWindow().getDecorView(), R.id.text_line_little));
        ListView list = (ListView) lines.findViewById(R.id.lineList);
        // The first line has fifteen stations, so row indices run from 0 to 14.
        assertEquals(15, list.getAdapter().getCount());

        View first = list.getAdapter().getView(0, null, list);
        assertEquals("\"МАЛІНАЎКА\"", text(first, R.id.name_of_station));
        assertEquals("110", text(first, R.id.number));
        assertEquals("MALINAŬKA", text(first, R.id.pshe_name));
        assertEquals(R.drawable.blue_circle_right, image(first, R.id.point));
        // The first row hides its top connector and the last row hides its bottom one, so the
        // drawn line ends at the terminal stations.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.topLine).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.bottomLine).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.transfer).getVisibility());

        View last = list.getAdapter().getView(14, null, list);
        assertEquals(View.VISIBLE, last.findViewById(R.id.topLine).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.bottomLine).getVisibility());

        list.performItemClick(last, 14, 0);
        Intent station = started(StationActivity.class);
        assertEquals(0, station.getByteExtra("line", (byte) 9));
        assertEquals(14, station.getByteExtra("station", (byte) 0));

        // Row 6, code 116, is the interchange: its point uses the _trans drawable, and a transfer
        // arrow carries the label of the other line.
        View interchange = list.getAdapter().getView(6, null, list);
        assertEquals("116", text(interchange, R.id.number));
        assertEquals(R.drawable.blue_circle_right_trans, image(interchange, R.id.point));
        assertEquals(R.drawable.arrow_blue_selector, image(interchange, R.id.transfer));
        assertEquals(liniya + "-2", text(interchange, R.id.transfer_line));
        interchange.findViewById(R.id.transfer).performClick();
        assertEquals(1, started(LinesActivity.class).getByteExtra("line", (byte) 9));
        assertTrue(lines.isFinishing());
    }

    @Test
    public void secondLineLeadsBackToTheFirst() {
        LinesActivity lines = openLine(R.id.line2);
        assertEquals(lines.getString(R.string.liniya) + "-2",
                text(lines.getWindow().getDecorView(), R.id.text_line_little));
        ListView list = (ListView) lines.findViewById(R.id.lineList);
        assertEquals(14, list.getAdapter().getCount());
        View interchange = list.getAdapter().getView(6, null, list);
        assertEquals("216", text(interchange, R.id.number));
        assertEquals(R.drawable.red_circle_right_trans, image(interchange, R.id.point));
        assertEquals(lines.getString(R.string.liniya) + "-1", text(interchange, R.id.transfer_line));
        interchange.findViewById(R.id.transfer).performClick();
        assertEquals(0, started(LinesActivity.class).getByteExtra("line", (byte) 9));
    }

    /**
     * getView given the interchange row as convertView must reset it for row 7: the point goes
     * back to the plain drawable and both transfer views are hidden. Without that reset, the
     * interchange look would leak into recycled rows.
     */
    @Test
    public void aRecycledRowLosesTheInterchangeLook() {
        ListView list = (ListView) openLine(R.id.line1).findViewById(R.id.lineList);
        View row = list.getAdapter().getView(6, null, list);
        assertSame(row, list.getAdapter().getView(7, row, list));
        assertEquals(R.drawable.blue_circle_right, image(row, R.id.point));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.transfer).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.transfer_line).getVisibility());
    }
}
