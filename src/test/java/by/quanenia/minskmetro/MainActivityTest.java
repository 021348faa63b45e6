/*
 * Checks that each home control leads to its screen: the two line bars with line extras 0 and 1,
 * SMS, location, the options menu items, and the scheme chooser dialog. started reads the intents
 * one at a time in the order they were started, so the order of the taps must match the order the
 * intents are checked. The about case gathers every text under the content root to compare the
 * shown lines in order.
 */
package by.quanenia.minskmetro;

import static by.quanenia.minskmetro.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import by.quanenia.lines.LinesActivity;
import by.quanenia.location.WhereAmIActivity;
import by.quanenia.sms.SMSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachControlOpensItsScreen() {
        installPlayServices();
        MainActivity home = home();
        tap(home, R.id.line1);
        assertEquals(0, started(LinesActivity.class).getByteExtra("line", (byte) 9));
        tap(home, R.id.line2);
        assertEquals(1, started(LinesActivity.class).getByteExtra("line", (byte) 9));
        tap(home, R.id.txt_3);
        started(SMSActivity.class);
        tap(home, R.id.where_i_am);
        started(WhereAmIActivity.class);
        // The shadow window manager counts attached windows: the activity alone makes 1, and the
        // menu control adds a second window for the options menu.
        ShadowWindowManagerImpl windows = Shadow.extract(home.getWindowManager());
        assertEquals(1, windows.getViews().size());
        tap(home, R.id.menu);
        assertEquals("the options menu opens in a window of its own", 2, windows.getViews().size());
        shadowOf(home).clickMenuItem(R.id.action_language);
        started(LanguageSetupActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_about);
        started(AboutActivity.class);
    }

    @Test
    public void schemeChoiceOpensTheOfflineSchemeOrTheMap() {
        installPlayServices();
        MainActivity home = home();
        tap(home, R.id.scheme_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.show), shadowOf(dialog).getTitle().toString());
        ListView options = dialog.getListView();
        assertEquals(home.getString(R.string.shema), options.getAdapter().getItem(0));
        assertEquals(home.getString(R.string.google_map), options.getAdapter().getItem(1));
        // Item 0 is the offline scheme: the click closes the dialog and starts SchemeActivity,
        // whose image is map2_6.
        options.performItemClick(null, 0, 0);
        assertFalse(dialog.isShowing());
        SchemeActivity scheme = open(SchemeActivity.class);
        assertEquals(R.drawable.map2_6, image(scheme.getWindow().getDecorView(), R.id.image));

        tap(home, R.id.scheme_btn);
        // Item 1 starts WhereAmIActivity, the same screen that where_i_am opens.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        started(WhereAmIActivity.class);
    }

    @Test
    public void aboutShowsNameVersionAndAuthor() {
        shadowOf(home()).clickMenuItem(R.id.action_about);
        AboutActivity about = open(AboutActivity.class);
        StringBuilder shown = new StringBuilder();
        ViewGroup root = (ViewGroup) about.findViewById(android.R.id.content);
        // The layout root is the first child of the content frame; its children are all TextViews
        // in display order, and each is appended with a newline.
        ViewGroup texts = (ViewGroup) root.getChildAt(0);
        for (int i = 0; i < texts.getChildCount(); i++) {
            shown.append(((TextView) texts.getChildAt(i)).getText()).append('\n');
        }
        assertEquals("Minsk Metro\nVersion: 1.0\nAuthor: quanenia\n", shown.toString());
    }
}
