/*
 * Covers the language screen opened from the home options menu. radio0 and radio1 pick the app
 * language; radio2 and radio3 pick how station names are transliterated. A choice is stored in the
 * default shared preferences under LANG or TRANS and relaunches MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. choose rebuilds home from that relaunch intent, so the new strings are
 * checked on a fresh screen. On a first run radio0 and radio2 are checked.
 */
package by.quanenia.minskmetro;

import static by.quanenia.minskmetro.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import by.quanenia.lines.LinesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageSetupActivityTest {

    private static LanguageSetupActivity openSetup(MainActivity home) {
        shadowOf(home).clickMenuItem(R.id.action_language);
        return open(LanguageSetupActivity.class);
    }

    private static boolean checked(LanguageSetupActivity setup, int id) {
        return ((RadioButton) setup.findViewById(id)).isChecked();
    }

    private static String stored(String key) {
        // Returns the raw stored value, or null when the key was never written.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
    }

    /** The word on a home line bar, beside its train placeholder. */
    private static String barName(MainActivity home, int bar) {
        // Child index 1 of the bar holds the name; a change to the child order in the bar layout
        // would break this lookup.
        return ((TextView) ((ViewGroup) home.findViewById(bar)).getChildAt(1)).getText().toString();
    }

    /** Taps a choice and follows the relaunch of the app to its home screen. */
    private static MainActivity choose(LanguageSetupActivity setup, int id) {
        tap(setup, id);
        Intent relaunch = started(MainActivity.class);
        // CLEAR_TOP makes the relaunch clear every screen above home instead of stacking a new
        // home on top of them.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Built and set up from the relaunch intent, so its texts load in the language just
        // stored.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        idle();
        return home;
    }

    @Test
    public void appLanguageSwitchesBetweenBelarusianAndEnglish() {
        LanguageSetupActivity setup = openSetup(home());
        assertTrue(checked(setup, R.id.radio0));
        assertFalse(checked(setup, R.id.radio1));

        // Picking radio0 while it is already checked still stores "be" and relaunches.
        MainActivity home = choose(setup, R.id.radio0);
        assertEquals("be", stored("LANG"));
        assertEquals("Выберыце лінію, каб убачыць яе станцыі", text(home.getWindow().getDecorView(), R.id.for_selecting));
        assertEquals("МАСКОЎСКАЯ", barName(home, R.id.line1));
        assertEquals("АЎТАЗАВОДСКАЯ", barName(home, R.id.line2));

        setup = openSetup(home);
        home = choose(setup, R.id.radio1);
        assertEquals("en", stored("LANG"));
        assertEquals("Choose a line to see its stations", text(home.getWindow().getDecorView(), R.id.for_selecting));
        assertEquals("MASKOUSKAYA", barName(home, R.id.line1));
        // Reopening setup shows the stored choice as checked, so the screen reads the preference
        // rather than a fixed default.
        assertTrue(checked(openSetup(home), R.id.radio1));
    }

    @Test
    public void stationNamesSwitchToEnglishTransliteration() {
        LanguageSetupActivity setup = openSetup(home());
        assertTrue(checked(setup, R.id.radio2));
        MainActivity home = choose(setup, R.id.radio3);
        // The transliteration is stored under TRANS, apart from LANG, and it changes the Latin
        // names in the line list, here the header and row 2 of the first line.
        assertEquals("eng", stored("TRANS"));
        assertTrue(checked(openSetup(home), R.id.radio3));

        tap(home, R.id.line1);
        LinesActivity lines = open(LinesActivity.class);
        assertEquals("MASKOUSKAYA LINIYA", text(lines.getWindow().getDecorView(), R.id.name_of_line_pshe));
        ListView list = (ListView) lines.findViewById(R.id.lineList);
        assertEquals("MEEHALOVA", text(list.getAdapter().getView(2, null, list), R.id.pshe_name));
    }
}
