/*
 * Keeps one int from its constructor and passes it to each listener's onRepeatModeChanged when
 * invoked.
 */
package app.media.events;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class IntEventDispatch implements ListenerSet.Event {
    public final int value;

    public IntEventDispatch(PlayerEventListener.EventTime eventTime, int value, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        PlayerEventListener playerEventListener = (PlayerEventListener) obj;
        // Throws NullPointerException for a null listener before the callback runs.
        playerEventListener.getClass();
        playerEventListener.onRepeatModeChanged(this.value);
    }
}
