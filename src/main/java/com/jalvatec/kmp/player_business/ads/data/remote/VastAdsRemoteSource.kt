/*
 * Contract for firing a VAST tracking URL from a coroutine.
 */
package com.jalvatec.kmp.player_business.ads.data.remote

interface VastAdsRemoteSource {
    suspend fun fireVastEvent(url: String)
}
