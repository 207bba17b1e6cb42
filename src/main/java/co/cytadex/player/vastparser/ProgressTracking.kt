/*
 * A progress tracking url, fired once playback reaches offsetMs.
 */
package co.cytadex.player.vastparser

data class ProgressTracking(val offsetMs: Long, val url: String)
