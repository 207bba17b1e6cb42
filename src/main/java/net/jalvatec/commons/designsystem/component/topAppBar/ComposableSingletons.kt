package net.jalvatec.commons.designsystem.component.topAppBar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty content slot for the selectable top app bar.
internal val emptyTopAppBarContent: @Composable RowScope.() -> Unit = {}
