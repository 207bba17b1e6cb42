/*
 * Plays one video from a URL given at creation, inside a DirectTwPlayer view. The URL travels
 * through the fragment arguments to onCreate. onCreateView then binds the player, routes taps to
 * its controls and, for a non-empty URL, switches the host activity to landscape before setting up
 * playback. onPause marks the player paused so that onResume can restart it, and onDestroyView
 * releases it.
 */
package net.jalvatec.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.jalvatec.R;
import net.jalvatec.ui.activity.DirectVideoActivity;
import net.jalvatec.ui.view.player.DirectTwPlayer;
import net.jalvatec.ui.view.player.DirectTwPlayer.PlaybackState;

public class DirectVideoFragment extends BaseFragment {

  private static final String TAG = "DirectVideoFragment";
  private String videoUrl;
  @BindView(R.id.video_player_view)
  DirectTwPlayer mVideoPlayerView;


  public static DirectVideoFragment newInstance(String videoUrl) {
    Bundle args = new Bundle();
    // The arguments bundle survives fragment recreation, so onCreate reads the URL back from it
    // instead of relying on a field.
    args.putString("VIDEO_URL", videoUrl);

    DirectVideoFragment fragment = new DirectVideoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      videoUrl = bundle.getString("VIDEO_URL");
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.fr_direct_video, container, false);
    ButterKnife.bind(this, rootView);

    mVideoPlayerView.setOnClickListener(this::onPlayerClicked);
    // The cast requires the host to be DirectVideoActivity, and playVideo relies on the same host.
    mVideoPlayerView.setActivityCallback((DirectVideoActivity) getActivity());

    if (videoUrl != null && !videoUrl.isEmpty()) {
      playVideo(videoUrl);
    }

    return rootView;
  }

  private void onPlayerClicked(View v) {
    mVideoPlayerView.toggleControls();
  }

  @Override
  public void onFragmentShown() {
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mVideoPlayerView != null) {
      // Only VIDEO_PAUSED, which pausePlayer sets on every onPause, triggers a restart; any other
      // state is left as it is.
      if (mVideoPlayerView.getPlayerState() == PlaybackState.VIDEO_PAUSED) {
        mVideoPlayerView.play();
      }
    } else {
      Log.d(TAG, "** onResume: video player video is null");
    }
  }

  @Override
  public void onPause() {
    Log.i(TAG, "onPause: ");
    pausePlayer();
    super.onPause();
  }

  @Override
  public void onFragmentHidden() {

  }

  @Override
  public void onDestroyView() {
    Log.i(TAG, "onDestroyView: ");
    // Release happens when the view is torn down, since a recreated view brings a new bound
    // player.
    releasePlayer();

    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  private void releasePlayer() {
    mVideoPlayerView.release();
  }

  private void playVideo(String videoUrl) {
    ((DirectVideoActivity) getActivity()).exitFullscreen();
    mVideoPlayerView.setupVideo(videoUrl);
  }


  private void pausePlayer() {
    mVideoPlayerView.pause();
    // Setting this state after pausing is what lets onResume resume playback.
    mVideoPlayerView.setPlayerState(PlaybackState.VIDEO_PAUSED);
  }
}
