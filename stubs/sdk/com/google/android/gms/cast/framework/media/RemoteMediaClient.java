// Stand-in for Google Cast (Play services, not served): the client that plays media on the receiver.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;

public interface RemoteMediaClient {
    interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    boolean addProgressListener(ProgressListener listener, long periodMs);

    void removeProgressListener(ProgressListener listener);

    void load(MediaInfo mediaInfo, MediaLoadRequestData loadRequestData);

    void seek(long position);
}
