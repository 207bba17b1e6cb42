// Stand-in for Google IMA (com.google.ads.interactivemedia, not served): an ad event, its type and its ad.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    enum AdEventType {
        LOADED, STARTED, TAPPED, PAUSED, RESUMED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, COMPLETED, SKIPPED, ALL_ADS_COMPLETED, AD_BREAK_FETCH_ERROR
    }

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }

    AdEventType getType();

    Ad getAd();
}
