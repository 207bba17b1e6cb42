/*
 * Adapts a single VideoPlayer so it can play both content and IMA ads, exposing a VideoAdPlayer
 * and a ContentProgressProvider that are built only by init(), so init() must run before their
 * getters return non-null. The mIsAdDisplayed flag is shared state: loadAd and playAd set it,
 * resumeContentAfterAdPlayback clears it, and it decides whether player events go to the IMA ad
 * callbacks or count toward content completion. Content position is saved before an ad and
 * restored when content resumes.
 */
package net.jalvatec.player;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.models.Link;

public class TwVideoPlayerWithAdPlayback {
  /**
   * IMA listeners registered through addCallback; every ad-mode player event is fanned out to each
   * entry in insertion order.
   */
  private final List<VideoAdPlayer.VideoAdPlayerCallback> mAdCallbacks =
          new ArrayList<VideoAdPlayer.VideoAdPlayerCallback>(1);
  private ViewGroup mAdUiContainer;
  private String mAdTagUrl;
  private boolean mIsAdDisplayed;
  private VideoPlayer mVideoPlayer;
  private TwVideoAdPlayer mVideoAdPlayer;
  private ContentProgressProvider mContentProgressProvider;
  private List<Link> mContentVideoUrl;
  /**
   * Content position captured by savePosition; restorePosition seeks to it and resets it to 0, so
   * a value of 0 also means no saved position.
   */
  private long mSavedVideoPosition;
  private boolean mIsContentComplete;
  private OnContentCompleteListener mOnContentCompleteListener;
  private int mPlayerType;
  private Context mContext;

  public interface OnContentCompleteListener {
    public void onContentComplete();
  }

  /**
   * Wrapper for playing ads via the VideoPlayer.
   * @param context The activity context the video player is running in.
   * @param videoPlayer The video player instance that will play the ads.
   */
  public TwVideoPlayerWithAdPlayback(Context context, VideoPlayer videoPlayer, ViewGroup adUiContainer) {
    mContext = context;
    mVideoPlayer = videoPlayer;
    mAdUiContainer = adUiContainer;

  }

  public String getAdTagUrl() { return mAdTagUrl; }
  public ViewGroup getAdUiContainer() { return mAdUiContainer; }
  public ContentProgressProvider getContentProgressProvider() {
    return mContentProgressProvider;
  }
  public boolean getIsAdDisplayed() { return mIsAdDisplayed; }
  public TwVideoAdPlayer getVideoAdPlayer() { return mVideoAdPlayer; }

  public void init() {
    mIsAdDisplayed = false;
    mSavedVideoPosition = 0;
    mIsContentComplete = false;
    // Remembered so the content player type can be restored after playAd switches the player to
    // PLAYER_TYPE_ADS.
    mPlayerType = mVideoPlayer.getPlayerType();

    mVideoAdPlayer = new TwVideoAdPlayer() {
      @Override public void addCallback(VideoAdPlayerCallback callback) {
        mAdCallbacks.add(callback);
      }

      @Override public VideoProgressUpdate getAdProgress() {
        // Reports not ready while content plays or while duration is unknown, for example a
        // duration of 0 before the ad media has loaded.
        if (!mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
          return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(),
                mVideoPlayer.getDuration());
      }

      @Override public void loadAd(String mediaUri) {
        mIsAdDisplayed = true;
        mVideoPlayer.setVideoPath(mediaUri);
      }

      @Override public void pauseAd() {
        mVideoPlayer.pause();
      }

      @Override public void playAd() {
        mIsAdDisplayed = true;
        mVideoPlayer.play();
        // The ads type stays set until resumeContentAfterAdPlayback restores mPlayerType.
        mVideoPlayer.setPlayerType(VideoPlayer.PLAYER_TYPE_ADS);
        mVideoPlayer.setShowController(false);
      }

      @Override public void removeCallback(VideoAdPlayerCallback callback) {
        mAdCallbacks.remove(callback);
      }

      @Override public void resumeAd() {
        // Resuming reuses playAd, so it also re-applies the ads player type and hides the
        // controller.
        playAd();
      }

      @Override
      public void setAdClickOptions(String text, List<String> urls, View.OnClickListener listener) {
        mVideoPlayer.setAdClickOptions(text, urls, listener);
      }

      @Override
      public void setAdSkipOptions(double delaySec, String text, View.OnClickListener listener) {
        mVideoPlayer.setAdSkipOptions(delaySec, text, listener);
      }

      // mIsAdDisplayed stays true here; it is cleared only when content resumes.
      @Override public void stopAd() {
        mVideoPlayer.stop();
        mVideoPlayer.setShowController(true);
      }
    };

    mContentProgressProvider = new ContentProgressProvider() {
      @Override public VideoProgressUpdate getContentProgress() {
        // The inverse of getAdProgress: content progress is hidden while an ad is shown.
        if (mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
          return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(),
                mVideoPlayer.getDuration());
      }
    };

    mVideoPlayer.addPlayerCallback(new VideoPlayer.PlayerCallback() {
      // Routes completion by mode: in ad mode each IMA callback gets onEnded; otherwise the
      // listener is notified and content is marked complete, which makes a later resume stop
      // instead of play.
      @Override public void onCompleted() {
        if (mIsAdDisplayed) {
          for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
            callback.onEnded();
          }
        } else {
          if(mOnContentCompleteListener != null){
            mOnContentCompleteListener.onContentComplete();
          }
          mIsContentComplete = true;
        }
      }

      // Errors during content playback are not forwarded anywhere.
      @Override public void onError() {
        if (mIsAdDisplayed) {
          for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
            callback.onError();
          }
        }
      }

      @Override
      public void onPause() {
        if (mIsAdDisplayed) {
          for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
            callback.onPause();
          }
        }
      }

      @Override
      public void onPlay() {
        if (mIsAdDisplayed) {
          for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
            callback.onPlay();
          }
        }
      }

      @Override
      public void onResume() {
        if (mIsAdDisplayed) {
          for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
            callback.onResume();
          }
        }
      }
    });
  }

  public void pauseContentForAdPlayback() {
    // Saving before stopping keeps the position to return to; pauseContentPlayback stops without
    // saving.
    savePosition();
    mVideoPlayer.stop();
  }

  public void pauseContentPlayback() {
    mVideoPlayer.stop();
  }

  public void restorePosition() {
    mVideoPlayer.seekTo(mSavedVideoPosition);
    mSavedVideoPosition = 0;
  }

  public void resumeContentAfterAdPlayback(boolean isPaused) {
    if (mContentVideoUrl == null || mContentVideoUrl.size() == 0) {
      Log.w("ImaExample", "No content URL specified.");
      return;
    }

    // Must run before restorePosition, which zeroes the saved value; a saved position of 42000
    // gives setPlayerType(mPlayerType, true), then seekTo(42000).
    mVideoPlayer.setPlayerType(mPlayerType, mSavedVideoPosition != 0);
    mIsAdDisplayed = false;
    mVideoPlayer.setShowController(true);
    // The content source is reloaded before seeking so the seek applies to content rather than to
    // the ad.
    mVideoPlayer.setVideoPath(mContentVideoUrl);
    restorePosition();
    if (!mIsContentComplete) {
      mVideoPlayer.play();
      // Clears the ad click and skip overlays, using nulls and a delay of -1.
      mVideoPlayer.setAdClickOptions(null, null,null);
      mVideoPlayer.setAdSkipOptions(-1,null,null);
      // Playback starts and then pauses, so the content is loaded and positioned but left paused.
      if(isPaused){
        mVideoPlayer.pause();
      }
    } else {
      // Content that already finished is left stopped rather than replayed.
      mVideoPlayer.stop();
    }
  }

  public void savePosition() {
    mSavedVideoPosition = mVideoPlayer.getCurrentPosition();
  }

  public void setAdTagUrl(String adTagUrl) {
    mAdTagUrl = adTagUrl;
  }

  public void setContentVideoPath(List<Link> contentVideoUrl) {
    mContentVideoUrl = contentVideoUrl;
  }

  public void setOnContentCompleteListener(OnContentCompleteListener l){
    mOnContentCompleteListener = l;
  }
}
