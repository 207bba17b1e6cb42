/*
 * Immutable pair of a playback position and a quality value.
 */
package viewstate

data class PlayerSettingState(
    val position : Long,
    val quality : Int

    )
