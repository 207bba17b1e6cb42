/*
 * Builds item lambdas for the followed videos grid and a placeholder page for a pager. The grid
 * lambda reads the item at its index from LazyPagingItems, which also lets Paging load nearby
 * pages. It then draws a ProgramBanner whose click hands that program back.
 */
package net.jalvatec.features.followedvideos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.carousel.ProgramBanner
import app.design.tokens.DesignTokens
import app.myvideos.model.FollowedProgram

internal fun followedVideoItem(
    pagingItems: LazyPagingItems<FollowedProgram>,
    onItemClick: (FollowedProgram) -> Unit,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
  val domain = pagingItems[index]
  if (domain != null) {
    ProgramBanner(
        imageUrl = domain.imageUrl ?: "",
        title = domain.title ?: "",
        label = domain.viewCount ?: "",
        onClick = { onItemClick(domain) },
    )
  }
}

/**
 * The page index is ignored. Every page is the same full-width 250 dp box, clipped to the medium
 * radius token and filled with the brush.
 */
internal fun pagerPlaceholderPage(
    tokens: DesignTokens,
    brush: Brush,
): @Composable PagerScope.(Int) -> Unit = {
  Box(
      Modifier.fillMaxWidth(1f)
          .height(250.dp)
          .clip(RoundedCornerShape(tokens.radius.medium))
          .background(brush),
  )
}
