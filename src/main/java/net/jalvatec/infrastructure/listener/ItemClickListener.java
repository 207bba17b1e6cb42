package net.jalvatec.infrastructure.listener;

import net.jalvatec.infrastructure.model.PlayableModel;
import net.jalvatec.infrastructure.model.video.VideoModel;

/**
 * Receives the taps on the live channel and episode lists.
 */
public interface ItemClickListener {
    void onChannelSelected(PlayableModel channel);

    void onVideoSelected(VideoModel video);
}
