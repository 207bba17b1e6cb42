/*
 * Immutable snapshot of the home screen, holding a loading flag, status, message, components,
 * menus, scroll and impression flags, and logic details.
 */
package com.jalvatec.kmp.editorial.presentation.homemain

import co.cytadex.base.enum_.ViewStatus
import app.editorial.component.Component
import app.editorial.component.SpaceMenu

/**
 * With every default the screen starts out not loading, in ViewStatus.INITIAL, with no lists or
 * texts and both flags off.
 */
data class HomeViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
    val components: List<Component>? = null,
    val spaceMenus: List<SpaceMenu>? = null,
    val allSpaceMenus: List<SpaceMenu>? = null,
    val shouldScrollToTop: Boolean = false,
    val isImpressionSent: Boolean = false,
    val logicId: String? = null,
    val logicSectionTitle: String? = null
)
