/*
 * Holds banners whose BannerType defaults to SQUARE when omitted, passing componentId and label up
 * to Component.
 */
package app.editorial.component

import com.jalvatec.kmp.editorial.domain.model.BannerType

data class ComponentBannerCircle(
   val banners: List<Banner>,
   val type: BannerType = BannerType.SQUARE,
   override val componentId: String,
   val label: String,
   val isCollection: Boolean?,
   val showAllUri: String?
) : Component(componentId, label)
