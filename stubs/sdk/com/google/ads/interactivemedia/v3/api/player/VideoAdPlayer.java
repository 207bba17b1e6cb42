// Stand-in for the Google IMA SDK (not served): the ad player interface an app implements for IMA, with the
// members the oldest version's ad playback implements and calls. No IMA SDK calls it here.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {
    void addCallback(VideoAdPlayerCallback callback);

    VideoProgressUpdate getAdProgress();

    void loadAd(String mediaUri);

    void pauseAd();

    void playAd();

    void removeCallback(VideoAdPlayerCallback callback);

    void resumeAd();

    void stopAd();

    interface VideoAdPlayerCallback {
        void onEnded();

        void onError();

        void onPause();

        void onPlay();

        void onResume();
    }
}
