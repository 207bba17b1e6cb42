/*
 * An activity that shows cast playback progress from the shared TW fields castPosition,
 * castDuration and castConnected. The seek bar maps 0–100 onto the duration, and the position is
 * sent only when the user releases it. TW.chromecastVisible is true while the activity is created
 * or resumed and false after pause.
 */
package net.jalvatec;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

public class Chromecast extends TwFragmentActivity implements OnSeekBarChangeListener {

	public SeekBar seekBar;
	public TextView tv;
	public Button castButton;
	public boolean userSeeking = false;	
	/**
	 * When the duration is below 0.8 × the position, it is stretched to 1.5 × the position. For
	 * example, position 400 and duration 300 give 300 < 320, so the duration becomes 600. Times
	 * print as h:mm:ss, so 3725 s shows as 1:02:05.
	 */
	public void clearSearch() {
		if (TW.castConnected) {
			if (TW.castDuration < TW.castPosition * 0.8)
				TW.castDuration = 1.5 * TW.castPosition;
			int sec = (int)(TW.castPosition);
			String position = String.format("%d:%02d:%02d", sec/3600, (sec%3600)/60, (sec%60));
			sec = (int)(TW.castDuration);
			String duration = String.format("%d:%02d:%02d", sec/3600, (sec%3600)/60, (sec%60));
			
			tv.setText(position + " / " + duration);
		}		
	}

	public void updateControls() {
		boolean enabled = TW.castConnected;

		int newVisibility = enabled ? 1 : 0;
		seekBar.setVisibility(newVisibility);
		castButton.setVisibility(newVisibility);
		tv.setVisibility(newVisibility);

		if (TW.castConnected && !userSeeking) {
			seekBar.setMax(100);
			// Progress is the percentage of position over duration, so 100 / 300 gives 33. It is
			// skipped while userSeeking is set so that a drag is not overwritten.
			seekBar.setProgress((int) (100 * TW.castPosition / TW.castDuration));	
			castButton.setText(TW.castButtonText);		
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chromecast);
		setupDrawer();

		// These starting values make updateControls show progress 33.
		TW.castPosition = 100;
		TW.castDuration = 300;
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		TextView textView = (TextView)findViewById(R.id.chromecast_text);
		tv = (TextView)findViewById(R.id.chromecast_text_start);
		castButton = (Button)findViewById(R.id.chromecast_button1);


		textView.setTypeface(TW.typeface);

		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		seekBar.setOnSeekBarChangeListener(this);
		castButton.setOnClickListener(new CastButtonClickListener(this));
		updateControls();		
		TW.chromecastVisible = true;
	}

	@Override
	protected void onPause() {
		TW.chromecastVisible = false;
		super.onPause();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is not checked, so setProgress in updateControls also recomputes the position.
		// For example, progress 50 of 300 gives 150.
		TW.castPosition = progress * TW.castDuration / 100.0;
		clearSearch();
	}

	@Override
	protected void onResume() {
		TW.chromecastVisible = true;
		super.onResume();
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		userSeeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		Log.i("TW", "onStopTrackingTouch");
		// The seek goes out once on release with the last computed position, and only then is
		// userSeeking cleared.
		sendSeek(TW.castPosition);
		userSeeking = false;
	}


}
