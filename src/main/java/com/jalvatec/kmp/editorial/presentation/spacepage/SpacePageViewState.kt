/*
 * Immutable state for the space page screen: loading flag and view status, plus an optional
 * message, name, component list and logic fields, each defaulting to null.
 */
package com.jalvatec.kmp.editorial.presentation.spacepage

import app.editorial.component.Component
import co.cytadex.base.enum_.ViewStatus

data class SpacePageViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
    val nameFa: String? = null,
    val components: List<Component>? = null,
    val logicId: String? = null,
    val logicSectionTitle: String? = null
)
