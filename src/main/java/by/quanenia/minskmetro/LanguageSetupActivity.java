/*
 * Lets the user pick the interface language and the language of station names on the schemes, each
 * either Belarusian or English. Both choices are stored in default shared preferences under LANG
 * and TRANS. On creation the four radio buttons are bound first and then checked from the stored
 * values. A click stores the new value, and for the interface language it also swaps the resource
 * locale. It then relaunches the app's launch activity so screens redraw with the new settings.
 */
package by.quanenia.minskmetro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioButton;

import com.flurry.android.FlurryAgent;

import java.util.Locale;

/**
 * Allows to select application language (english or belarus) and language of 
 * station names on the schemes (english or belarus)
 */
public class LanguageSetupActivity extends Activity implements View.OnClickListener {
	/**
	 * Two pairs: langBel/langEng for the interface language and transBel/transEng for station
	 * names; the code keeps one button of each pair checked.
	 */
	RadioButton langBel,langEng,transBel,transEng;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_language_setup);
		initViews();
		getPrefs();
	}
	
	private void initViews() {
		langBel = (RadioButton)findViewById(R.id.radio0);
		langEng = (RadioButton)findViewById(R.id.radio1);
		transBel = (RadioButton)findViewById(R.id.radio2);
		transEng = (RadioButton)findViewById(R.id.radio3);
		langBel.setOnClickListener(this);
		langEng.setOnClickListener(this);
		transBel.setOnClickListener(this);
		transEng.setOnClickListener(this);
	}
	
	private void getPrefs() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Missing keys default to Belarusian. Any stored LANG other than "en", such as "de", also
		// checks Belarusian, and likewise any TRANS other than "eng".
		String lang = prefs.getString("LANG", "be");
		String trans = prefs.getString("TRANS", "bel");
		
		if (lang.equals("en")) {
			langBel.setChecked(false);
			langEng.setChecked(true);
		}
		else {
			langBel.setChecked(true);
			langEng.setChecked(false);
		}		
		if (trans.equals("eng")) {
			transBel.setChecked(false);
			transEng.setChecked(true);
		}
		else {
			transBel.setChecked(true);
			transEng.setChecked(false);
		}
	}

	@Override
	public void onClick(View v) {
		// Each case sets both buttons of its pair explicitly, so clicking one unchecks the other.
		switch (v.getId()){
			case R.id.radio0:
				langBel.setChecked(true);
				langEng.setChecked(false);
				setLocale("be");
				break;
			case R.id.radio1:
				langBel.setChecked(false);
				langEng.setChecked(true);
				setLocale("en");
				break;			
			case R.id.radio2:
				transBel.setChecked(true);
				transEng.setChecked(false);
				setPrefs("TRANS", "bel");
				refreshApp();
				break;
			case R.id.radio3:
				transBel.setChecked(false);
				transEng.setChecked(true);
				setPrefs("TRANS", "eng");
				refreshApp();
				break;
			default: break;
		}
	}
	
	public void setLocale(String lang) {
        setPrefs("LANG",lang);
        // Changing the shared Resources configuration does not redraw views that are already
        // built, so refreshApp restarts the launch activity to load strings in the new locale.
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        refreshApp();
    }
	
	private void refreshApp() {
		Intent i = getBaseContext().getPackageManager()
			     .getLaunchIntentForPackage( getBaseContext().getPackageName() );
			// CLEAR_TOP finishes any activities above an existing instance of the launch activity
			// in the task, so the user lands back on the main screen.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
	}
	
	private void setPrefs(String key, String value) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is saved before refreshApp starts the next
        // activity.
        editor.commit();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop.
		FlurryAgent.onStartSession(this, getResources().getString(R.string.FLURRY_KEY));
		FlurryAgent.logEvent("OPENED: Language_tools");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
