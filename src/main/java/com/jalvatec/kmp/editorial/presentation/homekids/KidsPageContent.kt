/*
 * Groups one kids page's components into per-type lists, alongside the full list and a
 * string-keyed banner map. All fields default to empty, so a blank instance stands for a page with
 * nothing loaded.
 */
package com.jalvatec.kmp.editorial.presentation.homekids

import app.editorial.component.Banner
import app.editorial.component.KidsComponent
import app.editorial.component.KidsComponentChannelPlaylist
import app.editorial.component.KidsComponentSlider
import app.editorial.component.KidsComponentSplitBanner

data class KidsPageContent(
    val components: List<KidsComponent> = emptyList(),
    val bannerLookup: Map<String, Banner> = emptyMap(),
    val splitBannerComponents: List<KidsComponentSplitBanner> = emptyList(),
    val sliderComponents: List<KidsComponentSlider> = emptyList(),
    val channelPlaylistComponents: List<KidsComponentChannelPlaylist> = emptyList(),
    val otherComponents: List<KidsComponent> = emptyList()
)
