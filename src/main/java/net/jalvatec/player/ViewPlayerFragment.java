/*
 * Shows one program episode, taken from the hosting TwFragmentActivity's current content. It shows
 * a picture with play and fullscreen controls, plus a details panel placed beside it in landscape
 * or in a bottom drawer in portrait. onCreate reports the view through ProgramEpisodeDetailsTask,
 * onCreateView locks the orientation and builds the details, and updateEpisode merges the fetched
 * fields and fills in the remaining details. Playing swaps the picture for a PlayerController kept
 * in TW.playerController, and onPause, onStop and onDestroy undo that swap and release the
 * controller. The videoPlayerAttached flag guards both directions so each swap happens once.
 */
package net.jalvatec.player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.TwFragmentActivity;
import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;
import net.jalvatec.components.Button;
import net.jalvatec.components.TextView;
import net.jalvatec.listeners.FavoriteClickListener;
import net.jalvatec.listeners.RatingTouchListener;
import net.jalvatec.models.Channel;
import net.jalvatec.models.ModelUtils;
import net.jalvatec.models.ProgramEpisode;
import net.jalvatec.webservices.ProgramEpisodeDetailsTask;

public class ViewPlayerFragment extends Fragment {
	Button fullscreenButton;
	ImageView playIcon;
	ImageView episodePic;
	LinearLayout otherEpisodeDetails;
	ImageView refreshIcon;
	boolean visibleToUser = false;
	Animation rotateAnimation;
	private ViewGroup pictureContainerParent;
	/**
	 * Holds the removed picture container while the player is attached, so detachVideoPlayer can
	 * put that same view back.
	 */
	View episodePicContainer;
	View rootView;
	/**
	 * Whether the video player currently replaces the episode picture.
	 * */
	boolean videoPlayerAttached = false;
	boolean pendingFlag = false;
	int requestedOrientation;
	/**
	 * Downloaded links of the episode, filled in buildDetailsView; when non-empty they are played
	 * instead of the episode's VodLinks and let the controls appear without waiting for the
	 * server.
	 */
	List playlist;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}

	@Override
	public void setUserVisibleHint(boolean b) {
		// Re-shows the support action bar whenever the page becomes visible; a missing activity or
		// action bar raises NullPointerException, which is ignored.
		visibleToUser = b;
		try {
			final androidx.appcompat.app.ActionBar actionBar = ((AppCompatActivity) TW.currentActivity).getSupportActionBar();
			if (b) {
				if (actionBar.isShowing()) {
					// already shown, nothing to do.
				} else {
					// hidden, show it again.
					actionBar.show();

				}
			}
		} catch (NullPointerException e) {}
		super.setUserVisibleHint(b);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		releasePlayer();
	}

	@Override
	public void onStop() {
		super.onStop();
		releasePlayer();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.view_player_fragment, container,false);
		// The orientation current at creation is locked as a sensor variant, so the device may
		// flip within portrait or landscape but not switch between them; the same value decides
		// where the details go and is passed to PlayerController.
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
		if (TW.resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
		}
		getActivity().setRequestedOrientation(requestedOrientation);
		
		try {
			buildDetailsView();
		} catch (NullPointerException e1) {
			e1.printStackTrace();
		}
		return rootView;
	}
	
	/**
	 * Reports a new view of the episode.
	 * */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// Runs before super.onCreate; a missing activity or current episode ends in a
			// NullPointerException that is only logged, so no view is reported.
			reportView();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		super.onCreate(savedInstanceState);
	}
	
	private void showRefreshButton() {
		// Stops the spinning set up in buildDetailsView and turns the icon into a retry button.
		refreshIcon.setClickable(true);
		refreshIcon.setVisibility(ImageView.VISIBLE);
		refreshIcon.clearAnimation();
		refreshIcon.setOnClickListener(new RefreshClickListener2(this));
	}
	
	private void showPlaybackControls() {
		fullscreenButton.setOnClickListener(new FullscreenClickListener(this));
		playIcon.setOnClickListener(new PlayIconClickListener(this));
		fullscreenButton.setVisibility(ImageView.VISIBLE);
		playIcon.setVisibility(ImageView.VISIBLE);
		refreshIcon.clearAnimation();
		refreshIcon.setVisibility(ImageView.INVISIBLE);
	}
	
	final void attachVideoPlayer() {
		// Downloaded links win over the server's VodLinks: with two downloaded files the
		// controller gets those two even if VodLinks lists more.
		if (!videoPlayerAttached) {
			videoPlayerAttached = true;
			episodePicContainer = rootView.findViewById(R.id.episode_pic_container);
			pictureContainerParent.removeView(
					rootView.findViewById(R.id.episode_pic_container));
			((LinearLayout)pictureContainerParent.findViewById(R.id.vod_video_view_container)).setVisibility(
					LinearLayout.VISIBLE);
			List whichPlaylist = null;
			if (playlist.size() != 0) {
				whichPlaylist = playlist;
			} else {
				whichPlaylist = getEpisode().VodLinks;
			}
			TW.playerController = new PlayerController(
					getActivity(),
					(LinearLayout)rootView.findViewById(R.id.vod_video_view_container),
					whichPlaylist,
					getEpisode(),
					R.id.drawer_layout,
					R.id.vod_video_view_container,
					2,
					requestedOrientation);
		}
	}
	
	private void detachVideoPlayer() {
		videoPlayerAttached = false;
		try {
			((LinearLayout)pictureContainerParent.findViewById(R.id.vod_video_view_container)).setVisibility(
					LinearLayout.GONE);
			((ViewGroup)pictureContainerParent.findViewById(R.id.vod_video_view_container)).removeView(
					((LinearLayout)pictureContainerParent.findViewById(R.id.vod_video_view_container)).findViewById(
							R.id.video_surfaceContainer));
			// Index 0 puts the picture back as the first child; addView throws
			// IllegalStateException if the view still has a parent, which is only logged.
			pictureContainerParent.addView(episodePicContainer, 0);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	private void releasePlayer() {
		if (videoPlayerAttached) {
			detachVideoPlayer();
			videoPlayerAttached = false;
			// The controller is shared through TW, so it is released only when this fragment
			// attached a player; a null controller is ignored.
			try {
				TW.playerController.release();
			} catch (NullPointerException e) {}
		}
		
	}
	
	/**
	 * Returns null, after logging the exception, when the fragment has no activity or its current
	 * content is not a ProgramEpisode.
	 */
	final ProgramEpisode getEpisode() {
		ProgramEpisode episode = null;
		try {
			episode = (ProgramEpisode)
					((TwFragmentActivity)getActivity()).currentContent;
			
		} catch (ClassCastException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return episode;
	}
	
	private void updateDetails(boolean force) {
		
		// With force set (the call from buildDetailsView) and no downloaded links, nothing is
		// filled yet and the details wait for updateEpisode, which passes false; with downloaded
		// links they are filled at once from the local episode.
		if (force && playlist.size() == 0) {
			return;
		}

			ProgramEpisode episode = getEpisode();
			
			try {
				refreshIcon.setVisibility(ImageView.INVISIBLE);
				// Playback is offered if the server marks the episode as having video and returned
				// links, or if a downloaded copy exists; otherwise a toast reports the file as
				// missing.
				if ((getEpisode().HasVideo == 1 && episode.VodLinks.size() != 0)
						|| playlist.size() != 0) {
					showPlaybackControls();

				} else {
					UtilsUi.showAToast(TW.resources.getString(
							R.string.video_file_not_found), getActivity());
	
				}
				
				UtilsUi.loadImage(TW.context, episodePic, episode.LargePicturePath);
				Channel channel = ModelUtils.getChannel(episode.program.ChannelID);
				
				
				TextView channelName = (TextView)otherEpisodeDetails.findViewById(
						R.id.channel_title);
				channelName.setText(channel.Name);
				channelName.setOnClickListener(new ChannelIconClickListener
						(this, channel));

				// A zero view count hides the whole counter row; otherwise the text is the number,
				// a space and the view_count string, e.g. 42 followed by that label.
				if (!(episode.ViewCount == 0)) {
					TextView viewCount = (TextView)otherEpisodeDetails.findViewById(
							R.id.view_count_title);
					viewCount.setText(episode.ViewCount
							+ " "
							+ TW.resources.getString(
									R.string.view_count));
				} else {
					otherEpisodeDetails.findViewById(R.id.view_count_container).setVisibility(View.GONE);
				}
				
				ImageView channelIcon = (ImageView)otherEpisodeDetails.findViewById(
						R.id.channel_icon);
				
				// A result of -1 means no bundled drawable, so the icon is then loaded from
				// IconPath.
				int icn = channel.getIconResId();
				if (icn != -1) {
					channelIcon.setImageResource(icn);
					
				} else {
					UtilsUi.loadImage(getActivity(), channelIcon, channel.IconPath);
				}
				
				channelIcon.setOnClickListener(new ChannelIconClickListener(this, channel));
				
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			// Shown even when filling stopped partway, so fields set before the exception stay
			// visible.
			otherEpisodeDetails.setVisibility(LinearLayout.VISIBLE);
	}
	
	final void reportView() {
		Log.i("tw", "Ip_Info: " + Utils.getIpInfo());
		// The ip_info pair is added only when Utils.getIpInfo is non-empty; parameters are passed
		// as alternating name and value entries.
		if (Utils.getIpInfo().equals("")){
			new ProgramEpisodeDetailsTask(this).start(this,
					new String[]{"episode_id", String.valueOf(getEpisode().ID),
					"user_id", String.valueOf(Utils.getUserID())});
		} else {
			new ProgramEpisodeDetailsTask(this).start(this,
					new String[]{"episode_id", String.valueOf(getEpisode().ID),
					"user_id", String.valueOf(Utils.getUserID()),
					"ip_info",
					Utils.getIpInfo()
					});
		}
	}
	
	private void buildDetailsView() {
		// The parent of the picture container is kept because attachVideoPlayer and
		// detachVideoPlayer remove and re-add the picture in it.
		pictureContainerParent = (ViewGroup)rootView.findViewById(
				R.id.episode_pic_container).getParent();
		View shareTitle;
		View favoriteTitle;
		View downloadTitle;
		final ProgramEpisode episode = getEpisode();
		LinearLayout detailsView = (LinearLayout) View.inflate(
				getActivity(), R.layout.program_episode_details, null);
		detailsView = (LinearLayout) UtilsUi.localizeLayout(
				detailsView, R.layout.program_episode_details_rtl, 0);
		
		getEpisode().ratingBarContainer = rootView.findViewById(
				R.id.rating_bar_container);
		getEpisode().episodeView = detailsView;
		TextView episodeTitle = (TextView)detailsView.findViewById(R.id.program_title);
		episodeTitle.setText(episode.program.Title);
		TextView duration = (TextView)detailsView.findViewById(R.id.episode_duration_mins);
		duration.setText(episode.DurationMins);
		String date = "";
		String time = "";
		try {
			// The search starts six characters before the end to find the space before the time
			// part: for "a-b-c 12:30" (length 11) it starts at index 5, giving date "a/b/c" after
			// the dash replacement and time "12:30"; with no space indexOf gives -1 and substring
			// throws, leaving both empty.
			int lastIndex = episode.ShowTime.indexOf(" ", episode.ShowTime.length() - 6);
			date = episode.ShowTime.substring(0, lastIndex);
			time = episode.ShowTime.substring(lastIndex + 1);
		} catch (StringIndexOutOfBoundsException e) {
			date = "";
			time = "";
		}
		date = date.replace("-", "/");
		TextView episodeDate = (TextView)detailsView.findViewById(R.id.episode_show_date);
		episodeDate.setText(date);
		TextView episodeTime = (TextView)detailsView.findViewById(R.id.episode_show_time);
		episodeTime.setText(time);
		
		// The time is forced left-to-right so its digits keep their order in right-to-left
		// layouts; setLayoutDirection exists only from API 17.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			episodeTime.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		}
		
		shareTitle = detailsView.findViewById(R.id.share_title);
		shareTitle.setOnClickListener(new ShareClickListener(this));
		favoriteTitle = detailsView.findViewById(R.id.favorite_title);
		favoriteTitle.setOnClickListener(new FavoriteClickListener(getEpisode()));
		downloadTitle = detailsView.findViewById(R.id.download_title);
		downloadTitle.setOnClickListener(new DownloadClickListener(this));

		episodePic = (ImageView)rootView.findViewById(R.id.episode_pic);

		UtilsUi.loadImage(TW.context, episodePic, episode.PicturePath);
		
		otherEpisodeDetails = (LinearLayout)detailsView.findViewById(
				R.id.hidden_program_episode_details);
		
		fullscreenButton = (Button)rootView.findViewById(R.id.fullscreen_btn);
		playIcon = (ImageView)rootView.findViewById(R.id.play_icon);
		
		rootView.findViewById(R.id.vod_video_view_container).setVisibility(LinearLayout.GONE);
		
		fullscreenButton.setVisibility(Button.INVISIBLE);
		playIcon.setVisibility(ImageView.INVISIBLE);
		
		/** begin of rating bar section **/

		getEpisode().updateViews();

		RatingBar ratingBar = (RatingBar)rootView.findViewById(R.id.rating_bar);
		

		
		if (TW.isRtl) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				ratingBar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
			}
		}

		ratingBar.setOnTouchListener(new RatingTouchListener(getEpisode()));
		/** end of rating bar section **/
		
		if (episode.program.IsSingleton == 0) {
			episodeTitle.setOnClickListener(new EpisodeClickListener(this, episode));
		}
		
		playlist = episode.getDownloadedLinks();
		
		/** Refresh button animator **/
		rotateAnimation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.rotate_around_center_point);
		// The icon spins as a non-clickable loading indicator until showPlaybackControls hides it
		// or showRefreshButton turns it into a retry button.
		refreshIcon = (ImageView)rootView.findViewById(R.id.refresh);
		refreshIcon.startAnimation(rotateAnimation);
		refreshIcon.setClickable(false);
		
		if (requestedOrientation
				== ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
			((ViewGroup)rootView.findViewById(R.id.episode_details_container)).addView(detailsView);
		} else {
			((TwFragmentActivity)getActivity()).addBottomDrawer(episode.Title,
					R.drawable.ic_program_episode,
					detailsView);
		}
		updateDetails(true);
	}
	
	
	public void updateEpisode(ProgramEpisode episode) {
		try {
			// Stops when the activity is gone; NoSuchMethodError covers platforms without
			// Activity.isDestroyed, where the check is skipped and updating continues.
			if (getActivity() == null || getActivity().isDestroyed()) {
				Log.i("tw", "updateEpisodeDetails: parent activity was finished!");
				return;
			}
		} catch (NullPointerException e) {
			return;
		} catch (NoSuchMethodError e) {}
		// A null episode counts as a failed request: an error is shown and, unless a downloaded
		// copy can still play, the retry button appears.
		if (episode == null) {
			UtilsUi.showServerConnectingErrorMessage(getActivity());
			if (playlist.size() == 0) {
				showRefreshButton();
			}
		} else {

		try {
			// Fields are copied onto the activity's existing episode rather than replacing it, so
			// the favorite and rating listeners built in buildDetailsView with that object see the
			// new values.
			getEpisode().program.ChannelID = episode.program.ChannelID;
			getEpisode().HasVideo = episode.HasVideo;
			getEpisode().LargePicturePath = episode.LargePicturePath;
			getEpisode().VideoUrl = episode.VideoUrl;
			getEpisode().ViewCount = episode.ViewCount;
			getEpisode().Rate = episode.Rate;
			getEpisode().RatingCount = episode.RatingCount;
			getEpisode().VodLinks = episode.VodLinks;
			getEpisode().Description = episode.Description;
			getEpisode().updateViews();
			
			updateDetails(false);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		}
	}
}
