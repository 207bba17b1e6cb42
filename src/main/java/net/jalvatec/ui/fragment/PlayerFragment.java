/*
 * Hosts the video player view and connects it to a PlayerFragmentPresenter. onCreateView binds the
 * views and creates a presenter tied to the view lifecycle, and the public play, pause, resume and
 * stop methods forward to that presenter, so they depend on onCreateView having run. The presenter
 * calls back through the PlayerFragmentView methods to request or abandon audio focus, switch
 * between the debug and minimize overlays, and open the debug dialog. In picture-in-picture mode a
 * broadcast receiver turns play and pause intents into player commands. It is unregistered when
 * that mode ends or in onDestroy.
 */
package net.jalvatec.ui.fragment;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jalvatec.R;
import net.jalvatec.data.entity.PlayableEntity;
import net.jalvatec.data.entity.LinkEntity;
import net.jalvatec.infrastructure.adapter.DebugModeItemAdapter;
import net.jalvatec.infrastructure.helper.PlaybackHelper;
import net.jalvatec.player.fragment.PlayerFragmentPresenter;
import net.jalvatec.player.fragment.PlayerFragmentView;
import net.jalvatec.player.player.TwPlayer;

public class PlayerFragment extends BaseFragment implements PlayerFragmentView {
    private static final String TAG = "PlayerFragment";

    /**
     * A new presenter is created in every onCreateView and registered with that view's lifecycle,
     * so a recreated view gets a fresh presenter bound to its new TwPlayer.
     */
    private PlayerFragmentPresenter presenter;

    @BindView(R.id.video_player_view)
    TwPlayer mTwPlayer;
    @BindView(R.id.debug_mode_fl)
    FrameLayout mDebugModeFl;
    @BindView(R.id.minimize_mode_fl)
    FrameLayout mMinimizeModeFl;

    private AudioManager audioManager;
    private AudioFocusRequest audioFocusRequest;
    /**
     * Records whether mediaControlReceiver is registered, so onDestroy unregisters it only when
     * needed.
     */
    private boolean mediaControlReceiverRegistered;

    /**
     * Only intents with the action media_control, in any letter case, are handled. control_type 1
     * plays and 2 pauses. A missing extra defaults to 0 and, like any other value, is ignored.
     */
    private BroadcastReceiver mediaControlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !intent.getAction().equalsIgnoreCase("media_control")) {
                return;
            }

            int controlType = intent.getIntExtra("control_type", 0);
            switch (controlType) {
                case 1:
                    mTwPlayer.getPresenter().play();
                    break;
                case 2:
                    mTwPlayer.getPresenter().pause();
                    break;
            }
        }
    };

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.d(TAG, "onAudioFocusChange:");
            switch (focusChange) {
                // A transient loss that allows ducking is ignored, so playback continues. Full
                // gain goes to onAudioFocusGained, and every other change, such as a permanent or
                // a plain transient loss, is reported as lost.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    presenter.onAudioFocusGained();
                    break;
                default:
                    presenter.onAudioFocusLost();
                    break;
            }
        }
    };

    @Override
    public void onPlaybackReady() {
    }

    @Override
    public void onPlaybackEnded() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fr_video, container, false);
        ButterKnife.bind(this, v);

        // The presenter needs the bound mTwPlayer, so it must be built after ButterKnife.bind.
        // Observing the view lifecycle owner rather than the fragment ties the presenter to this
        // view instance.
        presenter = new PlayerFragmentPresenter(this, mTwPlayer);
        getViewLifecycleOwner().getLifecycle().addObserver(presenter);

        return v;
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // Entering picture-in-picture shows the player controls and starts listening for
        // media_control broadcasts; leaving it hides the controls and unregisters the receiver.
        if (isInPictureInPictureMode) {
            presenter.showPlayerControls();
            getActivity().registerReceiver(mediaControlReceiver, new IntentFilter("media_control"));
            mediaControlReceiverRegistered = true;
        } else {
            presenter.hidePlayerControls();
            getActivity().unregisterReceiver(mediaControlReceiver);
            mediaControlReceiverRegistered = false;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public void requestAudioFocus() {
        if (getActivity() == null) {
            return;
        }

        // The focus request is rebuilt on every call and kept in a field, so abandonAudioFocus
        // releases that same request.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        AudioAttributes mPlaybackAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build();
        // AUDIOFOCUS_GAIN asks for long-term focus, and later focus changes are delivered to
        // audioFocusListener.
        audioFocusRequest =
                new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setOnAudioFocusChangeListener(audioFocusListener)
                        .setAudioAttributes(mPlaybackAttributes)
                        .build();
        audioManager.requestAudioFocus(audioFocusRequest);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public void abandonAudioFocus() {
        // A null audioManager means focus was never requested, because requestAudioFocus sets it
        // just before building the request.
        if (audioManager == null) {
            return;
        }

        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public void playChannel(PlayableEntity channel) {
        // The call is ignored when the fragment is detached or the channel is null, since the
        // presenter takes the activity as its context.
        if (getActivity() == null || !isAdded() || channel == null) {
            return;
        }

        presenter.playEntity(getActivity(), channel);
    }

    public void playVideo(LinkEntity link) {
        presenter.selectLink(link);
    }

    public void playCurrentItem() {
        // Takes the link the presenter reports as popped and passes it straight to selectLink.
        LinkEntity link = presenter.getPoppedEntity();
        playVideo(link);
    }

    public void pausePlayback() {
        // Only asks the presenter to clear its popped entity.
        presenter.clearPoppedEntity();
    }

    public void resumePlayback() {
        presenter.resetPlayerState();
    }

    public void stopPlayback() {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        // Stops the presenter's playback first, then records through the PlaybackHelper singleton
        // that nothing is playing.
        presenter.stopPlayback();
        PlaybackHelper.getInstance().setPlaying(false);
    }

    @OnClick
    public void onDebugModeViewClicked() {
        presenter.showDebugInfo();
    }

    @Override
    public void showDebugModeView() {
        // The two overlays are mutually exclusive. Each show method hides the other overlay before
        // revealing its own, then invalidates the player so it redraws.
        mMinimizeModeFl.setVisibility(View.GONE);
        mDebugModeFl.setVisibility(View.VISIBLE);
        mTwPlayer.invalidate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, shows the enter-fullscreen
        // control.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //app has entered landscape mode
            mTwPlayer.showExitFullscreen();
        } else {
            //app has exited full-screen
            mTwPlayer.showEnterFullscreen();
        }
    }

    @Override
    public void showMinimizeModeView() {
        mDebugModeFl.setVisibility(View.GONE);
        mMinimizeModeFl.setVisibility(View.VISIBLE);
        mTwPlayer.invalidate();
    }

    @Override
    public void showDebugDialog(DebugModeItemAdapter adapter) {
        // The layout is inflated with a null parent because the dialog provides its own container.
        // A new dialog and layout manager are built on every call.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_debug_mode, null);

        AlertDialog debugMode = new AlertDialog.Builder(getContext()).create();
        debugMode.setView(dialogView);

        RecyclerView rv = dialogView.findViewById(R.id.debug_mode_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv.setHasFixedSize(true);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);

        debugMode.show();
    }

    @Override
    public Context getPlayerContext() {
        // Returns null once the fragment is detached, so callers must check the result.
        if (getActivity() != null) {
            return getActivity();
        }

        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag keeps this from unregistering a receiver that was never registered, which would
        // throw.
        if (mediaControlReceiverRegistered && getActivity() != null) {
            getActivity().unregisterReceiver(mediaControlReceiver);
            mediaControlReceiverRegistered = false;
        }
        // Playback stops whenever the fragment is destroyed, even once it is no longer added.
        if (presenter != null) {
            presenter.stopPlayback();
            PlaybackHelper.getInstance().setPlaying(false);
        }
    }
}
