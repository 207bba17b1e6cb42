/*
 * Defines a kids banner row whose type is nullable yet must always be passed.
 */
package app.editorial.component

import com.jalvatec.kmp.editorial.domain.model.BannerType

data class KidsComponentBannerNormal(
    val banners: List<Banner>,
    val type: BannerType?,
    override val componentId: String,
    val label: String,
    val showAllUri: String?
) : KidsComponent(componentId)
