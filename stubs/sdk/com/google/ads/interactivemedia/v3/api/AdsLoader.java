// Stand-in for Google IMA (com.google.ads.interactivemedia, not served): the loader of ad responses; with no ad server it loads none,
// so a listener added is never called and a request is dropped.
package com.google.ads.interactivemedia.v3.api;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {
    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    private final List<AdsLoadedListener> listeners = new ArrayList<>();

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        listeners.add(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
    }

    public void requestAds(AdsRequest request) {
    }

    public void contentComplete() {
    }
}
