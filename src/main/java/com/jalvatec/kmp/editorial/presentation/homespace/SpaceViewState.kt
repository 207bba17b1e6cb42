/*
 * Immutable screen state for a space page: load status, message, both stored names, pages,
 * components, menus and filters. The two computed properties return the stored names under other
 * names.
 */
package com.jalvatec.kmp.editorial.presentation.homespace

import co.cytadex.base.enum_.ViewStatus
import app.editorial.component.Component
import app.editorial.component.SpaceMenu
import app.editorial.component.SpacePage
import com.jalvatec.kmp.search.filter.domain.model.Filter

data class SpaceViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
    val nameFa: String? = null,
    val nameEn: String? = null,
    val pages: List<SpacePage>? = null,
    val components: List<Component>? = null,
    val spaceMenus: List<SpaceMenu>? = null,
    val isMovieSeries: Boolean = false,
    val spaceName: String = "",
    val logicId: String? = null,
    val logicSectionTitle: String? = null,
    val filterList: List<Filter.Item<*>>? = null,
) {
    /**
     * Both getters read the stored names on each access with no fallback, so a null name stays
     * null.
     */
    val spaceTitle: String? get() = nameFa
    val spaceNameEn: String? get() = nameEn
}
