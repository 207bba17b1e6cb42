/*
 * Lays out the upload screen inside a black, full-size box and picks what to show from the view
 * status. It shows a spinner while loading and a retry control on failure. On success it shows
 * either an empty placeholder or the list with pull-to-refresh. The retry callback and the click
 * handler are passed straight through.
 */
package net.jalvatec.features.ugcvideos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.cytadex.base.enum_.ViewStatus
import androidx.compose.ui.res.dimensionResource
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.ErrorRetry
import net.jalvatec.commons.designsystem.component.LoadingIndicator
import theme.ColorPalette
import app.myvideos.model.UserUgc

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UGCVideosContent(
    state: UGCVideosViewState,
    pullRefreshState: PullRefreshState,
    isRefreshing: Boolean,
    onVideoClick: (UserUgc) -> Unit,
    onRetryClicked: () -> Unit,
    innerPadding: PaddingValues
) {
    // The bottom inset comes from the bottom navigation height rather than innerPadding, so
    // content stops above that bar. Only the top edge uses innerPadding.
    val bottomNavigationHeight = dimensionResource(R.dimen.height_bottom_navigation)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.Black)
            .padding(
                top = innerPadding.calculateTopPadding(),
                bottom = bottomNavigationHeight
            )
    ) {
        when (state.viewStatus) {
            ViewStatus.LOADING -> LoadingIndicator()
            ViewStatus.FAILED -> ErrorRetry(onClickTryAgain = onRetryClicked)
            ViewStatus.SUCCESS -> {
                when {
                    state.userUGCList.isEmpty() -> NoUgcVideosPlaceholder()
                    else -> UserUgcVideosContent(state, pullRefreshState, isRefreshing, onVideoClick)
                }
            }
            // INITIAL and any other status leave the box empty.
            ViewStatus.INITIAL -> Unit
            else -> Unit
        }
    }
}
