/*
 * Builds one pager page for a single metro station. newInstance stores the page index in the
 * arguments, onCreate reads it back, and onCreateView looks the station up on the line held in
 * StationActivity.curLine before setData fills the inflated layout. The helpers pick line-specific
 * backgrounds from curLine or station.line and wire click handlers that open a feedback mail, a
 * map, a transfer to the other line, or play audio. Playback shares the single mp field between
 * the sound button, the completion callback and onDestroy, so each new clip releases the previous
 * player first.
 */
package by.quanenia.stations;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import by.quanenia.location.Map;
import by.quanenia.minskmetro.Constants;
import by.quanenia.minskmetro.R;
import by.quanenia.models.Station;
import by.quanenia.models.StationController;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.InputStream;

public class PageFragment extends Fragment {

	
	/**
	 * Bundle key under which newInstance stores the page index; onCreate must read it back with
	 * this same key.
	 */
	static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";
	/**
	 * Zero-based index of the station within the current line's station list, also sent as the
	 * "station" extra to the map screen.
	 */
	int pageNumber;
	int backColor;
	/**
	 * Player for the clip now playing; null until the sound button is first pressed and again
	 * after onDestroy.
	 */
	MediaPlayer mp;
	
	/**
	 * The index travels in the arguments rather than a constructor, so a fragment the framework
	 * re-creates with the no-argument constructor still gets its page.
	 */
	static PageFragment newInstance(int page){
		PageFragment pageFragment = new PageFragment();
		Bundle arguments = new Bundle();
		arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
		pageFragment.setArguments(arguments);
		return pageFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
		// Lets the hardware volume keys adjust the music stream while this activity is in front.
		getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no root, so the caller attaches the returned view itself.
		View view = inflater.inflate(R.layout.fragment, null);
		// Needs StationActivity.curLine to be set before pages are built; pageNumber indexes that
		// line's stations.
		Station station = StationController.getLine(StationActivity.curLine).getStation(pageNumber);
		setData(view, station);
		
		return view;
	}

	@Override
	public void onDestroy() {
		// A released player gives no completion, so no clip starts after the page is gone.
		if (mp != null) {
			mp.release();
			mp = null;
		}
		super.onDestroy();
	}

	/**
	 * The connector lines come last because they also need the line's station count to hide the
	 * right connector on the last page.
	 */
	private void setData(View view,final Station station){
		setNameOfStation(view,station);
		setNumber(view, station);
		setPhoto(view, station);
		setSpot(view, station);
		setDze(view, station);
		setShto(view, station);
		setBackPage(view, station);
		
		initSound(view, station);
		setLeftAndRightTopLines(view, pageNumber, StationController.getLine(StationActivity.curLine).stations.size());
	}
	
	/**
	 * Tinted by curLine; any other line value keeps the layout's own background, but the click
	 * still opens the help dialog.
	 */
	private void setShto(View view, final Station station) {
		TextView shto = (TextView) view.findViewById(R.id.shto_pobach);
		switch (StationActivity.curLine) {
		case Constants.MOSKOVSKAYA_LINE:
			shto.setBackgroundResource(R.drawable.round_blue);
			break;
		case Constants.AVTOZAVODSKAYA_LINE:
			shto.setBackgroundResource(R.drawable.round_red);
			break;
		default:
			break;
		}
		shto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showHelpDialog(station);
			}
		});
	}
	
	
	/**
	 * Asks the user to send "what is nearby" details; the positive button hands off to sendEmail,
	 * the negative one cancels and logs an analytics event.
	 */
	protected void showHelpDialog(final Station station) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.your_help));
		builder.setMessage(getResources().getString(R.string.help_me_desc))
				.setCancelable(true)
				.setPositiveButton(getResources().getString(R.string.send_mail),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								sendEmail(station);
							}
						})
				.setNegativeButton(getResources().getString(R.string.ne),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								FlurryAgent.logEvent("CLICKED: do not send sight ");
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * The body starts with the station name for the user to complete; the message/rfc822 type
	 * steers the chooser toward mail apps, and createChooser shows the picker every time.
	 */
	protected void sendEmail(Station station) {
		Intent email = new Intent(Intent.ACTION_SEND);
		email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
		email.putExtra(Intent.EXTRA_SUBJECT, "Мінскае метро: \"што побач\"");
		email.putExtra(Intent.EXTRA_TEXT, station.name + ". " +"Побач знаходзіцца: ");
		email.setType("message/rfc822");
		startActivity(Intent.createChooser(email, getResources().getString(R.string.choose_mail)));
	}


	/**
	 * Only the station whose code matches the transfer code on its line gets a two-colour
	 * background and a visible transfer button that targets the matching code on the other line;
	 * every other station gets the plain line colour.
	 */
	private void setBackPage(View view, final Station station) {
		RelativeLayout backPage = (RelativeLayout) view.findViewById(R.id.back_page);
		switch (StationActivity.curLine) {
		case Constants.MOSKOVSKAYA_LINE:
			if (station.code.equals("116")){
				backPage.setBackgroundResource(R.drawable.round_blue_red);
				TextView transfer = (TextView) view.findViewById(R.id.transfer);
				transfer.setVisibility(View.VISIBLE);
				transfer.setBackgroundResource(R.drawable.round_red_selector);
				// The label is the transfer string followed by the number of the target line.
				transfer.setText(getActivity().getResources().getString(R.string.perehod)+"2");
				transfer.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						goTransfer(Constants.AVTOZAVODSKAYA_LINE, "216");
					}
				});
			} else {
			backPage.setBackgroundResource(R.drawable.round_blue);
			}
			break;
		case Constants.AVTOZAVODSKAYA_LINE:
			if (station.code.equals("216")){
				backPage.setBackgroundResource(R.drawable.round_red_blue);
				TextView transfer = (TextView) view.findViewById(R.id.transfer);
				transfer.setVisibility(View.VISIBLE);
				transfer.setBackgroundResource(R.drawable.round_blue_selector);
				transfer.setText(getActivity().getResources().getString(R.string.perehod)+"1");
				transfer.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goTransfer(Constants.MOSKOVSKAYA_LINE, "116");
					}
				});
			} else {
				backPage.setBackgroundResource(R.drawable.round_red);
			}
			break;

		default:
			break;
		}	
	}


	/**
	 * Reopens StationActivity on the target line at the transfer station, then finishes the
	 * current one so the old line's screen is not left on the back stack.
	 */
	protected void goTransfer(int line, String code) {
		Intent intent = new Intent(getActivity().getApplicationContext() ,StationActivity.class);
		// Both extras are written as byte, so the receiving activity must read them with byte
		// getters.
		intent.putExtra("line", (byte)line);
		intent.putExtra("station", (byte)getTransfer(code, line));
		startActivity(intent);
		getActivity().finish();
		
	}


	/**
	 * Scans the line's stations for the first one with this code and returns its list index; with
	 * no match it returns 0, the first station.
	 */
	private int getTransfer(String code, int line) {
		int indexOf = 0;
		for (Station station : StationController.getLine((byte)line).stations) {
			if (station.code.equals(code)){
				indexOf = StationController.getLine((byte)line).stations.indexOf(station);
				break;
			}
		}
		return indexOf;
	}


	private void setNameOfStation(View view, Station station) {
		TextView nameOfStation = (TextView) view.findViewById(R.id.of_station);
		// The name is shown wrapped in double quotes.
		nameOfStation.setText("\"" + station.name + "\"");
		RelativeLayout stLayout = (RelativeLayout) view.findViewById(R.id.stancia_layout);
		TextView namePshe = (TextView) view.findViewById(R.id.name_pshe);
		namePshe.setText(station.namePshe);
		// Uses station.line rather than curLine; only the AVTOZAVODSKAYA line gets the dark header
		// background.
		switch (station.line) {
		case Constants.AVTOZAVODSKAYA_LINE:
			stLayout.setBackgroundResource(R.drawable.round_red_dark);
			break;
		default:
			break;
		}
	}


	private void setNumber(View view, Station station) {
		TextView number = (TextView) view.findViewById(R.id.number);
		number.setText(station.code);
	}


	private void setDze(View view, final Station station) {
		TextView dze = (TextView) view.findViewById(R.id.dze);
		switch (station.line) {
		case Constants.MOSKOVSKAYA_LINE:
			dze.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.round_blue_selector));
			break;
		case Constants.AVTOZAVODSKAYA_LINE:
			dze.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.round_red_selector));
			break;
		default:
			break;
		}
		// The activity is captured once, when the page is bound, and reused by every click for the
		// map availability check.
		final Activity activity = ((StationActivity) getActivity()).getMyActivity();
		dze.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When the map check fails, a toast asking for an update is shown instead of
				// opening the map.
				if (Map.isMapAvailible(getActivity().getApplicationContext(), activity)) {
					Intent intent = new Intent(getActivity(), Map.class);
					// Unlike the transfer extras, the index goes as an int.
					intent.putExtra("station", pageNumber);
					startActivity(intent);
					FlurryAgent.logEvent("CLICKED: gde_eto?");
				} else {
					Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.update_please), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}


	private void setSpot(View view, Station station) {
		ImageView spot = (ImageView) view.findViewById(R.id.spot);
		switch (StationActivity.curLine) {
		case Constants.MOSKOVSKAYA_LINE:
			spot.setImageResource(R.drawable.blue_circle);
			break;
		case Constants.AVTOZAVODSKAYA_LINE:
			spot.setImageResource(R.drawable.red_circle);
			break;
		default:
			break;
		}
	}

	/**
	 * The photo comes from the asset named by the station code plus ".jpg"; a missing asset only
	 * prints the IOException, leaving the ImageView's layout image.
	 */
	private void setPhoto(View view, Station station) {
		ImageView photoStation = (ImageView) view.findViewById(R.id.photo_current_station);
		try {
			Bitmap bm = getBitmapFromAssets(station.code + ".jpg");
			photoStation.setImageBitmap(bm);
		} catch (IOException e) {
			e.printStackTrace();
		}
		photoStation.setOnClickListener(new View.OnClickListener() {         
			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * The button is styled by station.line, but the clip choice inside the click uses curLine.
	 */
	private void initSound(View view, final Station station) {
		ImageView soundButton = (ImageView) view.findViewById(R.id.sound);
		switch (station.line) {
		case Constants.MOSKOVSKAYA_LINE:
			if (station.code.equals("110")){
				// INVISIBLE keeps the button's space so neighbouring views do not shift; its
				// background and listener are still set below.
				soundButton.setVisibility(View.INVISIBLE);
			}
			soundButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.sound_blue_selector));
			break;
		case Constants.AVTOZAVODSKAYA_LINE:
			soundButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.sound_red_selector));
			break;
		default:
			break;
		}
		soundButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.stancia)+": " + station.name, Toast.LENGTH_LONG).show();
				FlurryAgent.logEvent("CLICKED: sound on station");
				// Defaults to the station's own clip; on the AVTOZAVODSKAYA line the first clip is
				// the shared Constants.stanciya announcement and the station's clip follows from
				// the completion callback.
				int resId = station.sound; 
				switch (StationActivity.curLine) {
				case Constants.MOSKOVSKAYA_LINE:
					resId = station.sound;
					break;
				case Constants.AVTOZAVODSKAYA_LINE:
					resId = Constants.stanciya;
					break;
				default:
					break;
				}
				// Releasing the previous player stops clips from overlapping when the button is
				// pressed again while one is playing.
				if (mp != null) {
					mp.release();
				}
				mp = MediaPlayer.create(getActivity().getApplicationContext(), resId);
				// MediaPlayer.create returns null when the resource cannot be prepared, and then
				// nothing plays.
				if (mp != null) {
					mp.start();
					// playStationName acts only on the AVTOZAVODSKAYA line, so on the other line
					// the chain ends after one clip.
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer mp) {
							playStationName(station);
						}
					});
				}
			}
		});
	}

	// On line 1 the station name sound follows the "station" announcement
	protected void playStationName(Station station) {
		// Replaces the finished announcement player with one for the station's own clip; any error
		// from releasing the old player is ignored.
		if (StationActivity.curLine == Constants.AVTOZAVODSKAYA_LINE){
			int resId = station.sound;
			if (mp != null) {
				try {
					mp.release();
				} catch (Exception e) {}
			}
			mp = MediaPlayer.create(getActivity().getApplicationContext(), resId);
			mp.start();
		}
	}

	/**
	 * Colours the connectors to the neighbouring stations by line and hides them at the ends: with
	 * 15 stations, page 0 hides the left one and page 14 the right one, and a one-station line
	 * hides both.
	 */
	private void setLeftAndRightTopLines(View view, int pageNumber, int stationCount) {
		LinearLayout leftLine = (LinearLayout) view.findViewById(R.id.left_line);
		LinearLayout rightLine = (LinearLayout) view.findViewById(R.id.right_line);
		switch (StationActivity.curLine) {
		case Constants.MOSKOVSKAYA_LINE:
			leftLine.setBackgroundColor(Color.parseColor("#1004B6"));
			rightLine.setBackgroundColor(Color.parseColor("#1004B6"));
			break;
		case Constants.AVTOZAVODSKAYA_LINE:
			leftLine.setBackgroundColor(Color.parseColor("#F70000"));
			rightLine.setBackgroundColor(Color.parseColor("#F70000"));
		default:
			break;
		}
		if (pageNumber == 0){
			leftLine.setVisibility(View.INVISIBLE);
		}
		if (pageNumber == stationCount-1){
			rightLine.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Opens the asset, decodes it and closes the stream; a missing asset makes open throw the
	 * IOException that setPhoto catches.
	 */
	private Bitmap getBitmapFromAssets(String strName) throws IOException
	{
	    AssetManager assetManager = getActivity().getAssets();
	    InputStream istr = assetManager.open(strName);
	    Bitmap bitmap = BitmapFactory.decodeStream(istr);
	    istr.close();
	    return bitmap;
	    
	}
}
