/*
 * Lays out the program screen body inside the scaffold: a status-driven main area, a follow
 * notice, and a snackbar host, stacked in one Box so later children draw over earlier ones. The UI
 * state status picks a loading indicator, a retry screen, or ProgramContent, which receives the
 * paging lists, flows and callbacks passed straight through. The notice's visibility and wording
 * depend only on showFollowNotice and isFollowing.
 */
package com.jalvatec.program.presentation.fragments.program

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.f0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.jalvatec.kmp.program.presentation.ProgramUiState

import kotlinx.coroutines.flow.z_2

import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.ErrorRetry
import net.jalvatec.commons.designsystem.component.LoadingIndicator
import net.jalvatec.commons.designsystem.newDs.components.snackbar.SnackbarHost

import notice.NotificationCard
import app.design.tokens.DesignTokens

@Composable
internal fun ProgramScaffoldContent(
    paddingValues: PaddingValues,
    tokens: DesignTokens,
    uiState: ProgramUiState,
    onRetry: () -> Unit,
    showFollowNotice: Boolean,
    snackbarHostState: f0_2,
    programId: String,
    episodes: LazyPagingItems<*>,
    episodeSearchQuery: z_2<*>,
    onSearchQueryChange: (Nothing) -> Unit,
    similarItems: LazyPagingItems<*>,
    dateFilterState: z_2<*>,
    dateRangeState: z_2<*>,
    followState: z_2<*>,
    selectedTabState: z_2<*>,
    onDateFilterSelect: (Nothing) -> Unit,
    onDateRangeSelect: (Nothing, Nothing) -> Unit,
    onFollowClick: () -> Unit,
    onShareClick: () -> Unit,
    onBackClick: () -> Unit,
    onPlayClick: () -> Unit,
    onDescriptionClick: () -> Unit,
    onEpisodeClick: (Nothing) -> Unit,
    onSimilarItemClick: (Nothing) -> Unit,
    onClipClick: (Nothing) -> Unit,
    onSectionClick: (Nothing) -> Unit,
    onTabSelect: (Nothing, Nothing) -> Unit,
    isFollowing: Boolean,
    onFollowNoticeClick: () -> Unit
) {
    // Only the scaffold's top inset is used; its bottom inset is replaced by the bottom navigation
    // height plus extra-large spacing, so content clears the navigation bar.
    val bottomPadding = dimensionResource(R.dimen.height_bottom_navigation) + tokens.spacing.extraLarge
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = paddingValues.calculateTopPadding(), bottom = bottomPadding)
    ) {
        // Status ordinals: 0 and 1 are loading, 2 is error, 3 is content
        when (uiState.status.ordinal) {
            0, 1 -> LoadingIndicator()
            2 -> ErrorRetry(onRetry = onRetry)
            // Content status with a null program, like any status ordinal above 3, leaves the main
            // area empty.
            3 -> uiState.program?.let { program ->
                ProgramContent(
                    program,
                    programId,
                    uiState.programInfo,
                    episodes,
                    episodeSearchQuery,
                    onSearchQueryChange,
                    similarItems,
                    dateFilterState,
                    dateRangeState,
                    followState,
                    selectedTabState,
                    uiState.sections,
                    onDateFilterSelect,
                    onDateRangeSelect,
                    onFollowClick,
                    onShareClick,
                    onBackClick,
                    onPlayClick,
                    onDescriptionClick,
                    onEpisodeClick,
                    onSimilarItemClick,
                    onClipClick,
                    onSectionClick,
                    onTabSelect
                )
            }
            else -> {}
        }

        // Offsets of -it shift the card up by its full height, so it slides in from the top edge
        // and leaves the same way.
        AnimatedVisibility(
            visible = showFollowNotice,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            enter = slideInVertically(initialOffsetY = { -it }),
            exit = slideOutVertically(targetOffsetY = { -it })
        ) {
            val title = stringResource(
                if (isFollowing) R.string.program_follow_notif_title else R.string.program_unfollow_notif_title
            )
            // Unfollowing shows only a title; the description stays an empty string.
            val description = if (isFollowing) {
                stringResource(R.string.program_follow_notif_desc)
            } else {
                ""
            }
            NotificationCard(title, description, null, onFollowNoticeClick, isFollowing)
        }

        // Drawn last and filling the Box, so snackbars appear above both the content and the
        // follow notice.
        SnackbarHost(snackbarHostState, Modifier.fillMaxSize())
    }
}
