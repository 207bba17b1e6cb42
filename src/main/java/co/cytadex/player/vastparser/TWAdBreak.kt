/*
 * An ad placed at an offset, given as text and in milliseconds.
 */
package co.cytadex.player.vastparser

data class TWAdBreak(
    val timeOffset: String,
    val timeOffsetMs: Long,
    val ad: TWVideoAd
)
