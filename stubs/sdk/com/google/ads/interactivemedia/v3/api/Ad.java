// Stand-in for Google IMA (com.google.ads.interactivemedia, not served): an ad, whether and when it may be skipped.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
    double getSkipTimeOffset();

    boolean isSkippable();
}
