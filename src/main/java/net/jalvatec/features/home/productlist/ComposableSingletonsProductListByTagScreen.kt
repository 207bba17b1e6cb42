/*
 * Defines three top-level composable lambdas for lazy-list items, each rendering one fixed loading
 * or pagination-state view that takes no parameters.
 */
package net.jalvatec.features.home.productlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.jalvatec.commons.designsystem.component.pagination.ShowPaginationEnded
import net.jalvatec.commons.designsystem.component.pagination.ShowPaginationLoading

/**
 * ShowLoadingIndicator has no import, so it resolves from this same package.
 */
val productListItemLambda: @Composable LazyItemScope.() -> Unit = {
    ShowLoadingIndicator()
}

val paginationSpinnerLambda: @Composable LazyItemScope.() -> Unit = {
    ShowPaginationLoading()
}

val paginationFooterLambda: @Composable LazyItemScope.() -> Unit = {
    ShowPaginationEnded()
}
