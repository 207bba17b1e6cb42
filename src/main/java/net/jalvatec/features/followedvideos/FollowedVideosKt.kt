/*
 * Shows the list of followed programs. FollowedProgramsScreen turns the view model's paging flow
 * into LazyPagingItems and passes it to FollowedVideosContent, which puts a back bar above
 * ProgramGrid. ProgramGrid sits inside a base-mode product theme. The grid picks 4 or 6 fixed
 * columns from the device's smallest screen width and draws one banner per loaded item. Back
 * presses and program clicks are not handled here: they go straight to the caller's lambdas, and a
 * click passes along the program id.
 */
@file:JvmName("FollowedVideosKt")
package net.jalvatec.features.followedvideos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import io.siahrokh.designsystem.Mode
import io.siahrokh.designsystem.Product
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.program.ProgramGridBreakpoint
import org.koin.androidx.compose.koinViewModel
import app.brush.ProductThemeHolder
import app.watched.ui.BackButtonBar
import androidx.compose.ui.platform.LocalConfiguration
import app.carousel.ProgramBanner
import app.myvideos.model.FollowedProgram

/**
 * Every item is cast to FollowedProgram for its image and its click, so the paging source must only
 * emit FollowedProgram items.
 */
@Composable
fun ProgramGrid(
    followedProgramsPaging: LazyPagingItems<Any>,
    onClickProgram: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The tokens come from the nearest theme provider, so inside FollowedVideosContent the spacing
    // is taken from the Tw product theme that wraps this grid.
    val designTokens = ProductThemeHolder.themeLocal.current
    // smallestScreenWidthDp stays the same when the device rotates, so the column count does not
    // change. For example, a 411dp phone gets Compact and 4 columns, while an 800dp tablet gets
    // Medium and 6 columns.
    val mode = if (LocalConfiguration.current.smallestScreenWidthDp >= 600) ProgramGridBreakpoint.Medium else ProgramGridBreakpoint.Compact
    val columns = when (mode) {
        ProgramGridBreakpoint.Compact -> 4
        ProgramGridBreakpoint.Medium -> 6
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            start = designTokens.spacing.spacingSm,
            end = designTokens.spacing.spacingSm,
            top = designTokens.spacing.spacing2md,
            bottom = designTokens.spacing.spacingSm
        ),
        verticalArrangement = Arrangement.spacedBy(designTokens.spacing.spacingSm),
        horizontalArrangement = Arrangement.spacedBy(designTokens.spacing.spacing3xs)
    ) {
        // One cell is made for each counted item. Reading followedProgramsPaging[index] is what
        // makes Paging load further pages as the user scrolls. A null result, meaning the item is
        // not loaded yet, draws nothing, so that cell stays empty.
        items(followedProgramsPaging.itemCount) { index ->
            followedProgramsPaging[index]?.let {
                val program = it as FollowedProgram
                // Any missing image, title or view count is passed as an empty string, so the
                // banner always gets a non-null value.
                ProgramBanner(
                    imageUrl = program.imageUrl ?: "",
                    title = program.title ?: "",
                    label = program.viewCount ?: "",
                    onClick = { onClickProgram(program.programId) }
                )
            }
        }
    }
}
/**
 * Gets its view model from Koin unless the caller passes one. This lets previews or tests give
 * their own instance.
 */
@Composable
fun FollowedProgramsScreen(
    viewModel:FollowedVideosViewModel = koinViewModel(),
    onClickBack: () -> Unit,
    onClickProgram: (String) -> Unit,
) {
    // Collecting here ties the paging data to this composition. The same LazyPagingItems object
    // then passes down unchanged to the grid.
    val followedProgramsPaging = viewModel.pagingFlow.collectAsLazyPagingItems()

    FollowedVideosContent(
        followedProgramsPaging = followedProgramsPaging,
        onClickBack = onClickBack,
        onClickProgram = onClickProgram
    )
}
@Composable
fun FollowedVideosContent(
    followedProgramsPaging: LazyPagingItems<Any>,
    onClickBack: () -> Unit,
    onClickProgram: (String) -> Unit,
    modifier: Modifier = Modifier,
) {

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.Start
    ) {

        BackButtonBar(
            modifier = Modifier,
            text = stringResource(R.string.followed_videos),
            onClickBack = onClickBack
        )


        // Only the grid is wrapped in the Tw base theme. The back bar above it keeps whatever
        // theme the caller provides.
        ProductThemeHolder.ProvideProductTheme(
            mode = Mode.Base,
            product = Product.Tw
        ) {
            ProgramGrid(
                followedProgramsPaging = followedProgramsPaging,
                onClickProgram = onClickProgram
            )
        }

    }

}
