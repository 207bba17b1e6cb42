/*
 * Holds the kids home screen's load status, message and fetched components, menus and pages as one
 * immutable snapshot. Every field has a default, so an empty constructor gives the starting state.
 */
package com.jalvatec.kmp.editorial.presentation.homekids

import app.editorial.component.KidsComponent
import app.editorial.component.SpaceMenu
import app.editorial.component.SpacePage
import co.cytadex.base.enum_.ViewStatus

data class KidsHomeState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
    val components: List<KidsComponent>? = null,
    val spaceMenus: List<SpaceMenu>? = null,
    val pages: List<SpacePage>? = null,
    val logicId: String? = null,
    val logicSectionTitle: String? = null,
    val loadedPageName: String? = null
)
