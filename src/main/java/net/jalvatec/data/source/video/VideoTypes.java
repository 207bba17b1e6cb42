package net.jalvatec.data.source.video;

/**
 * Kinds of playable content of the Java screens.
 */
public class VideoTypes {
    public enum VideoType {
        LIVE, VOD, MP4
    }
}
