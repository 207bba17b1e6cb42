package lib.core.data.analytics.event;

/** The kind of stream an analytics event is about. */
public enum StreamType {
    LIVE,
    VOD
}
