/*
 * Stores an event time, a reason and a position, and on invoke passes them to
 * onPositionDiscontinuity with the reason first and the event time last, the order that method
 * declares.
 */
package app.media.events;

import androidx.media3.common.util.ListenerSet;

public final class PositionDiscontinuityDispatch implements ListenerSet.Event {
    public final PlayerEventListener.EventTime eventTime;
    public final int reason;
    public final long positionUs;

    public PositionDiscontinuityDispatch(PlayerEventListener.EventTime eventTime, int reason, long positionUs, long contentPositionUs) {
        this.eventTime = eventTime;
        this.reason = reason;
        this.positionUs = positionUs;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerEventListener) obj).onPositionDiscontinuity(this.reason, this.positionUs, this.eventTime);
    }
}
