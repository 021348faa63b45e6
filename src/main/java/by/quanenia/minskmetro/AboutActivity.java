/*
 * Only inflates activity_about; every text on this screen comes from that layout, and no code here
 * sets a view.
 */
package by.quanenia.minskmetro;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's name, its version and its author.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
