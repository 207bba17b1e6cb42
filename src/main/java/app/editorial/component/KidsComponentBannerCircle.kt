/*
 * Defines a kids banner row with label and optional show-all URI, whose non-null type defaults to
 * SQUARE.
 */
package app.editorial.component

import com.jalvatec.kmp.editorial.domain.model.BannerType

data class KidsComponentBannerCircle(
    val banners: List<Banner>,
    val type: BannerType = BannerType.SQUARE,
    override val componentId: String,
    val label: String,
    val showAllUri: String?
) : KidsComponent(componentId)
