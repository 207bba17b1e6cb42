// Stand-in for Google Cast (Play services, not served): how a media is loaded on the receiver.
package com.google.android.gms.cast;

public class MediaLoadRequestData {
    private boolean autoplay;
    private long currentTime;

    public static class Builder {
        private final MediaLoadRequestData data = new MediaLoadRequestData();

        public Builder setAutoplay(Boolean autoplay) {
            data.autoplay = autoplay;
            return this;
        }

        public Builder setCurrentTime(long currentTime) {
            data.currentTime = currentTime;
            return this;
        }

        public MediaLoadRequestData build() {
            return data;
        }
    }
}
