/*
 * An ad source is either a single tag URL or a parsed TWAdSchedule.
 */
package co.cytadex.player.ads

import co.cytadex.player.vastparser.TWAdSchedule

sealed class AdsSource {
    data class UrlAds(val adUrl: String) : AdsSource()

    data class CustomAds(val adSchedule: TWAdSchedule) : AdsSource()
}
