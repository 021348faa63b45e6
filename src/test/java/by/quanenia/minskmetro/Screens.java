/*
 * Static helpers shared by the Robolectric classes. Each tap and each home step drains the main
 * looper with idle, so posted work such as dialogs and started activities is finished before the
 * next assertion. started pops the next intent from the application's queue and fails if it
 * targets another class. open builds that class from the popped intent, so each started intent is
 * consumed once.
 */
package by.quanenia.minskmetro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Walks the app as a user would: start it, tap, and follow the screen that a tap opens. */
public final class Screens {
    private Screens() {
    }

    public static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The drawable resource that the image view at the id was made from. */
    public static int image(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the activity that the last step started, checked to open the given class. */
    public static Intent started(Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent it returns, so a second call for one tap reads
        // the next intent, or null when the queue is empty.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** Puts the Google Play services package on the device. */
    public static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        // Only the package name is set; the shadow package manager then reports that package as
        // installed.
        info.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
