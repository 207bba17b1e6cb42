/*
 * An optional preroll plus midroll breaks, empty when none are given.
 */
package co.cytadex.player.vastparser

data class TWAdSchedule(
    val preroll: TWAdBreak? = null,
    val midrolls: List<TWAdBreak> = emptyList()
)
