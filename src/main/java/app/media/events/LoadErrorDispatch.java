/*
 * Captures one load error with its event time, load info and media data, and replays the four
 * values through onLoadError to each PlayerEventListener passed to invoke.
 */
package app.media.events;

import java.io.IOException;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class LoadErrorDispatch implements ListenerSet.Event {
    public final PlayerEventListener.EventTime eventTime;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;

    public LoadErrorDispatch(PlayerEventListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
    }

    /**
     * Casts the listener, so a ListenerSet holding other listener types would throw
     * ClassCastException here.
     */
    @Override
    public final void invoke(Object obj) {
        ((PlayerEventListener) obj).onLoadError(this.eventTime, this.loadEventInfo, this.mediaLoadData, this.error);
    }
}
