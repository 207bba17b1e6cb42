/*
 * Marks whether a PlaybackInfo describes content or an ad, serialized under playback_type as each
 * SerialName string.
 */
package generated.playback.common

/**
 * Values: PLAYBACK_TYPE_CONTENT,PLAYBACK_TYPE_AD
 */
@kotlinx.serialization.Serializable
enum class PlaybackType(val value: kotlin.String) {
    @kotlinx.serialization.SerialName(value = "PLAYBACK_TYPE_CONTENT") PLAYBACK_TYPE_CONTENT("PLAYBACK_TYPE_CONTENT"),
    @kotlinx.serialization.SerialName(value = "PLAYBACK_TYPE_AD") PLAYBACK_TYPE_AD("PLAYBACK_TYPE_AD");
}
