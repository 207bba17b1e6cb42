/*
 * Names the player interface states that PlaybackInfo carries under player_state, with
 * kotlinx.serialization writing and reading each constant by its SerialName string.
 */
package generated.playback.common

/**
 * Values: PLAYER_STATE_NORMAL,PLAYER_STATE_FULLSCREEN,PLAYER_STATE_MINIPLAYER,PLAYER_STATE_PREVIEW,PLAYER_STATE_UNFOCUSED,PLAYER_STATE_PIP
 */
@kotlinx.serialization.Serializable
enum class PlayerState(val value: kotlin.String) {
    /**
     * Each value equals its SerialName, so value matches the JSON form; changing one without the
     * other makes them differ.
     */
    @kotlinx.serialization.SerialName(value = "PLAYER_STATE_NORMAL") PLAYER_STATE_NORMAL("PLAYER_STATE_NORMAL"),
    @kotlinx.serialization.SerialName(value = "PLAYER_STATE_FULLSCREEN") PLAYER_STATE_FULLSCREEN("PLAYER_STATE_FULLSCREEN"),
    @kotlinx.serialization.SerialName(value = "PLAYER_STATE_MINIPLAYER") PLAYER_STATE_MINIPLAYER("PLAYER_STATE_MINIPLAYER"),
    @kotlinx.serialization.SerialName(value = "PLAYER_STATE_PREVIEW") PLAYER_STATE_PREVIEW("PLAYER_STATE_PREVIEW"),
    @kotlinx.serialization.SerialName(value = "PLAYER_STATE_UNFOCUSED") PLAYER_STATE_UNFOCUSED("PLAYER_STATE_UNFOCUSED"),
    @kotlinx.serialization.SerialName(value = "PLAYER_STATE_PIP") PLAYER_STATE_PIP("PLAYER_STATE_PIP");
}
