/*
 * Describes a split-banner component: its banners, banner type, and separate desktop and mobile
 * column counts and division modes, all nullable.
 */
package app.editorial.component

import com.jalvatec.kmp.editorial.domain.model.BannerType

/**
 * componentId and label are also passed up to Component.
 */
data class ComponentKandooSplitBanner(
    val banners: ArrayList<Banner>,
    val type: BannerType?,
    val desktopColumnNumbers: Int?,
    val mobileColumnNumbers: Int?,
    val desktopDivisionMode: String?,
    val mobileDivisionMode: String?,
    override val componentId: String,
    val label: String,
    val showAllUri: String?,
    val isTitleInsideCard: Boolean?,
    ) : Component(componentId, label)
