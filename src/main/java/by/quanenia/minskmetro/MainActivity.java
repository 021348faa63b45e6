/*
 * Home screen of the app. Tapping one of two line panels opens the line screen for that line, and
 * other controls open the offline scheme, the map-based location screen, the SMS screen or the
 * options menu. Line data is initialised through StationController before the views and their
 * click listeners are set up. One click handler dispatches on the view id. The scheme button opens
 * a two-item chooser whose second item reuses the location button's click path.
 */
package by.quanenia.minskmetro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import by.quanenia.lines.LinesActivity;
import by.quanenia.location.Map;
import by.quanenia.location.WhereAmIActivity;
import by.quanenia.models.StationController;
import by.quanenia.sms.SMSActivity;

import com.flurry.android.FlurryAgent;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Reference to this activity, passed to Map.isMapAvailible together with the application
	 * context.
	 */
	private Activity activity;
	/**
	 * Kept as a field so showAlert can trigger its click programmatically.
	 */
	private TextView whereAmI;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		activity = this;
		initializeStations();
		initViews();
	}
	
	private void initViews() {
		TextView select = (TextView)findViewById(R.id.for_selecting);
		select.setSelected(true);
		RelativeLayout line1 = (RelativeLayout) findViewById(R.id.line1);
    	RelativeLayout line2 = (RelativeLayout) findViewById(R.id.line2);
    	ImageView train = (ImageView)findViewById(R.id.train);
    	ImageView train2 = (ImageView)findViewById(R.id.train2);
    	ImageView scheme = (ImageView)findViewById(R.id.scheme);
    	ImageView sms = (ImageView) findViewById(R.id.txt_3);
    	sms.setOnClickListener(this);
    	TextView menu = (TextView)findViewById(R.id.menu);
    	menu.setOnClickListener(this);
    	TextView schemeBtn = (TextView)findViewById(R.id.scheme_btn);
    	schemeBtn.setOnClickListener(this);
    	// ImageView.setAlpha takes 0 to 255, so 32 leaves the trains about 13% opaque and 180
    	// leaves the scheme about 71% opaque.
    	train.setAlpha(32);
    	train2.setAlpha(32);
    	scheme.setAlpha(180);
    	whereAmI = (TextView) findViewById(R.id.where_i_am);
    	whereAmI.setOnClickListener(this);
    	line1.setOnClickListener(this);
    	line2.setOnClickListener(this);
	}
	
	protected void showAlert() {
		final String[] options = {getResources().getString(R.string.shema),
								getResources().getString(R.string.google_map)};
		new AlertDialog.Builder(this)
		.setSingleChoiceItems( options, -1, new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int whichButton) {
		        // Position 0 is the offline scheme and 1 is the map, matching the order of
		        // options.
		        int selectedPosition = ((AlertDialog)dialog).getListView().getCheckedItemPosition();
		        switch(selectedPosition){
		            case 0 : {
		                Intent i = new Intent(getApplicationContext(),SchemeActivity.class);
		        		startActivity(i);
		        		FlurryAgent.logEvent("CLICKED: open offline scheme");
		        		break;
		            } 
		            case 1 : {
		            	// Simulates a tap on the location button so the map availability check and
		            	// the toast in onClick apply here too.
		            	whereAmI.performClick();
		        		break;	
		            }
		        }
		        // Dismissed explicitly because picking from a single-choice list does not close
		        // the dialog by itself.
		        dialog.dismiss();
		    }
		})
		.setTitle(getResources().getString(R.string.show))
		.show();
	}
	
	private void startLine(byte line)	{
		Intent i = new Intent(this, LinesActivity.class);
		// Stored as a byte extra, so the receiving screen must read it with a byte getter.
		i.putExtra("line", line);
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_language:
				Intent intentSettings = new Intent(getApplicationContext(), LanguageSetupActivity.class);
				startActivity(intentSettings);
				break;
			case R.id.action_about:
				Intent i = new Intent(getApplicationContext(), AboutActivity.class);
				startActivity(i);
				break;
		}
		return true;
	}
	
	/** Initializes the metro lines and their stations */
	private void initializeStations() {
		StationController.initLines(getApplicationContext());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.line1:
				// Line constants are cast to byte for startLine, so they must fit in -128..127.
				startLine((byte)Constants.MOSKOVSKAYA_LINE);
				break;
	    	case R.id.line2:
	    		startLine((byte)Constants.AVTOZAVODSKAYA_LINE);
	    		break;
	    	case R.id.where_i_am:
	    		// If no map is available, the location screen is not opened and a short toast asks
	    		// the user to update instead.
	    		if(Map.isMapAvailible(getApplicationContext(), activity)){
	    			Intent intent = new Intent(getApplicationContext(), WhereAmIActivity.class);
					startActivity(intent);
					FlurryAgent.logEvent("CLICKED: open where I am");
	    		}
	    		else Toast.makeText(getApplicationContext(), getResources().getString(R.string.update_please), Toast.LENGTH_SHORT).show();
				break;
	    	case R.id.menu:
	    		// Opens the menu inflated in onCreateOptionsMenu from an on-screen control.
	    		this.openOptionsMenu();
	    		break;
	    	case R.id.scheme_btn:
	    		showAlert();
	    		break;
	    	case R.id.txt_3:
	    		Intent intent = new Intent(getApplicationContext(), SMSActivity.class);
				startActivity(intent);
				break;
	    	
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, getResources().getString(R.string.FLURRY_KEY));
		// onStart runs each time this screen becomes visible again, so this event is also logged
		// when the user returns from other screens.
		FlurryAgent.logEvent("Application opened");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
