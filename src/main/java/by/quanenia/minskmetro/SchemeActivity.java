/*
 * Only inflates activity_scheme; the scheme image is part of that layout, and no code here touches
 * a view.
 */
package by.quanenia.minskmetro;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the offline scheme of the metro.
 */
public class SchemeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scheme);
	}
}
