// Stand-in for Google IMA (com.google.ads.interactivemedia, not served): an ad error event and its listener.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
    interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }

    AdError getError();
}
