/*
 * Holds composable lambdas for the favourites screen as top-level values: lazy-list item slots for
 * the footer and a status row, and an animated header slot that reuses the home screen's header
 * content. Each is one shared instance that callers pass where a slot is expected.
 */
package net.jalvatec.features.favoritevideos

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import components.ListStatusItem
import net.jalvatec.features.home.homemain.HomeComposableSingletons
import net.jalvatec.features.home.homemain.editorialcomponent.iconSpacing

internal val favoriteFooterItemLambda: @Composable LazyItemScope.() -> Unit = {
    FavoriteListFooter()
}

// Hidden from accessibility services; the home header followed by a spacer.
internal val animatedHeaderLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(modifier = Modifier.clearAndSetSemantics { }) {
        HomeComposableSingletons.headerContent()
        // The gap below the header reuses the editorial component's iconSpacing.
        Spacer(modifier = Modifier.height(iconSpacing))
    }
}

internal val listStatusItemLambda: @Composable LazyItemScope.() -> Unit = {
    ListStatusItem()
}
