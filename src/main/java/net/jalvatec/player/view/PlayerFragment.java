/*
 * Drives the inner media player from a playable entity. play pushes the previous non-live item
 * onto a history stack and shows loading. It then asks the view model to load a channel or a
 * video, or, for MP4, builds the playback configuration at once; observed results reach
 * handleChannelResult or handleVideoResult, which build a PlaybackItem and load it into the inner
 * player. Player and ad callbacks pass fullscreen, state, title and URL changes to the listener
 * and pause or resume playback around ads. onCreate, onCreateView and onActivityCreated must all
 * have run before play.
 */
package net.jalvatec.player.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

import lib.core.data.UpdateRepository;
import net.jalvatec.player.Playable;
import net.jalvatec.ui.fragment.BaseFragment;
import core.app.util.view.ViewFader;

import net.jalvatec.R;
import net.jalvatec.ads.AdManager;
import net.jalvatec.application.App;
import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.common.util.CollectionHelper;
import net.jalvatec.data.entity.ChannelDetailsEntity;
import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.PlayableEntity;
import net.jalvatec.data.entity.ProgramEntity;
import net.jalvatec.data.entity.VastEntity;
import net.jalvatec.data.entity.VideoEntity;
import net.jalvatec.player.viewmodel.PlayerViewModel;
import net.jalvatec.player.viewmodel.ViewModelFactory;
import net.jalvatec.twplayer.player.model.mode.PlaybackMode;
import net.jalvatec.twplayer.player.view.MediaPlayerFragment;
import net.jalvatec.twplayer.player.view.PlaybackItem;
import net.jalvatec.ui.activity.MainActivity;

public class PlayerFragment extends BaseFragment {
    @Inject ViewModelFactory viewModelFactory;
    /**
     * Read only in setupViews, to decide whether the debug icon starts out visible.
     */
    @Inject UpdateRepository appConfig;
    @Inject CollectionHelper urlFilter;
    /**
     * Ad component for handling media ads.
     */
    @Inject AdManager adManager;
    /**
     * Receives the current playable together with each position the inner player reports.
     */
    @Inject AnalyticsTracker progressTracker;
    /**
     * Created in onActivityCreated. observeData subscribes to its channel and video results, and
     * both play and the player callbacks call it, so none of them may run before that point.
     */
    private PlayerViewModel playerViewModel;

    /**
     * Inner video player fragment.
     */
    private MediaPlayerFragment mediaPlayerFragment;

    /**
     * The playable item currently being played.
     * If {@code null}, that means no playable item is set.
     */
    private PlayableEntity playable;

    /**
     * Playback history.
     */
    private Stack<PlayableEntity> playbackHistory;

    /**
     * Current configuration of the playback.
     */
    private PlaybackItem mediaPlayerConfig;

    /**
     * Listener for player state updates.
     */
    private PlayerListener listener;

    /**
     * Error container with a retry button.
     */
    @BindView(R.id.error_cl)
    ConstraintLayout errorRootLayout;
    @BindView(R.id.error_tv)
    TextView errorMessageTextView;
    @BindView(R.id.try_again_button)
    Button tryAgainButton;
    @BindView(R.id.player_progress_wheel)
    ProgressWheel progressWheel;
    @BindView(R.id.debug_mode_image_view)
    ImageView debugModeImageView;

    /**
     * Passed to LiveMode when a live configuration is built. onLiveTimeShift sets it before
     * reloading the channel, while play and resetState clear it, so only a time-shift reload
     * yields a LiveMode carrying true.
     */
    private boolean isPlaybackStarted = false;

    /**
     * Whether the player is in fullscreen mode.
     */
    private boolean isPlaying = false;

    /**
     * Playback state.
     */
    public enum PlaybackState {PLAYING, PAUSED}

    /**
     * It presents a bottom sheet which contains player's url.
     */
    private void showLinkDialog() {
        LinkFragment.newInstance(mediaPlayerConfig)
                .show(getChildFragmentManager(), null);
    }

    /**
     * Shows loading.
     */
    private void showLoading() {
        errorRootLayout.setVisibility(View.GONE);
        progressWheel.setVisibility(View.VISIBLE);
        progressWheel.spin();
    }

    /**
     * Hides the error message and the retry button while the error container is visible,
     * fading them out when {@code animate} is set.
     */
    private void toggleErrorViews(boolean animate) {
        if(errorRootLayout.getVisibility() == View.VISIBLE) {
            if(animate) {
                ViewFader.fadeOut(errorMessageTextView);
                ViewFader.fadeOut(tryAgainButton);
            } else {
                errorMessageTextView.setVisibility(View.GONE);
                tryAgainButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null when no playable is current, and callers check for this before loading. The
     * mode follows the video type: LIVE gives a LiveMode with isPlaybackStarted, VOD gives a
     * ClipMode, and any other type, MP4 included, gives an OnDemandMode. The fullscreen flag comes
     * from isPlaying.
     */
    private PlaybackItem createPlayerConfig(String title, String imageUrl, String fileUrl, long duration, VastEntity vastEntity) {
        if (playable == null) return null;

        // playback mode
        PlaybackMode mode;

        if(playable.getVideoType() == Playable.TYPE.LIVE) {
            mode = new PlaybackMode.LiveMode(isPlaybackStarted);

        } else if(playable.getVideoType() == Playable.TYPE.VOD) {
            mode = new PlaybackMode.ClipMode();

        } else {
            mode = new PlaybackMode.OnDemandMode();
        }

        // playback media
        PlaybackItem.MediaItem media = createMediaConfig(
                new PlaybackItem.PlaybackMedia(title, imageUrl, fileUrl, duration), vastEntity);

        // build configuration
        PlaybackItem.Builder builder = new PlaybackItem.Builder();
        builder.setPlaybackMode(mode);
        builder.setFullscreen(isPlaying);
        builder.setMediaItem(media);
        return builder.build();
    }

    /**
     * Only called from createPlayerConfig after its null check, so playable is set here. MP4 items
     * are marked LOCAL and every other type REMOTE; the ad tag URL is null when no VastEntity is
     * given, as on the MP4 path of play.
     */
    private PlaybackItem.MediaItem createMediaConfig(
            PlaybackItem.PlaybackMedia media, VastEntity vastEntity) {
        // determine source type based on video type
        PlaybackItem.MediaItem.SourceType sourceType;

        if(playable.getVideoType() == Playable.TYPE.MP4) {
            sourceType = PlaybackItem.MediaItem.SourceType.LOCAL;

        } else {
            sourceType = PlaybackItem.MediaItem.SourceType.REMOTE;
        }

        // get vast URL if available
        String vastUrl = (vastEntity != null) ? vastEntity.getTagUrl() : null;

        // return new media item
        return new PlaybackItem.MediaItem(sourceType, media, vastUrl);
    }

    /**
     * The title line shows the channel name through the live_formatted string, with no program
     * title. The stream URI comes from the first entry of the links array with a duration of 0, so
     * the array must hold at least one link.
     */
    private void onChannelLoaded(SuccessResource<ChannelDetailsEntity> channelModel) {
        ChannelDetailsEntity channelDetailModel = channelModel.getData();
        ChannelVideoEntity mainValue = channelDetailModel.getChannel();

        // title
        PlayerListener listener = this.listener;
        if (listener != null) {
            listener.onTitleChanged(null, getString(R.string.live_formatted, mainValue.getName()));
        }

        // update UI
        hideLoading();

        // play back configuration
        mediaPlayerConfig = createPlayerConfig(mainValue.getName(), mainValue.getImageName(), channelDetailModel.getLinks()[0].getUri(), 0, channelDetailModel.getVastEntity());
        if (mediaPlayerConfig != null) {
            mediaPlayerFragment.loadSource(mediaPlayerConfig);
        }

        // update the ads view
        notifyAdsPlayerReady();
    }

    /**
     * Stops the loading wheel and shows the error container with the resource's message and the
     * retry button.
     */
    private void onError(ErrorResource error) {
        hideLoading();
        showError(error.getMessage());
    }

    /**
     * Unlike the channel path, the title is set before the configuration is built. The first
     * link's URI and the video's own duration feed the configuration, so the links list must not
     * be empty.
     */
    private void onVideoLoaded(SuccessResource<VideoEntity> videoEntity) {
        VideoEntity videoEntityValue = videoEntity.getData();

        // update UI
        updateTitle(videoEntityValue);
        hideLoading();

        // playback configuration
        mediaPlayerConfig = createPlayerConfig(videoEntityValue.getVideoTitle(), videoEntityValue.getPicturePath()
                , videoEntityValue.getLinks().get(0).getUri(), videoEntityValue.getDuration(), videoEntityValue.getVastEntity());

        if (mediaPlayerConfig != null) {
            mediaPlayerFragment.loadSource(mediaPlayerConfig);
        }

        // update the ads view
        notifyAdsPlayerReady();
    }

    /**
     * Hides loading.
     */
    private void hideLoading() {
        progressWheel.setVisibility(View.GONE);

        progressWheel.stopSpinning();
    }

    private void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    /**
     * A Resource that is neither a success nor an error is ignored. The success cast assumes the
     * channel stream carries ChannelDetailsEntity data.
     */
    private void handleChannelResult(Resource channelResource) {
        if(channelResource instanceof SuccessResource) {
            onChannelLoaded((SuccessResource<ChannelDetailsEntity>) channelResource);

        } else if(channelResource instanceof ErrorResource) {
            onError((ErrorResource) channelResource);
        }
    }

    private void handleVideoResult(Resource videoResource) {
        if(videoResource instanceof SuccessResource) {
            onVideoLoaded((SuccessResource<VideoEntity>) videoResource);

        } else if(videoResource instanceof ErrorResource) {
            onError((ErrorResource) videoResource);
        }
    }

    /**
     * Reloads the current item through play, or does nothing when no item is set, because play
     * returns at once on null.
     */
    private void onRetryClick(View ignore) {
        play(playable);
    }

    private void onDebugClick(View ignore) {
        showLinkDialog();
    }

    private void notifyActivity(PlayableEntity playable) {
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.showPlayable(playable);
            }
        }
    }

    /**
     * Sends the program title as the title and the video title as the subtitle. The program title
     * becomes null when there is no program or its isSingleton value is 1; for example,
     * isSingleton 0 with program title T gives (T, video title).
     */
    private void updateTitle(VideoEntity videoEntity) {
        if(listener != null) {
            ProgramEntity programEntity = videoEntity.getProgramModel();
            String program = (programEntity == null || programEntity.getIsSingleton() == 1)
                    ? null : programEntity.getTitle();
            listener.onTitleChanged(program, videoEntity.getVideoTitle());
        }
    }

    /**
     * Tied to the view lifecycle owner, so the observers are removed when the view is destroyed
     * and results only reach views that exist.
     */
    private void observeData() {
        // observe channel and video streams
        playerViewModel.getChannelResult().observe(getViewLifecycleOwner(), this::handleChannelResult);
        playerViewModel.getVideoResult().observe(getViewLifecycleOwner(), this::handleVideoResult);
    }

    /**
     * Puts the fragment back to its state before any play: not fullscreen, empty history, no
     * current item and no configuration, so isLiveStream then reports false.
     */
    private void resetState() {
        isPlaying = false;
        isPlaybackStarted = false;

        clearHistory();

        playable = null;

        mediaPlayerConfig = null;
    }

    /**
     * Setups "ad-related" components.
     */
    private void setupAds() {
        // Playback pauses when an ad opens and resumes when it closes, after which the ad manager
        // is told that the ad finished.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                // setupAds runs in onCreateView, before onActivityCreated looks up the inner
                // player, so an early callback may find the player still null.
                if(mediaPlayerFragment != null) {
                    mediaPlayerFragment.resumePlayback();
                }

                if(adManager != null) {
                    adManager.onAdFinished();
                }
            }

            @Override
            public void onAdOpened() {
                if(mediaPlayerFragment != null) {
                    mediaPlayerFragment.pausePlayback();
                }
            }
        };

        adManager.setAdListener(adListener);
    }

    /**
     * Looks up the inner player inside this fragment's view, so it must run after onCreateView.
     * Each callback below reaches the PlayerListener only when one is set.
     */
    private void setupMediaPlayer() {
        mediaPlayerFragment = (MediaPlayerFragment)
                getChildFragmentManager().findFragmentById(R.id.mediaPlayerFragment);

        mediaPlayerFragment.setListener(new MediaPlayerFragment.PlayerCallback() {
            @Override
            public void onFullscreenChanged(boolean isFullScreen) {
                isPlaying = isFullScreen;

                PlayerListener listener = PlayerFragment.this.listener;
                if(listener != null) {
                    listener.onPlayingChanged(isFullScreen);
                }
            }

            @Override
            public void onAdSelected(String title, List<String> urls) {
                // An empty URL list is not reported, but the listener still receives the title.
                if(!urlFilter.isEmpty(urls)) {
                    playerViewModel.reportUrls(urls);
                }

                PlayerListener listener = PlayerFragment.this.listener;
                if (listener != null) {
                    listener.onUrlChanged(title);
                }
            }

            @Override
            public void onPictureInPictureChanged(boolean isInPictureInPictureMode) {
                PlayerListener listener = PlayerFragment.this.listener;
                if (listener != null) {
                    listener.onControlsChanged(isInPictureInPictureMode);
                }
            }

            @Override
            public void onAdUrlSelected(String selectedUrl) {
                if(!TextUtils.isEmpty(selectedUrl)) {
                    playerViewModel.reportUrl(selectedUrl);
                }
            }

            @Override
            public void onLiveTimeShift(boolean isInFutureEdge) {
                // Pauses the player and reloads the channel with the second argument set to true.
                // Setting isPlaybackStarted first makes the reloaded configuration carry a
                // LiveMode with true. The cast assumes a time shift only happens while a live
                // channel is the current playable.
                mediaPlayerFragment.pausePlayback();
                isPlaybackStarted = true;

                ChannelVideoEntity channelModel = ((ChannelVideoEntity) playable);
                playerViewModel.loadChannel(channelModel.getDescriptor(), true);
            }

            @Override
            public void onPlaybackStateChanged(MediaPlayerFragment.PlaybackState playbackState) {
                PlayerListener listener = PlayerFragment.this.listener;
                if(listener != null) {
                    // PAUSED is passed on as it is. Any other state counts as playing, but while
                    // an ad is showing the player is paused again instead of PLAYING being
                    // reported.
                    if(playbackState == MediaPlayerFragment.PlaybackState.PAUSED) {
                        listener.onStateChanged(PlayerFragment.PlaybackState.PAUSED);
                    } else {
                        if (adManager != null && adManager.isAdShowing()) {
                            mediaPlayerFragment.pausePlayback();
                        } else {
                            listener.onStateChanged(PlayerFragment.PlaybackState.PLAYING);
                        }
                    }
                }
            }

            @Override
            public void onPositionChanged(long current) {
                progressTracker.trackProgress(playable, current);
            }
        });
    }

    /**
     * The debug icon's starting visibility follows the debug flag, and showDebugMode and
     * hideDebugMode can change it later. Tapping the icon opens the link bottom sheet for the
     * current configuration.
     */
    private void setupViews() {
        // error view
        tryAgainButton.setOnClickListener(this::onRetryClick);

        // debug mode icon view
        if(appConfig.isDebugMode()) {
            debugModeImageView.setVisibility(View.VISIBLE);

        } else {
            debugModeImageView.setVisibility(View.GONE);
        }

        debugModeImageView.setOnClickListener(this::onDebugClick);
    }

    /**
     * Sets the loading error and becomes visible the error view.
     *
     * @param message loading error.
     */
    private void showError(String message) {
        // make the error container visible
        errorRootLayout.setVisibility(View.VISIBLE);
        errorMessageTextView.setVisibility(View.VISIBLE);
        tryAgainButton.setVisibility(View.VISIBLE);

        // set the error message
        errorMessageTextView.setText(message);
    }

    /**
     * Notifies about the playback readiness if ads player is initialized.
     */
    private void notifyAdsPlayerReady() {
        if(adManager != null) adManager.onPlayerReady();
    }

    /**
     * Toggles the error views and passes the given mode on to the inner player.
     */
    public void setLoading(boolean isLoading) {
        // Either way, the error text and button are hidden if the error container is visible. With
        // isLoading false they fade out; with true they disappear at once.
        toggleErrorViews(!isLoading);

        mediaPlayerFragment.setFullscreenMode(isLoading);
    }

    public void clearHistory() {
        playbackHistory.clear();
    }

    public void exitFullscreen() {
        mediaPlayerFragment.exitFullscreen();

        isPlaying = false;
    }

    public long getPlaybackPosition() {
        return mediaPlayerFragment.getDuration();
    }

    public LiveData<Long> getBufferedPosition() {
        return mediaPlayerFragment.getPositionData();
    }

    /**
     * Hides debug mode icon.
     */
    public void hideDebugMode() {
        debugModeImageView.setVisibility(View.GONE);
    }

    public boolean isLiveStream() {
        // Returns false before any configuration has been built or after release. Otherwise it is
        // true only when the configuration holds a LiveMode, which createPlayerConfig builds for
        // LIVE items.
        if(mediaPlayerConfig == null) return false;

        return mediaPlayerConfig.getMode() instanceof PlaybackMode.LiveMode;
    }

    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onPlayerResume() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        ButterKnife.bind(this, view);
        setupViews();

        // add ads callbacks
        setupAds();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The callbacks registered here call the view model, which is created just below. Nothing
        // can trigger them in between, because no source has been loaded yet.
        setupMediaPlayer();

        // view model
        playerViewModel = new ViewModelProvider(this, viewModelFactory).get(PlayerViewModel.class);
        observeData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);

        playbackHistory = new Stack<>();
    }

    public void pausePlayback() {
        mediaPlayerFragment.pausePlayback();
    }

    /**
     * Plays the given library item.
     */
    public void play(PlayableEntity playable) {
        // do not do anything when video or channel is null
        if(playable == null) return;

        // pause player
        mediaPlayerFragment.pausePlayback();

        // add item to the history when it is not a live stream and it already exists
        if(this.playable != null && this.playable.getVideoType() != Playable.TYPE.LIVE) {
            // For example, playing A (a VOD) and then B pushes A onto the history. A live channel
            // is never pushed, so going back skips over it.
            playbackHistory.add(this.playable);
        }

        // update current playable
        this.playable = playable;
        // Cleared for each new item so that its LiveMode starts with false; only onLiveTimeShift
        // sets it back to true.
        isPlaybackStarted = false;

        // when new item is comming, toggle loading views
        showLoading();

        // notify the activity
        notifyActivity(playable);
        // LIVE and VOD items load asynchronously and reach the player through the observed
        // results. MP4 is built from the entity itself, with no ad tag, and loaded at once; the
        // casts assume LIVE items are ChannelVideoEntity and MP4 items are VideoEntity.
        switch (playable.getVideoType()) {
            case LIVE:
                ChannelVideoEntity channelVideoEntity = (ChannelVideoEntity) playable;
                playerViewModel.loadChannel(channelVideoEntity.getDescriptor(), false);
                break;
            case VOD:
                playerViewModel.loadVideo(playable.getPlayableId());
                break;
            case MP4:
                hideLoading();

                VideoEntity videoEntity = (VideoEntity) playable;
                // playback configuration
                mediaPlayerConfig = createPlayerConfig(videoEntity.getVideoTitle(), videoEntity.getPicturePath()
                        , videoEntity.getLinks().get(0).getUri(), videoEntity.getDuration(), null);

                // Unlike the loaded paths, the title here is only updated when a configuration was
                // actually built.
                if (mediaPlayerConfig != null) {
                    updateTitle(videoEntity);
                    mediaPlayerFragment.loadSource(mediaPlayerConfig);
                }

                break;
        }
    }

    /**
     * Pops the latest non-live item and replays it. playable is cleared first so that play does
     * not push the item being left back onto the history. Returns false, and does nothing, when
     * the history is empty.
     */
    public boolean playPrevious() {
        if(!playbackHistory.isEmpty()) {
            // pop the latest item from the history
            PlayableEntity video = playbackHistory.pop();

            // play it
            playable = null;
            play(video);
            notifyActivity(video);

            return true;
        }

        return false;
    }

    public void release() {
        // Releases the inner player and then clears all playback state, including the history; the
        // listener and the bound views are kept.
        mediaPlayerFragment.releasePlayer();

        resetState();
    }

    public void resumeAds() {
        mediaPlayerFragment.resumePlayback();
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void showDebugMode() {
        debugModeImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the host to receive player events. onTitleChanged gets the program title
     * first (null for live channels and single videos) and the display title second. onUrlChanged
     * gets an ad's title, and onControlsChanged gets the picture-in-picture flag.
     */
    public interface PlayerListener {
        void onControlsChanged(boolean hideControls);
        void onPlayingChanged(boolean isFullScreen);
        void onStateChanged(PlaybackState playbackState);
        void onTitleChanged(String title, String subtitle);
        void onUrlChanged(String url);
    }
}
