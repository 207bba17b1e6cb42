/*
 * Grid item lambdas with a LazyGridItemScope receiver. One draws a shimmer placeholder cell and
 * the other a loading footer cell.
 */
package net.jalvatec.features.followedvideos

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import placeholder.LoadingFooter
import placeholder.ShimmerPlaceholder

internal val placeholderItem: @Composable LazyGridItemScope.() -> Unit = {
  ShimmerPlaceholder()
}

// Loading indicator shown as an extra grid item.
internal val loadingItem: @Composable LazyGridItemScope.() -> Unit = {
  LoadingFooter()
}
