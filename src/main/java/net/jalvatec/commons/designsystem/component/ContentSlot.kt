package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Empty background behind a swipe-to-dismiss item.
val swipeToDismissBackground: @Composable RowScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxSize())
}

// Lazy list item that shows the label placeholder.
val placeholderItem: @Composable LazyItemScope.() -> Unit = {
    ClickableLabelPlaceholder()
}
