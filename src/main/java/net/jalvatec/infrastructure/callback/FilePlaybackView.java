package net.jalvatec.infrastructure.callback;

/**
 * A screen hosting a player whose own gestures pause while the player's seek bar is dragged.
 */
public interface FilePlaybackView {
    void setGesturesEnabled(boolean enabled);
}
