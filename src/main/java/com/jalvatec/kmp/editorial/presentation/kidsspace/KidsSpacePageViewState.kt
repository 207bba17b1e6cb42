/*
 * Immutable snapshot of the kids space page that the view model replaces with copy; null
 * components mean no load has finished, while a failed load leaves an empty list.
 */
package com.jalvatec.kmp.editorial.presentation.kidsspace

import app.editorial.component.KidsComponent
import co.cytadex.base.enum_.ViewStatus

data class KidsSpacePageViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
    val nameFa: String? = null,
    val components: List<KidsComponent>? = null,
    val logicId: String? = null,
    val logicSectionTitle: String? = null
)
