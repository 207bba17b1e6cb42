/*
 * Holds banners with a nullable BannerType, which has no SQUARE default as the circle variant
 * does, plus nullable isCollection and showAllUri.
 */
package app.editorial.component

import com.jalvatec.kmp.editorial.domain.model.BannerType

data class ComponentBannerNormal(
   val banners: List<Banner>,
   val type: BannerType?,
   override val componentId: String,
   val label: String,
   val isCollection: Boolean?,
   val showAllUri: String?
) : Component(componentId, label)
