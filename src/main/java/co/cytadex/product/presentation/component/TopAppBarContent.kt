package co.cytadex.product.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty row content for the top app bar
internal val TopAppBarContent: @Composable RowScope.() -> Unit = {}
