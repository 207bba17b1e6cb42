/*
 * Renders the footer under an episode list from an EpisodeMoreViewState, choosing between a retry
 * view, a see-more button and nothing at all. The centered Box keeps its 16 dp vertical padding
 * even when it shows nothing.
 */
package co.cytadex.product.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.ui.IconButton
import app.viewstate.EpisodeMoreViewState
import dimens.DimensionsHelper.config as dimensionConfig
import dimens.DimensionsHelper.scale as hwDimension
import net.jalvatec.commons.designsystem.component.ErrorRetry as RetryView
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults

@Composable
internal fun LoadMoreFooter(
    episodeMoreViewState: EpisodeMoreViewState,
    onClickLoadMore: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier
) = Box(
    modifier = modifier
        .fillMaxWidth()
        .padding(
            vertical = if (dimensionConfig.screenWidth <= 0) 16.dp else hwDimension(16.dp),
            horizontal = 0.dp
        ),
    contentAlignment = Alignment.Center
) {
    // Branches are checked in order, so an error wins: with errorMessage set and isLoading true,
    // only the retry view appears. With no error, not loading and canLoadMore false, the footer is
    // empty.
    when {
        episodeMoreViewState.errorMessage != null -> {
            RetryView(onClickTryAgain = onRetry)
        }

        // The button stays on screen during a load, with its loading flag set from isLoading,
        // rather than being removed.
        episodeMoreViewState.isLoading || episodeMoreViewState.canLoadMore -> {
            IconButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (dimensionConfig.screenWidth <= 0) 40.dp else hwDimension(40.dp)),
                onClick = onClickLoadMore,
                text = stringResource(id = R.string.product_seeMore),
                textStyle = TypographyDefaults.bodySmallStyle,
                containerColor = ColorPalette.buttonBackground,
                textColor = ColorPalette.buttonContent,
                loading = episodeMoreViewState.isLoading
            )
        }
    }
}
