/*
 * Hosts a MediaPlayerFragment that plays one remote video whose URL, image URL, title and duration
 * come from the launching Intent's extras. onCreate reads the extras, finds the fragment in the
 * layout and registers a callback that reacts only to fullscreen changes. It then builds a
 * PlaybackItem with auto-play and an ended playback mode and hands it to the fragment 500 ms later
 * through a Handler. Entering fullscreen hides the system bars and forces landscape orientation.
 */
package net.jalvatec.archive;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.twplayer.player.model.mode.PlaybackMode.PlaybackEndedMode;
import net.jalvatec.twplayer.player.view.MediaPlayerFragment;
import net.jalvatec.twplayer.player.view.PlaybackItem;

import core.app.base.FragmentHost;

public class ArchivePlayerActivity extends FragmentHost {

    private MediaPlayerFragment mediaPlayerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive_player);
        String videoUrl = getIntent().getStringExtra("video_url");
        String videoImageUrl = getIntent().getStringExtra("video_image_url");

        String videoTitle = getIntent().getStringExtra("video_title");
        // A missing duration extra defaults to 0.
        long videoDuration = getIntent().getLongExtra("video_duration", 0);

        // The fragment is declared in activity_archive_player, so it exists right after
        // setContentView; the cast assumes that id holds a MediaPlayerFragment.
        mediaPlayerFragment = (MediaPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.mediaPlayerFragment);
        mediaPlayerFragment.setListener(new MediaPlayerFragment.PlayerCallback() {
            @Override
            public void onPlaybackStateChanged(MediaPlayerFragment.PlaybackState state) {

            }

            @Override
            public void onPositionChanged(long position) {

            }

            @Override
            public void onLiveTimeShift(boolean isLive) {

            }

            @Override
            public void onFullscreenChanged(boolean isFullscreen) {
                // Only entering fullscreen is handled; leaving it does not restore the orientation
                // or the system bars.
                if (isFullscreen) lockLandscape();
            }

            @Override
            public void onPictureInPictureChanged(boolean isPictureInPicture) {

            }

            @Override
            public void onAdSelected(String adType, List<String> trackingUrl) {

            }

            @Override
            public void onAdUrlSelected(String adUrl) {

            }
        });
        PlaybackItem config = buildPlayerConfig(videoTitle, videoImageUrl, videoUrl, videoDuration);
        // The no-argument Handler binds to the looper of the thread running onCreate, so
        // startPlayback runs on that thread 500 ms later rather than at once.
        new Handler().postDelayed(()->{
            startPlayback(config);
        },500);

    }

    private PlaybackItem buildPlayerConfig(String videoTitle, String videoImageUrl, String videoUrl, long videoDuration) {
        PlaybackItem.MediaItem mediaItem = createMediaItem(videoTitle, videoImageUrl, videoUrl, videoDuration);
        PlaybackItem.Builder currentItemBuilder = new PlaybackItem.Builder();
        currentItemBuilder.setPlaybackMode(new PlaybackEndedMode());
        currentItemBuilder.setAutoPlay(true);
        currentItemBuilder.setMediaItem(mediaItem);
        return currentItemBuilder.build();
    }

    /**
     * Wraps the four values in a PlaybackMedia and marks the item as a REMOTE source, passing null
     * as the third MediaItem argument.
     */
    private PlaybackItem.MediaItem createMediaItem(String videoTitle, String videoImageUrl, String videoUrl, long videoDuration) {
        PlaybackItem.PlaybackMedia playbackMedia =
                new PlaybackItem.PlaybackMedia(videoTitle, videoImageUrl, videoUrl, videoDuration);
        return new PlaybackItem.MediaItem(PlaybackItem.MediaItem.SourceType.REMOTE, playbackMedia, null);
    }

    private void lockLandscape() {
        UiHelper.hideSystemBars(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void startPlayback(PlaybackItem currentItem) {
        mediaPlayerFragment.loadSource(currentItem);
    }


}
