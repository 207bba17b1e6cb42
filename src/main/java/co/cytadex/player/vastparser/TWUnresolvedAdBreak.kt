/*
 * An ad break whose ad is still only a tag url.
 */
package co.cytadex.player.vastparser

data class TWUnresolvedAdBreak(
    val timeOffset: String,
    val timeOffsetMs: Long,
    val adTagUrl: String
)
