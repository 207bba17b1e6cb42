/*
 * Builds composable lambdas for the followed videos screen. One chooses what to show from the
 * refresh load state and the item count. The others wrap a label/value row and a section item row
 * as plain composable lambdas. The state lambda reads pagingItems each time it recomposes, so a
 * change in load state swaps between the centred indicator, the retry view, the empty message and
 * the grid.
 */
package net.jalvatec.features.followedvideos

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.myvideos.model.FollowedProgram
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.ErrorRetry
import net.jalvatec.commons.designsystem.component.IconWithTitle
import net.jalvatec.commons.designsystem.component.LoadingIndicator
import net.jalvatec.features.kid.collection.bottomsheet.labelValueRow
import dimens.DimensionsHelper as DpScaler
import section.SectionItem
import section.SectionItemRow

// Renders the followed videos grid, or the loading, error or empty state of the first load.
// Top paddings are scaled only when a screen scaling config is set.
internal fun followedVideosContent(
    pagingItems: LazyPagingItems<FollowedProgram>,
    onItemClick: (FollowedProgram) -> Unit,
): @Composable () -> Unit = {
  val refreshState = pagingItems.loadState.refresh
  val scalingConfig = DpScaler.config
  when (refreshState) {
    is LoadState.Loading -> {
      // 204 is the unscaled top offset. When smallestScreenWidthDp is 0 or below, it goes straight
      // to dp. Otherwise DpScaler.scale(204) supplies the value.
      val topPadding = 204f
      Box(
          modifier =
              Modifier.padding(
                  top =
                      (if (scalingConfig.smallestScreenWidthDp > 0) DpScaler.scale(topPadding) else topPadding)
                          .dp),
          contentAlignment = Alignment.Center,
      ) {
        LoadingIndicator()
      }
    }
    is LoadState.Error -> {
      val topPadding = 204f
      Box(
          modifier =
              Modifier.padding(
                  top =
                      (if (scalingConfig.smallestScreenWidthDp > 0) DpScaler.scale(topPadding) else topPadding)
                          .dp),
          contentAlignment = Alignment.Center,
      ) {
        // pagingItems.retry() re-runs the failed loads. The refresh state then leaves Error, and
        // this branch is replaced on the next recomposition.
        ErrorRetry(onRetry = { pagingItems.retry() })
      }
    }
    else ->
        if (pagingItems.itemCount == 0) {
          // The else branch is reached only for NotLoading. An empty result shows the
          // no-followed-video message here instead of an empty grid.
          val topPadding = 204f
          Box(
              modifier =
                  Modifier.padding(
                      top =
                          (if (scalingConfig.smallestScreenWidthDp > 0) DpScaler.scale(topPadding)
                              else topPadding)
                              .dp),
              contentAlignment = Alignment.Center,
          ) {
            IconWithTitle(
                title = stringResource(R.string.no_followed_video),
                icon = painterResource(R.drawable.ic_plus_circle_line),
            )
          }
        } else {
          // The grid starts at 56 before scaling, well above the 204 used by the three centred
          // states. It is scaled under the same smallestScreenWidthDp check.
          val topPadding = 56f
          ProgramGrid(
              pagingItems,
              onItemClick,
              Modifier.padding(
                  top =
                      (if (scalingConfig.smallestScreenWidthDp > 0) DpScaler.scale(topPadding) else topPadding)
                          .dp),
          )
        }
  }
}

/**
 * Delays the labelValueRow call until the returned lambda is composed, so it can go wherever a
 * no-argument composable is expected.
 */
internal fun labelValueRowContent(
    label: String,
    value: String,
): @Composable () -> Unit = {
  labelValueRow(label, value)
}

internal fun sectionItemRowContent(
    item: SectionItem,
    text: String,
): @Composable () -> Unit = {
  SectionItemRow(item, text)
}
