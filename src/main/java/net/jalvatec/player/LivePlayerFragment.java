/*
 * Plays one live channel. onCreate resolves the channel from the "channel_id" argument, and
 * onCreateView locks the orientation, binds the refresh views and starts a LiveLinksTask for the
 * stream links. onChannelsLoaded takes the link list, with null treated as a server error. A
 * non-empty list swaps the refresh container for the video container and builds a PlayerController
 * kept in TW.playerController; otherwise the refresh button comes back. The videoAttached flag
 * guards attach and detach, so pause, stop and destroy can each call stopPlayback in turn.
 */
package net.jalvatec.player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.TwAnalytics;
import net.jalvatec.TwFragmentActivity;
import net.jalvatec.TwSingleton;
import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;
import net.jalvatec.components.Button;
import net.jalvatec.webservices.LiveLinksTask;
import net.jalvatec.models.Channel;
import net.jalvatec.models.ModelUtils;

public class LivePlayerFragment extends Fragment {
	/**
	 * Set from setUserVisibleHint; onConfigurationChanged only resumes the player when this is
	 * true.
	 */
	boolean visibleToUser;
	View rootView;
	/**
	 * Sensor-locked orientation chosen in onCreateView from the current configuration, and also
	 * passed on to PlayerController.
	 */
	int requestedOrientation;
	/**
	 * Starts as an empty list in onCreate and is replaced by the loaded links, which
	 * PlayerController receives.
	 */
	List channels;
	/**
	 * Removed from rootView while video plays and re-added at index 0 on detach, so this field
	 * holds the view while it has no parent.
	 */
	ViewGroup refreshContainer;
	ImageView refreshButton;
	Button fullscreenButton;

	Channel channel = null;
	String streamUrl = null;

	/**
	 * Set by startPlayback; onResume uses it to offer the refresh button after onPause has
	 * detached the video.
	 */
	boolean playing = false;
	/**
	 * True while the video container is shown and a controller exists; it stops detach and release
	 * from running twice.
	 */
	boolean videoAttached = false;

	Animation rotateAnimation;

	/**
	 * Reverses the view changes of startPlayback. The flag is cleared before any view work, so a
	 * repeated call returns at once even if the changes below throw.
	 */
	private void detachVideo() {
		if (!videoAttached)
			return;
		videoAttached = false;

		try {
			fullscreenButton.setVisibility(View.INVISIBLE);
			((LinearLayout) rootView
					.findViewById(R.id.live_video_view_container))
					.removeView(((LinearLayout) rootView
							.findViewById(R.id.live_video_view_container))
							.findViewById(R.id.video_surfaceContainer));
			((LinearLayout) rootView
					.findViewById(R.id.live_video_view_container))
					.setVisibility(View.GONE);
			((ViewGroup) rootView).addView(refreshContainer, 0);
		} catch (NullPointerException e) {
			// Both exceptions are only printed; the fragment still treats the video as detached.
			e.printStackTrace();

		} catch (IllegalStateException e) {
			e.printStackTrace();

		}
	}

	/**
	 * Hides the video, shows the refresh container, stops the spin and makes the button clickable
	 * again with a RefreshClickListener.
	 */
	private void showRefresh() {
		((LinearLayout) rootView.findViewById(R.id.live_video_view_container))
				.setVisibility(View.GONE);
		refreshContainer.setVisibility(View.VISIBLE);
		refreshButton.clearAnimation();
		refreshButton.setClickable(true);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
	}

	/**
	 * Does nothing unless video is attached; a missing controller (NullPointerException) is
	 * ignored after the views are detached.
	 */
	private void stopPlayback() {
		if (videoAttached) {
			detachVideo();
			videoAttached = false;
			try {
				TW.playerController.release();
			} catch (NullPointerException e) {
			}
		}
	}

	/**
	 * When offline, the refresh button is shown and refreshing is disabled. When online, the
	 * button spins and is made unclickable so a second request can't start, then LiveLinksTask
	 * gets key/value pairs. "channel_id" is always sent, "username" only for a logged-in user, and
	 * "ip_info" only when Utils.getIpInfo() is non-empty. A logged-out user with no IP info sends
	 * just ("channel_id", "3") for channel 3.
	 */
	final void fetchStreamInfo() {
		if (!Utils.isOnline()) {
			showRefresh();
			UtilsUi.setRefreshEnabled(false);
		} else {
			refreshButton.startAnimation(rotateAnimation);
			refreshButton.setClickable(false);
			if (Utils.isUserLoggedIn()) {
				if (Utils.getIpInfo().equals("")) {
					new LiveLinksTask(this).start(this, "channel_id", ""
							+ channel.ID, "username",
							TwSingleton.getInstance(TW.context).getUserLogin().toString());
				} else {
					new LiveLinksTask(this).start(this, "channel_id", ""
							+ channel.ID, "username",
							TwSingleton.getInstance(TW.context).getUserLogin().toString(), "ip_info",
							Utils.getIpInfo());
				}
			} else {
				Log.i("IpInfo", Utils.getIpInfo());
				if (Utils.getIpInfo().equals("")) {
					new LiveLinksTask(this).start(this, "channel_id", ""
							+ channel.ID);
				} else {
					new LiveLinksTask(this).start(this, "channel_id", ""
							+ channel.ID, "ip_info",
							Utils.getIpInfo());
				}
			}
		}
	}

	/**
	 * Needs rootView inflated and channel set by onCreate. The icon comes from a bundled resource
	 * when getIconResId is not -1; otherwise it is loaded from IconPath.
	 */
	private void initViews() {
		fullscreenButton = (Button) rootView.findViewById(R.id.fullscreen_btn);
		fullscreenButton.setVisibility(View.INVISIBLE);
		try {
			fullscreenButton.setOnClickListener(new FullscreenClickListener(
					this));
		} catch (NullPointerException e) {
		}
		refreshContainer = (ViewGroup) rootView
				.findViewById(R.id.refresh_container);
		refreshButton = (ImageView) refreshContainer
				.findViewById(R.id.refresh);

		rotateAnimation = AnimationUtils.loadAnimation(
				TW.currentActivity, R.anim.rotate_around_center_point);

		ImageView banner = (ImageView) refreshContainer
				.findViewById(R.id.channel_icon);
		int resId = channel.getIconResId();
		if (resId != -1) {
			banner.setImageResource(resId);
		} else
			UtilsUi.loadImage(getActivity(), banner, channel.IconPath);
	}

	/**
	 * On the first attach, the refresh container is detached from the root, and the video
	 * container and fullscreen button are shown. A new PlayerController then takes over that
	 * container with the loaded links, and an analytics "Play" event is sent. Later calls only set
	 * playing.
	 */
	final void startPlayback() {
		playing = true;
		if (!videoAttached) {
			videoAttached = true;

			// Fetched again so that detachVideo re-adds this same view.
			refreshContainer = (ViewGroup) rootView
					.findViewById(R.id.refresh_container);
			((ViewGroup) rootView).removeView(refreshContainer);
			((LinearLayout) rootView
					.findViewById(R.id.live_video_view_container))
					.setVisibility(View.VISIBLE);
			fullscreenButton.setVisibility(View.VISIBLE);

			TW.playerController = new PlayerController(
					TW.currentActivity,
					(LinearLayout) rootView
							.findViewById(R.id.live_video_view_container),
					channels, channel, R.id.drawer_layout,
					R.id.live_video_view_container, 1, requestedOrientation);
			TwAnalytics.sendEvent("Play", "Playback-Live", channel.toString());
		}
	}

	/**
	 * A fragment that played before was detached by onPause, so on return it offers refresh
	 * instead of starting the video again.
	 */
	@Override
	public void onResume() {
		if (playing)
			showRefresh();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPause, onStop and onDestroy all call this; the videoAttached flag makes each call
		// after the first a no-op.
		stopPlayback();
	}

	@Override
	public void onStop() {
		super.onStop();
		stopPlayback();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.live_player_fragment, container,
				false);

		// Portrait by default and landscape only when the screen is landscape now, so the sensor
		// can flip the screen but can't switch between the two.
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
		if (TW.resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
		}
		getActivity().setRequestedOrientation(requestedOrientation);
		initViews();

		// The link request starts as soon as the views exist.
		fetchStreamInfo();
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Channel id 3 is used when getArguments() is null (a NullPointerException).
		long channelId = 3;
		try {
			channelId = getArguments().getLong("channel_id");
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		channels = new ArrayList();
		// The channel is resolved before super.onCreate, and channels starts empty until links
		// load.
		channel = ModelUtils.getChannel(channelId);

		super.onCreate(savedInstanceState);
	}

	/**
	 * With a null list, a connection error and the refresh button are shown. Otherwise the list is
	 * stored, and it is also handed to the activity's current content when that is a Channel;
	 * other content and cast failures are ignored. An empty list shows the refresh button and the
	 * error_live toast; a non-empty one starts playback.
	 */
	public void onChannelsLoaded(List streamInfoList) {
		try {
			if (streamInfoList == null) {
				UtilsUi.showServerConnectingErrorMessage(getActivity());
				showRefresh();
			} else {
				channels = streamInfoList;
				try {
					((Channel) ((TwFragmentActivity) TW.currentActivity).currentContent).setLinks(streamInfoList);
				} catch (Exception e) {
				}
				if (channels.size() != 0) {
					startPlayback();
				} else {
					showRefresh();
					UtilsUi.showAToast(
							TW.appContext
									.getString(R.string.error_live),
							getActivity(), Toast.LENGTH_SHORT);
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopPlayback();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		visibleToUser = isVisibleToUser;
		try {
			ActionBar actionBar = ((AppCompatActivity) TW.currentActivity).getSupportActionBar();
			if (isVisibleToUser && !actionBar.isShowing()) {
				actionBar.show();
			}
		} catch (NullPointerException e) {
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (videoAttached)
			try {
				if (!TW.playerController.released) {
					super.onConfigurationChanged(newConfig);
					if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
							&& visibleToUser
							&& TW.selectedLink != null)
						TW.playerController.resume();
				}
			} catch (NullPointerException e) {
			}
	}

}
