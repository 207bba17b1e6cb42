package net.jalvatec.twplayer.player.view;

import java.io.Serializable;

import net.jalvatec.twplayer.player.model.mode.PlaybackMode;

/**
 * What the player plays: the media item and its playback mode. Serializable, so it travels in a fragment's arguments.
 */
public class PlaybackItem implements Serializable {
    private final PlaybackMode mode;
    private final MediaItem mediaItem;
    private final boolean autoPlay;
    private final boolean fullscreen;

    private PlaybackItem(PlaybackMode mode, MediaItem mediaItem, boolean autoPlay, boolean fullscreen) {
        this.mode = mode;
        this.mediaItem = mediaItem;
        this.autoPlay = autoPlay;
        this.fullscreen = fullscreen;
    }

    /** Whether the player shows it in full screen from the start. */
    public boolean isFullscreen() {
        return fullscreen;
    }

    public PlaybackMode getMode() {
        return mode;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public static class Builder {
        private PlaybackMode mode;
        private MediaItem mediaItem;
        private boolean autoPlay;
        private boolean fullscreen;

        public Builder setPlaybackMode(PlaybackMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            return this;
        }

        public Builder setMediaItem(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
            return this;
        }

        public PlaybackItem build() {
            return new PlaybackItem(mode, mediaItem, autoPlay, fullscreen);
        }
    }

    /** The media, where it comes from (the network or a local file), and the address of its video ad, if any. */
    public static class MediaItem implements Serializable {
        public enum SourceType { REMOTE, LOCAL }

        private final SourceType sourceType;
        private final PlaybackMedia media;
        private final String vastUrl;

        public MediaItem(SourceType sourceType, PlaybackMedia media, String vastUrl) {
            this.sourceType = sourceType;
            this.media = media;
            this.vastUrl = vastUrl;
        }

        public PlaybackMedia getMedia() {
            return media;
        }

        /** The address of its video ad (the ad tag), or null. */
        public String getVastUrl() {
            return vastUrl;
        }

    }

    /** The title, image, address and duration of what plays. */
    public static class PlaybackMedia implements Serializable {
        private final String title;
        private final String imageUrl;
        private final String url;
        private final long duration;

        public PlaybackMedia(String title, String imageUrl, String url, long duration) {
            this.title = title;
            this.imageUrl = imageUrl;
            this.url = url;
            this.duration = duration;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /** In seconds; 0 when not known. */
        public long getDuration() {
            return duration;
        }

    }
}
