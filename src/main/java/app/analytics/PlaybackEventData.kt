/*
 * Groups a playback event name, the playback state, the page the event happened on and an
 * event-specific payload into one value that is compared field by field.
 */
package app.analytics

import generated.common.PageClass
import generated.playback.common.PlaybackEventName

class PlaybackEventData(
    val eventName: PlaybackEventName,
    val playbackInfo: PlaybackInfo2,
    val pageContext: PageClass,
    val pageSlug: String,
    val payload: PlaybackPayload,
) {
    /**
     * Used for events with no page context; the page fields get PageClass.UNSPECIFIED and an empty
     * slug, so such events still compare equal when the other three fields match.
     */
    constructor(
        name: PlaybackEventName,
        playbackInfo: PlaybackInfo2,
        payload: PlaybackPayload
    ) : this(name, playbackInfo, PageClass.UNSPECIFIED, "", payload)

    /**
     * playbackInfo and payload compare through their own equals, so their overrides decide whether
     * nested values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackEventData) return false

        if (eventName != other.eventName) return false
        if (playbackInfo != other.playbackInfo) return false
        if (pageContext != other.pageContext) return false
        if (pageSlug != other.pageSlug) return false
        if (payload != other.payload) return false

        return true
    }

    /**
     * Combines the fields in the same order as equals, so equal events always hash equally.
     */
    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + playbackInfo.hashCode()
        result = 31 * result + pageContext.hashCode()
        result = 31 * result + pageSlug.hashCode()
        result = 31 * result + payload.hashCode()
        return result
    }

    override fun toString(): String = "PlayBackEventData(eventName=$eventName, playbackInfo=$playbackInfo, pageContext=$pageContext, pageSlug=$pageSlug, payload=$payload)"
}
