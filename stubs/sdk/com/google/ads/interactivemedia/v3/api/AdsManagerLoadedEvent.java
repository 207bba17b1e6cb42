// Stand-in for Google IMA (com.google.ads.interactivemedia, not served): the event of a loaded ad response.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {
    AdsManager getAdsManager();
}
