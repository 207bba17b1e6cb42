/*
 * Plays a list of Link sources through a TwExoPlayer that renders into a SurfaceView inside a
 * layout the caller supplies, and TwMediaController handles the controls and a spinner for
 * choosing a link. Each play variant releases any current player, and preparePlayer then builds a
 * new one for links[linkIndex], using an HLS or extractor renderer builder, and seeks it to the
 * saved position. State changes from the player drive the controller, the registered
 * PlayerCallbacks and the analytics for startup delay and idle errors. Fullscreen resizes the root
 * view and changes orientation, and the ad methods show link and skip controls inside the same
 * root.
 */
package net.jalvatec.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.metadata.GeobMetadata;
import com.google.android.exoplayer.metadata.PrivMetadata;
import com.google.android.exoplayer.metadata.TxxxMetadata;
import com.google.android.exoplayer.util.DebugTextViewHelper;
import com.google.android.exoplayer.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jalvatec.R;
import net.jalvatec.TwAnalytics;
import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;
import net.jalvatec.adapters.TwArrayAdapter;
import net.jalvatec.dialogs.OnDialogSubmitCallback;
import net.jalvatec.models.Link;
import net.jalvatec.webservices.GeneralApis;

public class TwVideoPlayer
        implements SurfaceHolder.Callback, AdapterView.OnItemSelectedListener, AudioCapabilitiesReceiver.Listener,
        TwExoPlayer.Listener, TwExoPlayer.Id3MetadataListener, VideoPlayer {
    private static final String TAG = "PlayerActivity";
    /**
     * Callbacks are notified on STATE_ENDED through onCompleted and on STATE_IDLE through onError;
     * duplicates are not filtered, so a callback added twice fires twice.
     */
    private final List<PlayerCallback> mVideoPlayerCallbacks = new ArrayList<>(1);
    /**
     * Must be set through setVideoPath or play(List) before any play call, because
     * getRendererBuilder and the spinner read it without a null check.
     */
    private List<Link> playerLinks;
    private ViewGroup rootView;
    private View shutterView;
    private AspectRatioFrameLayout videoFrame;
    private SurfaceView surfaceView;
    private TextView debugInfoTextView;
    private TwMediaController mediaController;
    private ActionBar mActionBar;

    private TwExoPlayer player;
    private TwExoPlayerEventLogger eventLogger;

    /**
     * Assigned as a side effect of getRendererBuilder: 2 for HLS, 3 for the extractor path.
     */
    private int contentType;
    private int linkIndex;

    private boolean showDebugInfo;
    /**
     * Set when a player is created and again by onError, so the next preparePlayer call runs
     * prepare() on the existing player.
     */
    private boolean playerNeedsPrepare;

    /**
     * In the shown code, 1, 2 and 4 pick the Live, VoD and Ads analytics labels, and 3 forces the
     * extractor builder and suppresses analytics; every type except 1 seeks to the saved position.
     */
    private int mPlayerType;

    /**
     * The root's layout size saved on entering fullscreen and restored on leaving it; it is
     * recaptured only while either stored value is below 1.
     */
    int height = 0, width = 0;
    /**
     * Last ratio computed in onVideoSizeChanged; it is reapplied when fullscreen ends, because
     * fullscreen sets the frame ratio to 0.
     */
    float aspectRatio = 0;

    /**
     * Written by releasePlayer and used as the seek target for the next player;
     * play(playWhenReady, false) resets it to 0.
     */
    private long playerPosition;

    private boolean isFullScreen = false;

    private DebugTextViewHelper debugViewHelper;
    private TwArrayAdapter linksSpAdapter;
    private Activity mContext;
    private boolean enableFullscreen = true;

    private int mFixedOrientation;
    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    private int playbackState;
    private boolean showController = false;
    /**
     * The first selection event after construction, or after setPlayerType(int, boolean), is
     * ignored; only later events switch links.
     */
    private boolean flag = false;
    /**
     * Limits the startup-delay report to one per link; a spinner switch clears it, and
     * setPlayerType(int, true) sets it to skip reporting.
     */
    private boolean readyFlag = false;
    /**
     * Limits the idle-error report to one per preparation; STATE_PREPARING clears it again.
     */
    private boolean idleFlag = false;
    private int controllerResId;
    private boolean startFullScreen = false;
    /**
     * Timestamp taken at STATE_PREPARING; STATE_READY subtracts it to get the startup delay.
     */
    private long startTime;

    public TwVideoPlayer(Activity context, ViewGroup root, int fixedOrientation, boolean showDebug) {
        // Defaults the player type to 2.
        this(context, root, fixedOrientation, showDebug, 2);
    }

    /**
     * The root must contain shutter, video_frame and surface_view, and the surface view's
     * grandparent later becomes the controller's anchor. The audio receiver registered here stays
     * registered until destroy().
     */
    public TwVideoPlayer(Activity context, ViewGroup root, int fixedOrientation, boolean showDebug, int playerType) {
        // View
        rootView = root;
        mContext = context;
        mPlayerType = playerType;
        showDebugInfo = showDebug;

        // With any other Activity mActionBar stays null, and toggleFullScreen skips showing and
        // hiding it.
        if (context instanceof AppCompatActivity) {
            mActionBar = ((AppCompatActivity) context).getSupportActionBar();
        }
        mFixedOrientation = fixedOrientation;

        shutterView = root.findViewById(R.id.shutter);


        videoFrame = (AspectRatioFrameLayout) root.findViewById(R.id.video_frame);
        surfaceView = (SurfaceView) root.findViewById(R.id.surface_view);
        // Lets surfaceCreated and surfaceDestroyed attach the player to the surface and detach it.
        surfaceView.getHolder().addCallback(this);

        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(mContext, this);
        audioCapabilitiesReceiver.register();
    }

    private String getCurrentLinkServer() {
        String server;
        if (playerLinks == null || playerLinks.size() == 0) {
            server = "NONE";
        } else {
            server = playerLinks.get(linkIndex).URL;
            int idx = server.indexOf("?");
            if (idx != -1) {
                server = server.substring(0, idx);
            }
        }
        return server;
    }

    // Internal methods

    private TwExoPlayer.RendererBuilder getRendererBuilder() {
        String userAgent = Util.getUserAgent(mContext, "TwPlayer");
        // 2: HLS for .m3u8 links (except player type 3), 3: everything else through the extractor
        switch (contentType = (playerLinks.get(linkIndex).URL.indexOf(".m3u8") == -1) || mPlayerType == 3 ? 3 : 2) {
            case 3:
                return new TwExoPlayerExtractorRendererBuilder(mContext, userAgent, Uri.parse(playerLinks.get(linkIndex).URL));
            case 2:
                return new TwExoPlayerHlsRendererBuilder(mContext, userAgent, playerLinks.get(linkIndex).URL);
            default:
                throw new IllegalStateException("Unsupported type: " + contentType);
        }
    }

    private String getSummaryLink() {
        String link = getCurrentLinkServer();
        if (!link.equals("NONE")) {
            int pathIdx = link.indexOf("/", 8);
            return pathIdx == -1 ? "" : link.substring(pathIdx);
        } else {
            return null;
        }
    }

    /**
     * Builds a player and its listeners only when none exists; otherwise it only re-prepares if
     * needed, reattaches the surface and applies playWhenReady.
     */
    private void preparePlayer(boolean playWhenReady) {
        if (player == null) {
            player = new TwExoPlayer(getRendererBuilder());
            player.addListener(this);
            // Live streams (type 1) start at the stream's default position instead of the saved
            // one.
            if (mPlayerType != 1) player.seekTo(playerPosition);
            playerNeedsPrepare = true;
            // The controller is created and anchored only on the first player; later players reuse
            // it and put it into its buffering state.
            if (mediaController == null) {
                // Depends on the layout nesting: the controller attaches to the surface view's
                // grandparent.
                ViewGroup anchorView = (ViewGroup) surfaceView.getParent().getParent();
                mediaController = new TwMediaController(mContext);
                mediaController.setMediaPlayer(this);
                mediaController.setEnableFullscreen(enableFullscreen);
                mediaController.setAnchorView(anchorView);
                mediaController.setEnabled(true);
                if (showDebugInfo) renderDebugTextView();
            } else {
                mediaController.onBuffering();
                if (showDebugInfo) renderDebugTextView();
            }
            mediaController.show();

            // Hides the initial progress indicator as soon as any player exists.
            rootView.findViewById(R.id.initial_progress).setVisibility(View.GONE);

            // The spinner is built only once here; setVideoPath rebuilds it after that.
            if (linksSpAdapter == null) {
                renderLinksSpinner();
            }
            // Each player gets a fresh logger session, which releasePlayer ends.
            eventLogger = new TwExoPlayerEventLogger();
            eventLogger.startSession();
            player.addListener(eventLogger);
            player.setInfoListener(eventLogger);
            player.setInternalErrorListener(eventLogger);
        }
        // Runs on a newly built player, or on an existing one after onError, so a later play or
        // prepare call retries the failed media.
        if (playerNeedsPrepare) {
            player.prepare();
            playerNeedsPrepare = false;
        }
        // surfaceCreated also sets the surface if the surface appears after this call.
        player.setSurface(surfaceView.getHolder().getSurface());
        player.setPlayWhenReady(playWhenReady);
    }

    /**
     * Saves the position before release so the next preparePlayer can seek back to it; the debug
     * helper stops before the player it polls goes away.
     */
    private void releasePlayer() {
        if (player != null) {
            if (mediaController != null) mediaController.hide(true);
            if (showDebugInfo) {
                if (debugViewHelper != null) {
                    debugViewHelper.stop();
                    debugViewHelper = null;
                }
            }
            playerPosition = player.getCurrentPosition();
            player.release();
            player = null;
            eventLogger.endSession();
            eventLogger = null;
        }
    }

    /**
     * The helper polls the current player into the controller's debug view; this needs
     * mediaController, so it runs only after the controller exists.
     */
    private void renderDebugTextView() {
        debugInfoTextView = mediaController.getDebugTextView();
        debugViewHelper = new DebugTextViewHelper(player, debugInfoTextView);
        debugViewHelper.start();
    }

    /**
     * Builds a spinner only when there are two or more links and the controller exists; otherwise
     * linksSpAdapter stays null and preparePlayer tries again on the next player.
     */
    private void renderLinksSpinner() {
        if (playerLinks.size() > 1) {
            if (mediaController != null) {
                Spinner sp = mediaController.getLinkSpinnerView();
                String[] spinnerItem = new String[playerLinks.size()];
                for (int i = 0; i < playerLinks.size(); i++) {
                    spinnerItem[i] = playerLinks.get(i).toString();
                }
                // The adapter is told linkIndex so it can mark the active link.
                linksSpAdapter = new TwArrayAdapter(mContext, R.layout.channel_link_list_item, spinnerItem, linkIndex);
                sp.setAdapter(linksSpAdapter);
                sp.setOnItemSelectedListener(this);
            }
        }
    }

    @Override
    public void addPlayerCallback(PlayerCallback callback) {
        mVideoPlayerCallbacks.add(callback);
    }

    // Activity input
    public boolean backPressed() {
        if (isFullScreen) {
            try {
                toggleFullScreen();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Also true before the first play, because a player exists only between preparePlayer and
     * releasePlayer.
     */
    public boolean isDestroyed() {
        return player == null;

    }

    /**
     * An IllegalArgumentException from unregistering is caught, so the player is released either
     * way.
     */
    public void destroy() {
        try {
            audioCapabilitiesReceiver.unregister();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        releasePlayer();
    }

    public void fullScreen() {
        if (!isFullScreen) {
            toggleFullScreen();
        }
    }

    /**
     * Reads player directly without the isDestroyed guard used by the other getters, so call it
     * only while a player exists.
     */
    public int getBufferPercentage() {
        return player.getBufferedPercentage();
    }

    @Override
    public long getCurrentPosition() {
        return isDestroyed() ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return isDestroyed() ? 0 : player.getDuration();
    }

    @Override
    public int getPlayerType() {
        return mPlayerType;
    }

    public boolean isEnded() {
        // playbackState is the last state seen by onStateChanged; the isDestroyed guard stops a
        // stale value from counting after release.
        return !isDestroyed() && playbackState == ExoPlayer.STATE_ENDED;
    }

    public boolean isIdle() {
        return !isDestroyed() && playbackState == ExoPlayer.STATE_IDLE;
    }

    public boolean isPlaying() {
        // Needs STATE_READY and also the player control reporting playback; a player that is ready
        // but paused returns false.
        return !isDestroyed() && playbackState == ExoPlayer.STATE_READY && player.getPlayerControl().isPlaying();
    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        if (player == null) {
            return;
        }
        boolean backgrounded = player.getBackgrounded();
        boolean playWhenReady = player.getPlayWhenReady();
        releasePlayer();
        preparePlayer(playWhenReady);
        player.setBackgrounded(backgrounded);
    }

    @Override
    public void onError(Exception e) {
        Log.e(TAG, "onError player : " + e.getMessage());
        if (e instanceof UnsupportedDrmException) {
            // DRM failures get no special handling.
        } else if (e.getMessage() != null && e.getMessage().contains("MediaCodecTrackRenderer")) {
            if (playerLinks.size() > 0) {
                if (linkIndex == 0) {
                    // Changing the selection fires onItemSelected, which switches links and
                    // restarts playback once the first event has already been consumed.
                    mediaController.getLinkSpinnerView().setSelection(1);
                }
            }
        } else if (e.getMessage() != null && (e.getMessage().contains("IllegalStateException") || e.getMessage().contains("variants"))) {
            OnDialogSubmitCallback callback = new OnDialogSubmitCallback() {
                @Override
                public void onDialogSubmit() {
                    Utils.playWithMxPlayer(mContext, playerLinks.get(linkIndex));
                }
            };
            if (mContext instanceof AppCompatActivity) {
                UtilsUi.showSimpleDialog(((AppCompatActivity) mContext).getSupportFragmentManager(),
                        mContext.getString(R.string.incompatible_decoding),
                        mContext.getString(R.string.incompatible_decoding_message),
                        1, callback);
            } else {
                Utils.playWithMxPlayer(mContext, playerLinks.get(linkIndex));
            }
        }
        // The next preparePlayer call on this player runs prepare() again.
        playerNeedsPrepare = true;
    }

    @Override
    public void onId3Metadata(Map<String, Object> metadata) {
        for (Map.Entry<String, Object> entry : metadata.entrySet()) {
            if (TxxxMetadata.TYPE.equals(entry.getKey())) {
                TxxxMetadata txxxMetadata = (TxxxMetadata) entry.getValue();
                Log.i(TAG, String.format("ID3 TimedMetadata %s: description=%s, value=%s",
                        TxxxMetadata.TYPE, txxxMetadata.description, txxxMetadata.value));
            } else if (PrivMetadata.TYPE.equals(entry.getKey())) {
                PrivMetadata privMetadata = (PrivMetadata) entry.getValue();
                Log.i(TAG, String.format("ID3 TimedMetadata %s: owner=%s",
                        PrivMetadata.TYPE, privMetadata.owner));
            } else if (GeobMetadata.TYPE.equals(entry.getKey())) {
                GeobMetadata geobMetadata = (GeobMetadata) entry.getValue();
                Log.i(TAG, String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
                        GeobMetadata.TYPE, geobMetadata.mimeType, geobMetadata.filename,
                        geobMetadata.description));
            } else {
                Log.i(TAG, String.format("ID3 TimedMetadata %s", entry.getKey()));
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
        if (index < playerLinks.size()) {
            if (!flag) {
                flag = true;
            } else {
                linkIndex = index;
                linksSpAdapter.setSelectedIndex(linkIndex);
                linksSpAdapter.notifyDataSetChanged();
                readyFlag = false;
                play(true, true);
            }
        }
    }

    /**
     * AdapterView.OnItemSelectedListener implementation
     */

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Do nothing.
    }

    // TwExoPlayer.Listener implementation

    @Override
    public void onStateChanged(boolean playWhenReady, int state) {
        // Cached for isEnded, isIdle and isPlaying.
        this.playbackState = state;
        String text = "playWhenReady=" + playWhenReady + ", playbackState=";
        String linkServer = getCurrentLinkServer();
        String server;
        if (linkServer.equals("NONE")) {
            server = "NONE";
        } else {
            int hostStart = linkServer.indexOf("://") + 3;
            server = linkServer.substring(hostStart, linkServer.indexOf(".", hostStart));
        }
        String errorAction = "";
        final int pathStart = linkServer.indexOf("/", 8);
        final String source = linkServer.equals("NONE") ? null : pathStart == -1 ? linkServer : linkServer.substring(0, pathStart);
        String link = getSummaryLink();
        switch (state) {
            case ExoPlayer.STATE_BUFFERING:
                text += "buffering";
                mediaController.onBuffering();
                break;
            case ExoPlayer.STATE_ENDED:
                text += "ended";
                for (PlayerCallback callback : mVideoPlayerCallbacks) {
                    callback.onCompleted();
                }
                mediaController.onEnding();
                break;
            case ExoPlayer.STATE_IDLE:
                text += "idle";
                // Reports at most once per preparation and never for type 3; a type outside 1, 2
                // and 4 reports with an empty action. Callbacks and the controller are told about
                // every idle state.
                if (!idleFlag && mPlayerType != 3) {
                    idleFlag = true;
                    switch (mPlayerType) {
                        case 1:
                            errorAction = "Error-Live";
                            break;
                        case 2:
                            errorAction = "Error-VoD";
                            break;
                        case 4:
                            errorAction = "Error-Ads";
                            break;
                    }
                    TwAnalytics.sendEvent(errorAction, server, linkServer);
                    TwAnalytics.playEvent(errorAction, source, link, -1);
                }
                for (PlayerCallback callback : mVideoPlayerCallbacks) {
                    callback.onError();
                }
                mediaController.onIdle();
                break;
            case ExoPlayer.STATE_PREPARING:
                // Starts the startup timer and re-arms the idle report for this preparation.
                startTime = System.currentTimeMillis();
                idleFlag = false;
                text += "preparing";
                mediaController.onPreparing();
                break;
            case ExoPlayer.STATE_READY:
                text += "ready";
                // Types 3 and 4 skip this. Only a delay between 2 and 14999 ms is sent; for
                // example, ready 3200 ms after preparing sends 3200.
                if (!readyFlag && mPlayerType != 3 && mPlayerType != 4) {
                    readyFlag = true;
                    switch (mPlayerType) {
                        case 1:
                            errorAction = "StartupDelay-Live";
                            break;
                        case 2:
                            errorAction = "StartupDelay-VoD";
                            break;
                    }
                    long delta = System.currentTimeMillis() - startTime;
                    if (delta > 1 && delta < 15000) {
                        TwAnalytics.sendEvent(errorAction, server, linkServer, delta);
                        TwAnalytics.playEvent(errorAction, source, link, delta);
                    }
                }
                mediaController.onReady();
                break;
            default:
                text += "unknown";
                break;
        }
        if (showDebugInfo) {
            // The view is set only when renderDebugTextView has run, which also depends on
            // showDebugInfo.
            debugInfoTextView.setText(text);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        shutterView.setVisibility(View.GONE);
        aspectRatio = width * pixelWidthHeightRatio / height;
        if (!isFullScreen) videoFrame.setAspectRatio(height == 0 ? 1 : aspectRatio);
        if (startFullScreen) fullScreen();
    }

    @Override
    public void pause() {
        if (!isDestroyed()) player.getPlayerControl().pause();
    }

    /**
     * Usage
     */

    public void play() {
        play(true);
    }

    /**
     * Does not reset playerPosition; to start a new list from the beginning, use
     * play(playWhenReady, false).
     */
    public void play(List<Link> list) {
        setVideoPath(list);
        play();
    }

    public void play(Link link) {
        List<Link> list = new ArrayList<>();
        list.add(link);
        play(list);
    }

    @Override
    public void play(boolean playWhenReady) {
        if (player != null) releasePlayer();
        preparePlayer(playWhenReady);
    }

    @Override
    public void play(boolean playWhenReady, boolean fromSelf) {
        // false starts the new player at 0; true resumes at the position saved during release.
        if (!fromSelf) playerPosition = 0;
        play(playWhenReady);
    }

    public void replay() {
        // Seeks to 0 and restarts through the player control; does nothing without a player.
        if (!isDestroyed()) {
            player.seekTo(0);
            resume();
        }
    }

    public void resume() {
        if (player != null) {
            player.getPlayerControl().start();
        }
    }

    @Override
    public void seekTo(long pos) {
        if (!isDestroyed()) player.seekTo(pos);
    }

    @Override
    public void setAdClickOptions(final String link, final List<String> clickTracking, final View.OnClickListener onLinkOpenListener) {
        if (link != null && !link.equals("")) {
            rootView.findViewById(R.id.ad_link).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ad_link).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLinkOpenListener.onClick(null);
                    Utils.goToPage(mContext, link);
                    if (clickTracking != null && clickTracking.size() != 0) {
                        for (String url : clickTracking) {
                            new GeneralApis().call(mContext, url);
                        }
                    }
                    TwAnalytics.sendEvent("Actions", "Ads-Open", link, -1L);
                    TwAnalytics.clickEvent(link, "Ads");
                }
            });
        } else
            rootView.findViewById(R.id.ad_link).setVisibility(View.GONE);
    }

    @Override
    public void setAdSkipOptions(double skipTime, final String assetKey, final View.OnClickListener onSkipOpenListener) {
        // A negative skipTime hides ad_skip. Otherwise a timer of skipTime s + 200 ms ticks each
        // second and shows whole seconds remaining, with skipping disabled; for example, 5 s runs
        // 5200 ms and shows 5 first. onFinish enables the click, and every call starts a new
        // timer.
        if (skipTime >= 0) {
            rootView.findViewById(R.id.ad_skip).setVisibility(View.VISIBLE);

            new CountDownTimer((long) (skipTime * 1000) + 200, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    ((TextView) rootView.findViewById(R.id.skip_text)).setText(String.format(mContext.getString(R.string.skip_remaining_time), String.valueOf(millisUntilFinished / 1000)));
                    rootView.findViewById(R.id.ad_skip).setOnClickListener(null);
                }

                @Override
                public void onFinish() {
                    ((TextView) rootView.findViewById(R.id.skip_text)).setText(mContext.getString(R.string.ads_skip));
                    rootView.findViewById(R.id.ad_skip).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onSkipOpenListener != null) onSkipOpenListener.onClick(null);
                            if (assetKey != null) {
                                new GeneralApis().call(mContext, assetKey);
                            }
                        }
                    });
                }
            }.start();
        } else rootView.findViewById(R.id.ad_skip).setVisibility(View.GONE);
    }

    @Override
    public void setController(int id) {
    }

    public void setEnableFullscreen(boolean enableFullscreen) {
        this.enableFullscreen = enableFullscreen;
    }

    @Override
    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    @Override
    public void setPlayerType(int playerType, boolean startFromSelf) {
        mPlayerType = playerType;
        readyFlag = startFromSelf;
        flag = false;
    }

    @Override
    public void setShowController(boolean showController) {
        this.showController = showController;
        // Applied immediately only if a controller exists; a controller created later does not
        // receive this value here.
        if (mediaController != null) {
            mediaController.setShowController(showController);
        }
    }

    public void setStartFullScreen(boolean startFullScreen) {
        this.startFullScreen = startFullScreen;
    }

    @Override
    public void setVideoPath(String VideoPath) {
        List<Link> list = new ArrayList<>();
        list.add(new Link(VideoPath));
        setVideoPath(list);
    }

    @Override
    public void setVideoPath(List<Link> list) {
        playerLinks = list;
        if (linksSpAdapter != null) {
            linkIndex = 0;
            renderLinksSpinner();
        }
    }

    @Override
    public void stop() {
        pause();
    }

    // SurfaceHolder.Callback implementation

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Do nothing.
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Reattaches a surface that is recreated while a player exists.
        if (player != null) {
            player.setSurface(surfaceHolder.getSurface());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Detaches the player before the holder's surface is destroyed.
        if (player != null) {
            player.blockingClearSurface();
        }
    }

    public void toggleFullScreen() {
        // Entering fullscreen saves the layout size, fills the parent, requests sensor landscape,
        // hides the action bar and sets ratio 0. Leaving restores all of these, and the final
        // orientation is mFixedOrientation, or sensor when it is -1.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (isFullScreen) {
            if (mActionBar != null) {
                mActionBar.show();
            }
            layoutParams.width = width;
            layoutParams.height = height;
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Portrait is requested first, then replaced by the fixed orientation, or by sensor
            // when mFixedOrientation is -1.
            mContext.setRequestedOrientation(mFixedOrientation == -1 ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : mFixedOrientation);
            isFullScreen = false;
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoFrame.setAspectRatio(aspectRatio);
        } else {
            if (mActionBar != null) {
                mActionBar.hide();
            }
            // Captures the embedded size only while no valid size is stored, so the first size
            // saved is the one restored on exit.
            if (width < 1 || height < 1) {
                width = layoutParams.width;
                height = layoutParams.height;
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            isFullScreen = true;
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            videoFrame.setAspectRatio(0);
        }
    }
}
