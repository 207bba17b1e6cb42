/*
 * Holds banners plus nullable desktop and mobile column counts and division modes, each set
 * separately, and only componentId is passed to KidsComponent.
 */
package app.editorial.component

import com.jalvatec.kmp.editorial.domain.model.BannerType

data class KidsComponentSplitBanner(
   val banners: List<Banner>,
   val type: BannerType?,
   val desktopColumnNumbers: Int?,
   val mobileColumnNumbers: Int?,
   val desktopDivisionMode: String?,
   val mobileDivisionMode: String?,
   override val componentId: String,
   val label: String,
   val showAllUri: String?
) : KidsComponent(componentId)
