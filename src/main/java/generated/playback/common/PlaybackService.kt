/*
 * Lists the playback services a PlaybackInfo reports under playback_service, with
 * kotlinx.serialization using each SerialName string as the JSON form.
 */
package generated.playback.common

/**
 * Values: PLAYBACK_SERVICE_LIVE,PLAYBACK_SERVICE_ARCHIVE,PLAYBACK_SERVICE_VOD
 */
@kotlinx.serialization.Serializable
enum class PlaybackService(val value: kotlin.String) {
    /**
     * The value, the SerialName and the constant name are the same string.
     */
    @kotlinx.serialization.SerialName(value = "PLAYBACK_SERVICE_LIVE") PLAYBACK_SERVICE_LIVE("PLAYBACK_SERVICE_LIVE"),
    @kotlinx.serialization.SerialName(value = "PLAYBACK_SERVICE_ARCHIVE") PLAYBACK_SERVICE_ARCHIVE("PLAYBACK_SERVICE_ARCHIVE"),
    @kotlinx.serialization.SerialName(value = "PLAYBACK_SERVICE_VOD") PLAYBACK_SERVICE_VOD("PLAYBACK_SERVICE_VOD");
}
