/*
 * Holds an event time and load data as plain Objects and, when a ListenerSet invokes it, casts
 * both and reports onUpstreamDiscarded to the listener.
 */
package app.media.events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class EventTimeDispatch implements ListenerSet.Event {
    public final Object eventTime;
    /**
     * Must hold a MediaLoadData, since invoke casts it to that type.
     */
    public final Object loadEventInfo;

    public EventTimeDispatch(Object eventTime, Object loadEventInfo) {
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
    }

    @Override
    public void invoke(Object obj) {
        PlayerEventListener.EventTime eventTime = (PlayerEventListener.EventTime) this.eventTime;
        MediaLoadData mediaLoadData = (MediaLoadData) this.loadEventInfo;
        ((PlayerEventListener) obj).onUpstreamDiscarded(eventTime, mediaLoadData);
    }
}
