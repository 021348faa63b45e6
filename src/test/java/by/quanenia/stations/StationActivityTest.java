/*
 * Covers the station pager. openStation walks from home through a line list and a row to open
 * StationActivity, and page finds the current page's fragment by the tag that FragmentPagerAdapter
 * gives it. The cases check the page texts and connectors, the transfer to the other line, the
 * clips that the fragment's MediaPlayer plays in turn, and the help dialog that builds a mail
 * intent. openStation and page are public so MapTest can reuse them.
 */
package by.quanenia.stations;

import static by.quanenia.minskmetro.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import by.quanenia.lines.LinesActivity;
import by.quanenia.minskmetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StationActivityTest {

    /** Opens the home screen, the line list of the given control, and the station at a row. */
    public static StationActivity openStation(int lineControl, int row) {
        tap(home(), lineControl);
        ListView list = (ListView) open(LinesActivity.class).findViewById(R.id.lineList);
        // A null view is enough here, since only the position decides which station opens.
        list.performItemClick(null, row, 0);
        StationActivity station = open(StationActivity.class);
        // Drains the looper once more so the pager's pending fragment work is done before page
        // looks a fragment up.
        idle();
        return station;
    }

    public static PageFragment page(StationActivity station) {
        ViewPager pager = (ViewPager) station.findViewById(R.id.pager);
        return (PageFragment) station.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
    }

    @Test
    public void interchangePageShowsTheStationAndTransfers() {
        StationActivity station = openStation(R.id.line1, 6);
        // curLine is static, so it holds the line of the most recently created StationActivity;
        // the first line is 0.
        assertEquals(0, StationActivity.curLine);
        ViewPager pager = (ViewPager) station.findViewById(R.id.pager);
        assertEquals(6, pager.getCurrentItem());
        assertEquals("КАСТРЫЧНІЦКАЯ", pager.getAdapter().getPageTitle(6));
        View page = page(station).getView();
        assertEquals("\"КАСТРЫЧНІЦКАЯ\"", text(page, R.id.of_station));
        assertEquals("KASTRYČNICKAJA", text(page, R.id.name_pshe));
        assertEquals("116", text(page, R.id.number));
        assertNotNull(((ImageView) page.findViewById(R.id.photo_current_station)).getDrawable());
        assertEquals(R.drawable.blue_circle, image(page, R.id.spot));
        assertEquals(View.VISIBLE, page.findViewById(R.id.left_line).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.right_line).getVisibility());

        TextView transfer = (TextView) page.findViewById(R.id.transfer);
        assertEquals(View.VISIBLE, transfer.getVisibility());
        // The transfer label is perehod followed by the other line's number, 2.
        assertEquals(station.getString(R.string.perehod) + "2", transfer.getText().toString());
        transfer.performClick();
        Intent other = started(StationActivity.class);
        assertEquals(1, other.getByteExtra("line", (byte) 9));
        assertEquals(6, other.getByteExtra("station", (byte) 0));
        assertTrue(station.isFinishing());
    }

    @Test
    public void endPagesHideTheirOuterConnectorAndFirstPageHasNoSound() {
        View first = page(openStation(R.id.line1, 0)).getView();
        assertEquals(View.INVISIBLE, first.findViewById(R.id.left_line).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.right_line).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.sound).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.transfer).getVisibility());

        // Row 13 is the last of the second line's 14 stations, so its right connector is hidden.
        View last = page(openStation(R.id.line2, 13)).getView();
        assertEquals("\"КАМЕННАЯ ГОРКА\"", text(last, R.id.of_station));
        assertEquals(View.VISIBLE, last.findViewById(R.id.left_line).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.right_line).getVisibility());
    }

    @Test
    public void soundPlaysTheStationClipAfterTheStationWordOnTheSecondLine() {
        // Every clip is faked as 100 ms long, starting at 0, so playback can be completed by
        // advancing the clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(100, 0));
        PageFragment first = page(openStation(R.id.line1, 1));
        first.getView().findViewById(R.id.sound).performClick();
        // On the first line the player is loaded with the station's own clip; mp is the fragment's
        // player.
        assertEquals(R.raw.pet, shadowOf(first.mp).getSourceResId());

        PageFragment second = page(openStation(R.id.line2, 7));
        second.getView().findViewById(R.id.sound).performClick();
        // On the second line the station-word clip plays first. 200 ms is past its 100 ms length,
        // so the player has moved on to the station's own clip.
        assertEquals(R.raw.station, shadowOf(second.mp).getSourceResId());
        assertTrue(second.mp.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(R.raw.nemiga, shadowOf(second.mp).getSourceResId());
    }

    @Test
    public void nearbyHelpSendsMailAboutTheStationOrCloses() {
        StationActivity station = openStation(R.id.line2, 7);
        View page = page(station).getView();
        page.findViewById(R.id.shto_pobach).performClick();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(station.getString(R.string.your_help), shadowOf(help).getTitle().toString());
        // The positive button wraps a message/rfc822 mail intent in a chooser, and the mail text
        // starts with the station name.
        help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent chooser = shadowOf(station).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("НЯМІГА. Побач знаходзіцца: ", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("message/rfc822", mail.getType());

        page.findViewById(R.id.shto_pobach).performClick();
        help = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog and starts nothing.
        help.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(help.isShowing());
    }
}
