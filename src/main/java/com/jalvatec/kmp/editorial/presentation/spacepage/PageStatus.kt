package com.jalvatec.kmp.editorial.presentation.spacepage

import co.cytadex.base.enum_.ViewStatus

/** The page states SpacePageFragment tells apart, as SpacePageViewModel sets them. */
object PageStatus {
    val Loading = ViewStatus.LOADING
    val Success = ViewStatus.SUCCESS
    val Error = ViewStatus.FAILED
    val EmptyState = ViewStatus.EMPTY_STATE
}
