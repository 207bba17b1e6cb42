/*
 * Hosts a Media3 player view in a fragment. It loads a PlaybackItem into one PlayerHost and relays
 * playback, fullscreen, picture-in-picture, ad and position events to a single PlayerCallback.
 * onCreate builds the tracker, device checker, position LiveData and handler, and onCreateView
 * binds the views; onActivityCreated needs both to build the PiP checker and the PlayerHost.
 * loadSource resets state and calls startPlayback, which builds a fresh ExoPlayer, ads loader and
 * cast controller each time and wires them into the shared PlayerHost. onStop releases the player,
 * and onStart rebuilds it from the stored source once a load has set resumeOnStart.
 */
package net.jalvatec.twplayer.player.view;

import static androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL;
import static androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.exoplayer.ima.ImaAdsLoader;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import com.google.android.gms.cast.framework.CastContext;

import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.core.data.UpdateRepository;
import lib.core.data.analytics.event.AnalyticsConfig;
import lib.core.data.analytics.event.StreamType;
import net.jalvatec.R;
import lib.app.player.engine.core.PlayerHost;
import lib.app.player.engine.core.PlayerHostImpl;
import lib.core.util.device.ApiLevelChecker;
import core.app.util.view.ViewFader;

import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.twplayer.player.model.AdControlView;
import net.jalvatec.twplayer.player.model.CastController;
import net.jalvatec.twplayer.player.model.CustomPlayerControlView;
import net.jalvatec.twplayer.player.model.ImaAdsProvider;
import net.jalvatec.twplayer.player.model.PlaybackController;
import net.jalvatec.twplayer.player.model.PlaybackControllerImpl;
import net.jalvatec.twplayer.player.model.mode.PlaybackMode;
import net.jalvatec.twplayer.player.view.pip.PipPermissionChecker;

/**
 * The overridden PlayerScreen methods are the callbacks that PlayerHostImpl can reach, since it is
 * handed this fragment in onActivityCreated.
 */
public class MediaPlayerFragment extends Fragment implements PlayerScreen {

    /**
     * 16:9 is about 1.778; it is applied to the container before any source is loaded.
     */
    private static final float DEFAULT_ASPECT_RATIO = 16.0f / 9.0f;
    /**
     * Hides the status and navigation bars and keeps the layout stable; with IMMERSIVE_STICKY,
     * bars shown by a swipe hide again on their own.
     */
    private static final int SYSTEM_UI_VISIBILITY = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

    /**
     * These package-private fields are assigned by MediaPlayerFragment_ViewBinding when
     * ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.control_view)
    CustomPlayerControlView playerControlView;
    @BindView(R.id.ad_control_view)
    AdControlView adControlView;
    @BindView(R.id.tv_error_message)
    TextView errorMessageTextView;
    @BindView(R.id.btn_try_again)
    Button tryAgainButton;
    @BindView(R.id.view_overlay)
    FrameLayout overlayLayout;
    @BindView(R.id.video_container)
    AspectRatioFrameLayout videoContainer;

    private PipPermissionChecker pipController;
    private PlaybackItem source;
    private PlayerCallback listener;
    private PlayerHost player;
    private ApiLevelChecker deviceInfo;
    /**
     * Non-null only after prepareAds built a loader for an item with an ad URL; releaseAds
     * releases and clears it.
     */
    @Nullable
    private ImaAdsLoader adsLoader;
    /**
     * Kept so the next createPlaybackController can detach the previous controller from the
     * lifecycle before adding a new one.
     */
    @Nullable
    private CastController currentCastController;

    // Publishes the current playback position every second while posted
    private final Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            // setValue must run on the main thread, which holds because the handler is created in
            // onCreate on that thread.
            positionData.setValue(player.getCurrentPosition());
            // Reposting itself keeps the updates going until removeCallbacks runs;
            // setFullscreenMode(true) starts it.
            handler.postDelayed(this, 1000L);
        }
    };

    private MutableLiveData<Long> positionData;
    private Handler handler;
    private AlertDialog permissionDialog;
    private AnalyticsTracker analyticsTracker;
    /**
     * False until the first load; after that, onStart rebuilds the playback that onStop released.
     */
    private boolean resumeOnStart = false;
    private boolean inFullscreen = false;
    /**
     * Index last chosen in the selection dialog; 0 stands for the default stream, and each new
     * load resets it to 0.
     */
    private int selectedIndex = 0;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needs playerView, which was bound in onCreateView, and deviceInfo from onCreate.
        createPipController();

        // A single PlayerHost lasts for the fragment's life; each startPlayback gives it a new
        // playback controller.
        player = new PlayerHostImpl(this);

        videoContainer.setAspectRatio(DEFAULT_ASPECT_RATIO);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize Analytics tracker
        initAnalytics();

        // Initialize deviceInfo checker
        deviceInfo = new ApiLevelChecker();

        // Initialize position live data
        positionData = new MutableLiveData<>();

        // Initialize position handler
        handler = new Handler();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_media_player, container, false);
        // The bound fields must be set here, before onActivityCreated and startPlayback use them.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // resetPlayer also releases the loader; onStop does not, so after a stop and start,
        // prepareAds releases the previous loader itself.
        releaseAds();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed along with the views so the dialog window does not outlive them.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        if (isInPictureInPictureMode) {
            // Null when no source is loaded, in which case no analytics event is sent.
            String type = getStreamType();
            if (type != null) {
                analyticsTracker.trackEvent(type, "FloatButton");
            }
            playerView.hideController();
        } else {
            playerView.showController();
        }

        if (listener != null) {
            listener.onPictureInPictureChanged(isInPictureInPictureMode);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stays idle until the first loadSource, and again after releasePlayer clears the source.
        if (resumeOnStart) {
            startPlayback();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the position polling first so the Runnable never reads from a released player.
        handler.removeCallbacks(positionUpdater);
        player.release();
    }

    @Override
    public void onError(PlayerHost.PlaybackError error) {
        // Keeps the controller from popping up over the error overlay; onTryAgainClicked turns
        // auto-show back on.
        playerView.setControllerAutoShow(false);
        playerView.hideController();
        showError(error);
        showOverlay();
    }

    @Override
    public boolean isInFullscreen() {
        return inFullscreen;
    }

    @Override
    public void checkPipPermission() {
        PipPermissionChecker.PipResult result = pipController.check();
        // Only two results trigger a reaction; any other result reaches default and does nothing.
        switch (result) {
            case PERMISSION_NOT_GRANTED:
                showPermissionDialog();
                break;

            case UNKNOWN_ERROR:
                showToast(R.string.permission_error);
                break;

            default:
                break;
        }
    }

    @Override
    public void onTimeShiftClicked() {
        analyticsTracker.trackEvent("TimeShift", "TimeShift");
        if (listener != null) {
            listener.onLiveTimeShift(inFullscreen);
        }
    }

    @Override
    public void showSelectionDialog() {
        if (source.getMode() instanceof PlaybackMode.OnDemandMode) {
            return;
        }

        DialogFragment dialog = createSelectionDialog();
        // The dialog is null when the track selector fails SelectionDialog.isValid, and no dialog
        // is shown without an activity.
        if (dialog != null && getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), null);
        }
    }

    public void releasePlayer() {
        // The PlayerHost stays usable. Clearing the source makes a later onStart return early
        // until loadSource supplies a new one.
        handler.removeCallbacks(positionUpdater);
        player.stop();
        playerView.setPlayer(null);
        source = null;
    }

    /**
     * Puts the activity window into immersive full screen mode on KitKat and above.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setImmersiveMode() {
        if (getActivity() == null) {
            return;
        }
        // setSystemUiVisibility is only called at KitKat or above, as checked at runtime by
        // deviceInfo.
        if (deviceInfo.isAtLeast(Build.VERSION_CODES.KITKAT)) {
            getActivity()
                    .getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(SYSTEM_UI_VISIBILITY);
        }
    }

    public void loadSource(@NonNull PlaybackItem source) {
        if (source == null) {
            return;
        }
        // Stop previous playback
        resetPlayer();

        // Start playback
        this.source = source;
        startPlayback();
    }

    private void startPlayback() {
        if (source == null) {
            return;
        }

        // The flag is set even with no listener attached, but the resize mode and the callback
        // only happen through setFullscreen when one is.
        if (source.isFullscreen()) {
            inFullscreen = true;
            if (listener != null) {
                setFullscreen(true);
            }
        }

        // createPlayer installs a new playback controller before the views are attached to
        // player.getPlayer() and the media is loaded.
        createPlayer();
        setupPlayerControls(player);
        setupAdControls();

        playerView.setPlayer(player.getPlayer());
        playerControlView.setPlayer(player.getPlayer());
        PlaybackItem.PlaybackMedia mediaItem = source.getMediaItem().getMedia();

        player.load(mediaItem);
    }

    private void setupPlayerControls(PlayerHost player) {
        playerControlView.setExternalControlsListener(player);
        playerControlView.setMode(source.getMode());
        // On-demand items show the online title; other items show the default title only at index
        // 0. For example, after index 2 is picked and playback restarts, the title set by the
        // dialog stays.
        if (source.getMode() instanceof PlaybackMode.OnDemandMode) {
            playerControlView.setLinkTitle(getString(R.string.online));
        } else if (selectedIndex == 0) {
            playerControlView.setLinkTitle(getString(R.string.default_hls_title));
        }
        playerControlView.setFullscreen(source.isFullscreen());
    }

    @Override
    public void setFullscreen(boolean isFullscreen) {
        playerControlView.setFullscreen(isFullscreen);
        inFullscreen = isFullscreen;
        // With no listener, only the control view and the flag change; the container's resize mode
        // is left as it is.
        if (listener != null) {
            if (isFullscreen) {
                // FILL stretches the video to the container, and FIXED_WIDTH keeps the width and
                // derives the height from the aspect ratio.
                videoContainer.setResizeMode(RESIZE_MODE_FILL);
            } else {
                videoContainer.setResizeMode(RESIZE_MODE_FIXED_WIDTH);
            }
            listener.onFullscreenChanged(isFullscreen);
        }
    }

    private void setupAdControls() {
        // Hidden on every start; setFullscreenMode fades it in later when the player has ads.
        adControlView.setVisibility(View.GONE);
        if (adsLoader != null) {
            adControlView.setImaAdsLoader(adsLoader);
            // Ad clicks and skips are forwarded with the video id, and dropped when no listener is
            // set.
            adControlView.setListener(new AdControlView.AdListener() {
                @Override
                public void onClickTracking(String videoId, List<String> list) {
                    if (listener != null) {
                        listener.onAdSelected(videoId, list);
                    }
                }

                @Override
                public void onSkip(String videoId) {
                    if (listener != null) {
                        listener.onAdUrlSelected(videoId);
                    }
                }
            });
        }
    }

    private void createPipController() {
        pipController = new PipPermissionChecker(requireActivity(), playerView, deviceInfo);
    }

    private void showError(PlayerHost.PlaybackError error) {
        tryAgainButton.setVisibility(View.VISIBLE);
        tryAgainButton.setOnClickListener(this::onTryAgainClicked);
        errorMessageTextView.setVisibility(View.VISIBLE);
        errorMessageTextView.setText(getErrorMessage(error));
    }

    private void hideOverlay() {
        ViewFader.fadeOut(overlayLayout);
    }

    private void showOverlay() {
        ViewFader.fadeIn(overlayLayout);
    }

    private void createPlayer() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(requireActivity());
        SimpleExoPlayer exoPlayer = new SimpleExoPlayer.Builder(requireActivity())
                .setTrackSelector(trackSelector)
                .build();
        // prepareAds must run before createPlaybackController, because the ads provider receives
        // the adsLoader field.
        prepareAds(exoPlayer);
        PlaybackController playbackController = createPlaybackController(exoPlayer, trackSelector);
        player.setPlaybackController(playbackController);
        player.setPositionListener(new PlayerHost.PositionListener() {
            @Override
            public void onPositionChanged(long position) {
                // The value is truncated to whole seconds: 2999 ms gives 2 and is not reported,
                // while 3500 ms gives 3 and is.
                long positionInSecond = TimeUnit.MILLISECONDS.toSeconds(position);
                if (positionInSecond >= 3L && listener != null) {
                    listener.onPositionChanged(positionInSecond);
                }
            }

            @Override
            public void onProgress(final long elapsedTime) {
                // Guards against a source cleared by releasePlayer while this listener is still
                // attached.
                if (source != null && source.getMediaItem() != null
                        && source.getMediaItem().getMedia() != null) {
                    String videoId = source.getMediaItem().getMedia().getUrl();
                    boolean isLive = source.getMode() instanceof PlaybackMode.LiveMode;
                    analyticsTracker.trackProgress(videoId, isLive, elapsedTime);
                }
            }
        });
    }

    private PlaybackController createPlaybackController(
            @NonNull ExoPlayer player,
            @NonNull DefaultTrackSelector selector) {
        // adsLoader may be null here when the item has no ad URL.
        ImaAdsProvider provider = new ImaAdsProvider(requireActivity(), adsLoader,
                source.getMediaItem().getVastUrl(), playerView);
        if (currentCastController != null) {
            getLifecycle().removeObserver(currentCastController);
            // removeObserver sends no ON_PAUSE, so the old controller's session listener is dropped here
            currentCastController.onPause();
        }
        // Null when casting is unavailable; nothing is then added to the lifecycle, and the
        // controller receives null.
        CastController castController = createCastController();
        currentCastController = castController;
        if (castController != null) {
            getLifecycle().addObserver(castController);
        }
        return new PlaybackControllerImpl(player, selector, provider, castController);
    }

    @Nullable
    private CastController createCastController() {
        // Any Throwable from getting the shared cast context becomes null, so playback goes on
        // without casting.
        try {
            CastContext castContext = CastContext.getSharedInstance(requireActivity());
            return new CastController(castContext);
        } catch (Throwable throwable) {
            return null;
        }
    }

    private void resetPlayer() {
        // Each new load starts from the default stream.
        selectedIndex = 0;
        releaseAds();
        if (player != null) {
            player.stop();
        }
        handler.removeCallbacks(positionUpdater);
        resumeOnStart = true;
        hideOverlay();
    }

    private void openPipSettings() {
        // The "package:" URI points the PiP settings screen at this app.
        Uri uri = Uri.parse("package:" + requireActivity().getPackageName());
        startActivity(new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", uri));
    }

    private void showToast(@StringRes int text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    private void initAnalytics() {
        UpdateRepository repository =
                new UpdateRepository(getContext());
        AnalyticsConfig config = new AnalyticsConfig(repository);
        analyticsTracker = new AnalyticsTracker(getContext(), config, repository);
    }

    private String getStreamType() {
        if (source == null) {
            return null;
        }
        // Any mode other than LiveMode counts as VOD.
        return (source.getMode() instanceof PlaybackMode.LiveMode ? StreamType.LIVE.name() : StreamType.VOD.name());
    }

    private void onTryAgainClicked(View view) {
        hideOverlay();
        playerView.setControllerAutoShow(true);
        player.retry();
    }

    @Override
    public void onPlayerStateChanged(PlaybackController.State state) {
        if (listener == null) {
            return;
        }

        // Every state other than PAUSED counts as playing and keeps the screen on; with no
        // listener, the screen flag is left unchanged.
        if (state == PlaybackController.State.PAUSED) {
            playerView.setKeepScreenOn(false);
            listener.onPlaybackStateChanged(PlaybackState.PAUSED);
        } else {
            playerView.setKeepScreenOn(true);
            listener.onPlaybackStateChanged(PlaybackState.PLAYING);
        }
    }

    private void showPermissionDialog() {
        // Kept in a field so onDestroyView can dismiss it.
        permissionDialog =
                new AlertDialog.Builder(requireActivity())
                        .setMessage(R.string.pip_permission_required)
                        .setPositiveButton(R.string.permission_confirm,
                                this::onPermissionDialogConfirmed)
                        .setNegativeButton(R.string.permission_cancel,
                                (dialog, which) -> dialog.dismiss())
                        .create();

        permissionDialog.show();
    }

    private void onPermissionDialogConfirmed(DialogInterface dialog, int which) {
        openPipSettings();
        dialog.dismiss();
    }

    private void prepareAds(ExoPlayer player) {
        // Releases the loader left over from the previous playback.
        if (adsLoader != null) {
            adsLoader.release();
        }

        // With no ad URL, no new loader is built and the method returns here.
        if (TextUtils.isEmpty(source.getMediaItem().getVastUrl())) {
            return;
        }
        // The source's ad URL is the ad tag that ImaAdsProvider hands to this loader.
        adsLoader = new ImaAdsLoader.Builder(requireActivity()).build();
        // Attaches the new loader to this playback's ExoPlayer.
        adsLoader.setPlayer(player);
    }

    private void releaseAds() {
        if (adsLoader != null) {
            adsLoader.release();
            // Clearing the field makes later adsLoader != null checks skip the released loader.
            adsLoader = null;
        }
    }

    private SelectionDialog createSelectionDialog() {
        DefaultTrackSelector trackSelector = player.getTrackSelector();
        if (SelectionDialog.isValid(trackSelector)) {
            SelectionDialog dialog = new SelectionDialog();
            dialog.setTrackSelector(trackSelector);
            dialog.setSelectedIndex(selectedIndex);
            dialog.setListener(new SelectionDialog.SelectionListener() {
                @Override
                public void onSelected(int index, String linkTitle, PlaybackItem.PlaybackMedia mediaItem) {
                    // Stored so a restart keeps the dialog's title and selection.
                    selectedIndex = index;
                    player.selectMediaItem(mediaItem);
                    playerControlView.setLinkTitle(linkTitle);
                    dialog.dismiss();
                }

                @Override
                public void onDismiss() {
                    if (inFullscreen) {
                        // The immersive flags are reapplied after the dialog closes, but only in
                        // fullscreen.
                        setImmersiveMode();
                    }
                }
            });

            return dialog;
        }

        return null;
    }

    private String getErrorMessage(PlayerHost.PlaybackError error) {
        // Only NO_CONNECTION has its own message; every other error gets the generic one.
        switch (error) {
            case NO_CONNECTION:
                return getString(R.string.no_connection_error);
            default:
                return getString(R.string.unknown_error);
        }
    }

    public void setFullscreenMode(boolean isInFullscreen) {
        if (isInFullscreen) {
            // post runs the updater on the next loop pass, and it then repeats every second.
            handler.post(positionUpdater);
        } else {
            handler.removeCallbacks(positionUpdater);
        }
        // Error views hide in fullscreen and fade in otherwise, but only while the overlay is
        // visible.
        setErrorViewsVisible(!isInFullscreen);
        playerView.setUseController(!isInFullscreen);

        // The ad control view is only changed when the player reports ads.
        if (player.hasAds()) {
            if (isInFullscreen) {
                adControlView.setVisibility(View.GONE);
            } else {
                ViewFader.fadeIn(adControlView);
            }
        }
    }

    public void exitFullscreen() {
        // Unlike setFullscreen, this sends no listener callback and does not depend on a listener
        // being set.
        inFullscreen = false;
        videoContainer.setResizeMode(RESIZE_MODE_FIXED_WIDTH);
        playerControlView.setFullscreen(false);
    }

    private void setErrorViewsVisible(boolean visible) {
        // When the overlay is not visible, the error views are left as they are.
        if (overlayLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        if (visible) {
            ViewFader.fadeIn(errorMessageTextView);
            ViewFader.fadeIn(tryAgainButton);
        } else {
            errorMessageTextView.setVisibility(View.GONE);
            tryAgainButton.setVisibility(View.GONE);
        }
    }

    public void setListener(PlayerCallback listener) {
        this.listener = listener;
    }

    public long getDuration() {
        return player.getDuration();
    }

    /**
     * Resume video playback
     */
    public void resumePlayback() {
        player.resume();
    }

    /**
     * Pause video playback
     */
    public void pausePlayback() {
        player.pause();
    }

    /**
     * Live data of the current playback position
     */
    public LiveData<Long> getPositionData() {
        // Returned as read-only LiveData; values only arrive while fullscreen mode is polling.
        return positionData;
    }

    public enum PlaybackState {
        PLAYING,
        PAUSED
    }

    /**
     * Every call site checks for null first, so events are dropped while no callback is set.
     */
    public interface PlayerCallback {
        void onPlaybackStateChanged(PlaybackState state);

        void onPictureInPictureChanged(boolean pipEnabled);

        void onLiveTimeShift(boolean inFullscreen);

        void onAdSelected(String adUrl, List<String> list);

        void onFullscreenChanged(boolean isFullscreen);

        void onPositionChanged(long currentPositionInSecond);

        void onAdUrlSelected(String adUrl);
    }
}
