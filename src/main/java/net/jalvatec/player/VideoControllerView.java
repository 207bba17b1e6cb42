/*
 * A control overlay for a MediaPlayerControl set through setMediaPlayer. setAnchorView inflates
 * media_controller and binds the controls, and show adds this view at the bottom of the anchor and
 * schedules a hide. The handler's message 1 hides the overlay, while message 2 redraws progress
 * and re-posts itself about once a second while playing. With more than one link, a spinner lets
 * the user switch TW.selectedLink, which asks the player to play again. The fullscreen button
 * collapses or expands videoContainer, and the first positive duration collapses it once on its
 * own.
 */
package net.jalvatec.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import net.jalvatec.NetworkUtils;
import net.jalvatec.Notifier;
import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.adapters.DateSpinnerAdapter;
import net.jalvatec.models.ChannelLink;

/**
 * A view containing controls for a media player: play/pause, seek buttons, a
 * progress slider and a selector for the available stream links.
 */
public class VideoControllerView extends FrameLayout implements
		AdapterView.OnItemSelectedListener {
	/**
	 * Both are reused by formatTime, which empties formatBuilder before each format.
	 */
	Formatter formatter;
	StringBuilder formatBuilder;

	MediaPlayerControl player;

	private View controllerView;
	private Context context;
	private ViewGroup anchor;
	private ProgressBar progressBar;
	private ImageView pauseButton;
	private ImageView fullscreenButton;
	private ImageView ffwdButton;

	private ImageView rewButton;

	private ImageView nextButton;
	private ImageView previousButton;
	private ImageView retryButton;
	private View.OnClickListener nextListener;
	private View.OnClickListener previousListener;

	/**
	 * When fixedSeekButtons is true, the seek buttons keep their layout visibility; otherwise
	 * showSeekButtons decides. Only the XML constructor sets it true.
	 */
	private boolean showSeekButtons;
	private boolean fixedSeekButtons;

	private Spinner linkSpinner;

	private List links;
	private LinearLayout videoContainer;

	private TextView totalTimeLabel;
	TextView currentTimeLabel;

	/**
	 * shown is true while this view is attached to the anchor; dragging is true during a seek-bar
	 * drag and pauses progress updates.
	 */
	boolean shown;
	boolean dragging;

	// what 1: hide the controller, what 2: refresh the progress
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int pos;
			switch (msg.what) {
			case 1: {
				try {
					VideoControllerView.this.hide();

				} catch (Exception e) {

				}
				break;
			}
			// Re-posting is lined up to the next whole second: at position 12340 ms the delay is
			// 1000 - 340 = 660 ms. The loop stops when dragging, hidden or paused.
			case 2: {
				pos = updateProgress();
				if (!dragging && shown && player.isPlaying()) {
					msg = obtainMessage(2);
					sendMessageDelayed(msg, 1000 - (pos % 1000));
				}
				break;
			}
			}
		}
	};
	/**
	 * containerHidden tracks whether videoContainer is collapsed, and containerAutoHidden makes
	 * the automatic collapse in updateProgress happen only once.
	 */
	private boolean containerHidden = false;
	private boolean containerAutoHidden = false;
	/**
	 * Lets onItemSelected skip the selection fired while the spinner is set up.
	 */
	private boolean spinnerInitialized = false;

	/**
	 * Becomes true once the pause icon has been shown; only after that does the play icon replace
	 * it.
	 */
	private boolean pauseShown = false;

	public VideoControllerView(Context context) {
		this(context, true, null, null);
	}

	/**
	 * Used when inflated from XML; controllerView stays null, so onFinishInflate binds nothing
	 * until setAnchorView builds the controls.
	 */
	public VideoControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		controllerView = null;
		this.context = context;
		showSeekButtons = true;
		fixedSeekButtons = true;
	}

	public VideoControllerView(Context context, boolean showSeekButtons,
			List links, LinearLayout videoContainer) {
		super(context);
		this.context = context;
		this.showSeekButtons = showSeekButtons;
		this.links = links;
		this.videoContainer = videoContainer;
	}

	/**
	 * Each control is optional and skipped when the layout lacks it. The progress bar's max of
	 * 1000 makes progress a count of thousandths. The link spinner appears only with more than one
	 * link.
	 */
	private void bindControls(final View view) {
		pauseButton = (ImageView) view.findViewById(R.id.pause);
		if (pauseButton != null) {
			pauseButton.requestFocus();
			pauseButton.setOnClickListener(pauseListener);
		}

		fullscreenButton = (ImageView) view.findViewById(R.id.fullscreen);
		if (fullscreenButton != null) {
			fullscreenButton.requestFocus();
			fullscreenButton.setOnClickListener(fullscreenListener);
		}

		ffwdButton = (ImageView) view.findViewById(R.id.ffwd);
		if (ffwdButton != null) {
			ffwdButton.setOnClickListener(ffwdListener);
			if (!fixedSeekButtons) {
				ffwdButton.setVisibility(showSeekButtons ? View.VISIBLE
						: View.GONE);
			}
		}

		rewButton = (ImageView) view.findViewById(R.id.rew);
		if (rewButton != null) {
			rewButton.setOnClickListener(rewListener);
			if (!fixedSeekButtons) {
				rewButton
						.setVisibility(showSeekButtons ? View.VISIBLE
								: View.GONE);
			}
		}

		progressBar = (ProgressBar) view
				.findViewById(R.id.mediacontroller_progress);
		if (progressBar != null) {
			if (progressBar instanceof SeekBar) {
				SeekBar seeker = (SeekBar) progressBar;
				seeker.setOnSeekBarChangeListener(seekListener);
			}
			progressBar.setMax(1000);
		}

		retryButton = (ImageView) view.findViewById(R.id.refresh);
		if (retryButton != null) {
			retryButton.requestFocus();
			retryButton.setOnClickListener(refreshListener);
		}

		totalTimeLabel = (TextView) view.findViewById(R.id.time);
		currentTimeLabel = (TextView) view.findViewById(R.id.time_current);
		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder, Locale.getDefault());

		updateListeners();

		if (links != null && links.size() > 1) {
			linkSpinner = (Spinner) view.findViewById(R.id.links_sp);
			initLinkSpinner();
		}
	}

	/**
	 * 3725000 ms gives 3725 s, which shows as "1:02:05"; 65000 ms shows as "01:05" because the
	 * hour part is dropped when it is zero.
	 */
	final String formatTime(int timeMs) {
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		formatBuilder.setLength(0);
		return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes,
				seconds).toString() : formatter.format("%02d:%02d", minutes,
				seconds).toString();
	}

	/**
	 * The first entry is preselected unless a name equals TW.selectedLink.name; with duplicate
	 * names, the last match wins. spinnerInitialized is reset before setSelection so the callback
	 * it causes is ignored.
	 */
	private void initLinkSpinner() {
		String[] spinnerNames = new String[links.size()];
		int selectIndex = 0;
		for (int i = 0; i < links.size(); i++) {
			spinnerNames[i] = ((ChannelLink) links.get(i)).name;
			if (TW.selectedLink.name
					.equals(((ChannelLink) links.get(i)).name))
				selectIndex = i;
		}
		DateSpinnerAdapter adapter = new DateSpinnerAdapter(
				TW.context, R.layout.channel_link_list_item,
				spinnerNames, selectIndex);
		spinnerInitialized = false;
		linkSpinner.setAdapter(adapter);
		linkSpinner.setSelection(selectIndex);
		linkSpinner.setOnItemSelectedListener(this);
		linkSpinner.setVisibility(View.VISIBLE);
	}

	/**
	 * This only ever disables buttons: setEnabled(true) enables them first, then this turns off
	 * those the player can't support. An IncompatibleClassChangeError from the player is
	 * swallowed.
	 */
	private void updateButtonStates() {
		if (player == null)
			return;

		try {
			if (pauseButton != null && !player.canPause()) {
				pauseButton.setEnabled(false);
			}

			if (rewButton != null && !player.canSeekBackward()) {
				rewButton.setEnabled(false);
			}

			if (ffwdButton != null && !player.canSeekForward()) {
				ffwdButton.setEnabled(false);
			}
		} catch (IncompatibleClassChangeError ex) {
		}
	}

	private View.OnClickListener pauseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			togglePlayback();
			show(5500);
		}
	};

	private View.OnClickListener fullscreenListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A shown container collapses from 1 to 0 and a collapsed one expands from 0 to 1. The
			// animation is skipped when the height is 50 px or less, but the flag still flips.
			float startPosition = 0.0f;
			float endPosition = 1.0f;
			if (!containerHidden) {
				startPosition = 1.0f;
				endPosition = 0f;
			}

			if (videoContainer.getHeight() > 50)
				(new AnimationExpandCollapse(videoContainer, startPosition,
						endPosition)).anim(500);

			containerHidden = !containerHidden;

			show(5500);
		}
	};

	private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStartTrackingTouch(SeekBar bar) {
			// A one-hour timeout keeps the controls up during the drag, and removing message 2
			// stops progress updates from moving the thumb.
			show(3600000);

			dragging = true;

			handler.removeMessages(2);
		}

		@Override
		public void onProgressChanged(SeekBar bar, int progress,
				boolean fromuser) {
			if (!fromuser) {
				return;
			}

			// The long product avoids int overflow: a 3,000,000 ms stream at progress 1000 would
			// give 3e9. A 600000 ms stream at progress 250 seeks to 150000, shown as "02:30".
			long newposition = ((long) player.getDuration() * progress) / 1000L;
			player.seekTo(newposition);
			if (currentTimeLabel != null) {

				currentTimeLabel.setText(formatTime((int) newposition));
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar bar) {
			dragging = false;

			updateProgress();
			updatePauseButton();
			show(5500);

			// Restarts the progress loop that onStartTrackingTouch stopped.
			handler.sendEmptyMessage(2);
		}
	};

	private View.OnClickListener rewListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Jumps back 5 s; the new position is passed to seekTo unclamped, so it can go below
			// zero.
			int pos = player.getCurrentPosition();
			pos -= 5000;
			player.seekTo(pos);
			updateProgress();

			show(5500);
		}
	};

	private View.OnClickListener ffwdListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Jumps forward 15 s, also unclamped against the duration.
			int pos = player.getCurrentPosition();
			pos += 15000;
			player.seekTo(pos);
			updateProgress();

			show(5500);
		}
	};

	private View.OnClickListener refreshListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The playback toggle runs only when the network is connected; otherwise a network
			// error toast is shown.
			if (NetworkUtils.isConnected())
				togglePlayback();
			else
				Notifier.showToast(TW.appContext
						.getString(R.string.network_error), Toast.LENGTH_SHORT);
		}
	};

	/**
	 * Returns 0 without touching the views when there is no player or a drag is in progress.
	 * Progress is 1000 * position / duration, so 30000 of 120000 gives 250. The buffer percentage
	 * times 10 maps 0–100 onto the same 0–1000 scale. The first positive duration also collapses
	 * videoContainer.
	 */
	final int updateProgress() {
		if (player == null || dragging) {
			return 0;
		}
		int position = player.getCurrentPosition();
		int duration = player.getDuration();
		if (progressBar != null) {
			if (duration > 0) {
				long pos = 1000L * position / duration;
				progressBar.setProgress((int) pos);
				if (!containerAutoHidden) {
					videoContainer.setVisibility(View.GONE);
					containerHidden = true;
					containerAutoHidden = true;
				}
			}
			int percent = player.getBufferPercentage();
			progressBar.setSecondaryProgress(percent * 10);
		}

		if (totalTimeLabel != null) {
			totalTimeLabel.setText(formatTime(duration));
		}
		if (currentTimeLabel != null) {
			currentTimeLabel.setText(formatTime(position));
		}

		return position;
	}

	final void togglePlayback() {
		if (player == null) {
			return;
		}

		if (player.isPlaying()) {
			player.pause();
		} else {
			player.start();
		}
	}

	/**
	 * Unlike togglePlayback, this calls resume on the player rather than start.
	 */
	final void startPlayback() {
		if (player == null) {
			return;
		}
		player.resume();
	}

	/**
	 * Each previous or next button is enabled only when it has a listener.
	 */
	private void updateListeners() {
		if (previousButton != null) {
			previousButton.setOnClickListener(previousListener);
			previousButton.setEnabled(previousListener != null);
		}

		if (nextButton != null) {
			nextButton.setOnClickListener(nextListener);
			nextButton.setEnabled(nextListener != null);
		}
	}

	protected View createView() {
		// Inflated without a parent; setAnchorView adds the result to this frame.
		controllerView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.media_controller, null);

		bindControls(controllerView);

		return controllerView;
	}

	/**
	 * Only the first call while hidden (and with an anchor) attaches the view at the bottom, full
	 * width. An IllegalStateException from addView is ignored. Each call refreshes the pause icon
	 * and kicks the progress loop. A non-zero timeout replaces any pending hide; a timeout of 0
	 * leaves a pending hide as it is.
	 */
	public void show(int timeout) {
		if (!shown && anchor != null) {
			updateProgress();

			if (pauseButton != null) {
				pauseButton.requestFocus();
			}
			updateButtonStates();

			FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
			try {
				anchor.addView(this, tlp);
			} catch (IllegalStateException e) {
			}

			shown = true;

		}

		updatePauseButton();

		updateAnchorState();

		handler.sendEmptyMessage(2);
		Message msg = handler.obtainMessage(1);
		if (timeout != 0) {
			handler.removeMessages(1);
			handler.sendMessageDelayed(msg, timeout);
		}
	}

	public void setPlaybackState(boolean playing) {
		setPlaybackState(playing, false);
	}

	/**
	 * Does nothing until a player is set.
	 */
	public void setPlaybackState(boolean playing, boolean restoreSeekPosition) {
		if (player != null)
			player.setPlaybackState(playing, restoreSeekPosition);
	}

	/**
	 * Show the controller on screen. It will go away automatically after 5.5
	 * seconds of inactivity.
	 */
	public void show() {
		show(5500);
	}

	/**
	 * Hide the controller from screen
	 */
	public void hide() {

		// With no anchor, the method returns without changing shown. Otherwise shown becomes false
		// even when the view was already removed.
		if (anchor == null) {
			Log.i("MediaController", "Anchor is null");
			return;
		} else
			try {
				anchor.removeView(this);
				handler.removeMessages(2);
				Log.i("MediaController", "removeView done");
			} catch (IllegalArgumentException ex) {
				Log.i("MediaController", "already removed");
			}
		shown = false;

	}

	/**
	 * Update the play/pause button to show whether the playback is playing or
	 * paused
	 */

	public void updatePauseButton() {

		// The layout's initial icon stays until playback is first seen running.
		if (controllerView == null || pauseButton == null || player == null)
			return;

		if (player.isPlaying()) {
			pauseButton.setImageResource(R.drawable.pause);
			pauseShown = true;
		} else if (pauseShown) {
			pauseButton.setImageResource(R.drawable.play);
		}
	}

	public void updateAnchorState() {
		if (controllerView != null && fullscreenButton != null && player == null) {
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// With no player every key is consumed. uniqueDown is true only for the first press, so
		// repeats and key releases do nothing. Back and menu hide the controls and are consumed.
		boolean handled = true;
		if (player == null) {
			return true;
		}

		int keyCode = event.getKeyCode();
		final boolean uniqueDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
				|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
				|| keyCode == KeyEvent.KEYCODE_SPACE) {
			if (uniqueDown) {
				togglePlayback();
				show(5500);
				if (pauseButton != null) {
					pauseButton.requestFocus();
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
			if (uniqueDown && !player.isPlaying()) {
				player.start();
				updatePauseButton();
				show(5500);
			}
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
				|| keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
			if (uniqueDown && player.isPlaying()) {
				player.pause();
				updatePauseButton();
				show(5500);
			}
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
			// don't show the controls for volume adjustment
			handled = super.dispatchKeyEvent(event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_MENU) {
			if (uniqueDown) {
				hide();
			}
		} else {
			show(5500);
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	@Override
	public void onFinishInflate() {
		// Binds nothing when inflated from XML, since controllerView is still null then.
		if (controllerView != null) {
			bindControls(controllerView);
		}
	}

	@Override
	public void onItemSelected(AdapterView adapter, View v, int pos, long id) {
		// the first selection comes from initializing the spinner
		if (!spinnerInitialized)
			spinnerInitialized = true;
		else {
			// Later selections switch the global link and ask the player to play it.
			TW.selectedLink = (ChannelLink) links.get(pos);
			setPlaybackState(true);
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Touches are consumed and keep the controls up; trackball events below do the same but
		// are not consumed.
		show(5500);
		return true;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		show(5500);
		return false;
	}

	/**
	 * Set the view that acts as the anchor for the control view.
	 * 
	 * @param view
	 *            the view to which to anchor the controller when it is visible.
	 */
	public void setAnchorView(ViewGroup view) {
		// Each call drops the current contents and inflates and binds a fresh set of controls.
		// show needs this anchor before it can attach.
		anchor = view;

		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		removeAllViews();

		View v = createView();
		addView(v, frameParams);
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (pauseButton != null) {
			pauseButton.setEnabled(enabled);
		}
		if (ffwdButton != null) {
			ffwdButton.setEnabled(enabled);
		}
		if (rewButton != null) {
			rewButton.setEnabled(enabled);
		}
		if (previousButton != null) {
			// Previous and next stay disabled without a listener even when enabled is true.
			previousButton.setEnabled(enabled && previousListener != null);
		}
		if (nextButton != null) {
			nextButton.setEnabled(enabled && nextListener != null);
		}
		if (progressBar != null) {
			progressBar.setEnabled(enabled);
		}
		// Runs after the loop so buttons the player can't support are turned off again.
		updateButtonStates();
		super.setEnabled(enabled);
	}

	public void setMediaPlayer(MediaPlayerControl player) {
		this.player = player;
		// Brings the pause icon in line with the new player's state.
		updatePauseButton();
		updateAnchorState();
	}

}
