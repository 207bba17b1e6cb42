package net.jalvatec.infrastructure.listener;

import net.jalvatec.data.entity.PlayableEntity;

/**
 * Receives the channel tapped in a channel list.
 */
public interface ChannelSelectionListener {
    void onChannelSelected(PlayableEntity channel);
}
