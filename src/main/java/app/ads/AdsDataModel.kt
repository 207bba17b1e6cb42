/*
 * Bundles nullable media and link strings, two nullable string lists for click and impression
 * tracking, and an AdsType that defaults to JALVATEC.
 */
package app.ads

import com.jalvatec.kmp.ads.domain.model.AdsType

data class AdsDataModel(
    val mediaUrl: String? ,
    val clickTrack: List<String>? ,
    val linkUrl: String? ,
    val impressionTrack: List<String>? ,
    val adsType: AdsType = AdsType.JALVATEC
)
