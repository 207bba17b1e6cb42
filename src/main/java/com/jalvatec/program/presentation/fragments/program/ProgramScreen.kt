/*
 * Shows a program's detail screen. It renders a header, a two-tab body (a full-episode archive or
 * clips), the cast and similar programs, all driven by ProgramViewModel. ProgramRoute resolves
 * string labels and hands them to the view model, collects its view state and one-shot events, and
 * turns every user action into a view-model call or a navigation callback. ProgramScaffold picks
 * the error, loading or content branch from the view status. Secondary StateFlows are passed down
 * uncollected and collected only in the composables that read them. Paging flows become
 * LazyPagingItems once at the route, and the archive switches between search results and
 * date-filtered episodes.
 */
package com.jalvatec.program.presentation.fragments.program

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.designsystem.button.Button
import carousel.ArchiveCarouselSpec
import cast.CastItemUi
import cast.CastSection
import com.jalvatec.kmp.program.presentation.ProgramClipsState
import com.jalvatec.kmp.program.presentation.ProgramEpisodeSearchState
import com.jalvatec.kmp.program.presentation.ProgramViewModel
import com.jalvatec.kmp.program.presentation.ProgramViewState
import com.jalvatec.kmp.program.presentation.ProgramVoteState
import com.jalvatec.kmp.program.presentation.ViewStatus
import com.jalvatec.program.presentation.component.ProgramDateBottomSheet
import com.jalvatec.program.presentation.component.ProgramTopBar
import melnenia.MelneNiaCarousel
import emptystate.EmptyState
import formatting.formatDuration
import formatting.toImageUrl
import header.ProgramHeader
import header.ProgramHeaderUi
import header.ProgramTag
import history.Es2iItemRaw
import io.siahrokh.designsystem.Mode
import io.siahrokh.designsystem.Product
import kotlinx.coroutines.flow.StateFlow
import app.tv.model.Clip
import app.tv.model.EpisodeClips
import model.HeroSectionItemData
import app.tv.model.Program2
import app.tv.model.SimilarProgram
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.ErrorRetry
import net.jalvatec.commons.designsystem.component.LoadingIndicator
import net.jalvatec.commons.designsystem.newDs.components.archive.ArchiveCarouselBreakpoint
import net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram.EpisodeProgramCards
import app.evdetix.MelneNiaItem
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonState
import net.jalvatec.commons.designsystem.newDs.components.primitive.tabbar.TabBar
import net.jalvatec.commons.designsystem.newDs.components.primitive.tabbar.TabBarItem
import palette.AppColors
import section.SectionHeader
import similar.SimilarProgramUi
import similar.SimilarProgramsSection
import sizing.rememberCarouselItemWidth
import app.brush.ProductThemeHolder
import utility.progressRatio

// ─── Route ───────────────────────────────────────────────────────────────────

@Composable
fun ProgramRoute(
    programId: String,
    onClipClick: (String, Boolean) -> Unit,
    onBackClick: () -> Unit,
    onLoginRequired: () -> Unit,
    onProgramClick: (String) -> Unit,
    onTagClick: (String) -> Unit,
    onChannelClick: (String) -> Unit,
    viewModel: ProgramViewModel,
) {
    val userSession = viewModel.userSession
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val notificationMessage = remember { mutableStateOf<String?>(null) }
    val showNotification = remember { mutableStateOf(false) }
    val isNotificationSuccess = remember { mutableStateOf(true) }
    val snackbarHostState = remember { SnackbarHostState() }
    val lastEvent = remember { mutableStateOf<Any?>(null) }
    // The initial value comes from userSession.isLoggedIn(), so the first composition already has
    // the current login state instead of a placeholder. remember keeps the same flow across
    // recompositions, so collection is not restarted. The value is a key of the loadProgram effect
    // below, so logging in or out reloads the program.
    val isLoggedIn by remember { viewModel.isUserLoginFlow() }
        .collectAsStateWithLifecycle(initialValue = userSession.isLoggedIn())

    // Labels are resolved in composition and used as effect keys. If a configuration change alters
    // any of them, the view model receives the new text.
    val watchLabel = stringResource(R.string.program_watch_button_label)
    val followedLabel = stringResource(R.string.program_followed_label)
    val followLabel = stringResource(R.string.program_follow_label)
    val chooseDateLabel = stringResource(R.string.program_choose_date)
    val todayLabel = stringResource(R.string.program_date_today)
    val lastWeekLabel = stringResource(R.string.program_date_last_week)

    // Runs on first composition and again whenever any of the three date labels changes. The
    // archive section compares the button text against the same choose-date string, so the view
    // model must keep these in sync.
    LaunchedEffect(chooseDateLabel, todayLabel, lastWeekLabel) {
        viewModel.setDateLabels(chooseDateLabel, todayLabel, lastWeekLabel)
    }

    // Reloads the program whenever the login state or the labels change
    LaunchedEffect(programId, isLoggedIn, watchLabel, followedLabel, followLabel) {
        viewModel.loadProgram(programId, watchLabel, followedLabel, followLabel)
    }

    // Keyed on the events flow instance, so collection restarts only if the view model exposes a
    // different flow. Each event sets the banner's message and success flag and raises
    // showNotification, which starts the timer effect at the end of this route.
    LaunchedEffect(viewModel.events) {
        viewModel.events.collect { event ->
            lastEvent.value = event
            notificationMessage.value = event.message
            isNotificationSuccess.value = event.isSuccess
            showNotification.value = true
            // Any snackbar already showing is dismissed when a new event arrives.
            snackbarHostState.currentSnackbarData?.dismiss()
        }
    }

    ProductThemeHolder.ProvideProductTheme(
        mode = Mode.Base,
        product = Product.Tw,
    ) {
        // onWatchClick and episode clicks forward false as the second argument of onClipClick,
        // while the clips tab forwards true. That Boolean is how the caller tells the two kinds of
        // click apart.
        ProgramScaffold(
            viewState = viewState,
            episodeDateButtonText = viewModel.episodeDateButtonText.collectAsStateWithLifecycle().value,
            episodesPagingItems = viewModel.episodesPagingFlow.collectAsLazyPagingItems(),
            episodeSearchState = viewModel.episodeSearchState,
            onEpisodeSearchQueryChange = { query -> viewModel.onEpisodeSearchQueryChange(query) },
            searchPagingItems = viewModel.episodeSearchResultsPagingFlow.collectAsLazyPagingItems(),
            voteState = viewModel.voteState,
            clipsState = viewModel.clipsState,
            followState = viewModel.followState,
            programContinueWatchesFlow = viewModel.programContinueWatchesFlow,
            showNotification = showNotification.value,
            isNotificationSuccess = isNotificationSuccess.value,
            snackbarHostState = snackbarHostState,
            onWatchClick = { id -> onClipClick(id, false) },
            onClipClick = onClipClick,
            onRetry = { viewModel.loadProgram(programId, watchLabel, followedLabel, followLabel) },
            onFollowClick = { viewModel.onFollowClick(onLoginRequired) },
            onDismissNotif = {
                showNotification.value = false
                notificationMessage.value = null
            },
            onLoadClips = { viewModel.loadClips() },
            onSeeMoreClips = { viewModel.onSeeMoreClips() },
            onLoadMoreClips = { rowId -> viewModel.onLoadMoreClips(rowId) },
            onBackClick = onBackClick,
            onLikeClick = { viewModel.onLikeClick(onLoginRequired) },
            onDislikeClick = { viewModel.onDislikeClick(onLoginRequired) },
            onSimilarProgramClick = onProgramClick,
            onTagClick = onTagClick,
            onChannelClick = onChannelClick,
            onEpisodeDateChange = { date, preset -> viewModel.onEpisodeDateChange(date, preset) },
        )
    }

    // This effect lives inside the if block, so it leaves composition when the flag drops back to
    // false. Each later true then launches a fresh effect. With only Unit as its key, it would
    // otherwise run once for the whole route. It clears the flag five seconds after it starts, so
    // the banner stays up that long unless it is dismissed first.
    if (showNotification.value) {
        LaunchedEffect(Unit) {
            FollowNotificationTimer(showNotification).run()
        }
    }
}

// ─── Screen composable ──────────────────────────────────────────────────────

@Composable
fun ProgramScaffold(
    viewState: ProgramViewState,
    episodeDateButtonText: String,
    episodesPagingItems: LazyPagingItems<EpisodeClips>,
    episodeSearchState: StateFlow<ProgramEpisodeSearchState>,
    onEpisodeSearchQueryChange: (String) -> Unit,
    searchPagingItems: LazyPagingItems<EpisodeClips>,
    voteState: StateFlow<ProgramVoteState>,
    clipsState: StateFlow<ProgramClipsState>,
    followState: StateFlow<Boolean>,
    programContinueWatchesFlow: StateFlow<List<Es2iItemRaw>>,
    showNotification: Boolean,
    isNotificationSuccess: Boolean,
    snackbarHostState: SnackbarHostState,
    onWatchClick: (String) -> Unit,
    onClipClick: (String, Boolean) -> Unit,
    onRetry: () -> Unit,
    onFollowClick: () -> Unit,
    onDismissNotif: () -> Unit,
    onLoadClips: () -> Unit,
    onSeeMoreClips: () -> Unit,
    onLoadMoreClips: (String) -> Unit,
    onBackClick: () -> Unit,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
    onSimilarProgramClick: (String) -> Unit,
    onTagClick: (String) -> Unit,
    onChannelClick: (String) -> Unit,
    onEpisodeDateChange: (Long?, String?) -> Unit,
) {
    // Tokens come from the product theme provided by the caller's ProvideProductTheme block and
    // are used here only for the banner padding.
    val tokens = ProductThemeHolder.themeLocal.current
    Scaffold(
        topBar = {
            ProgramTopBar(viewState = viewState, onBackClick = onBackClick)
        },
        containerColor = AppColors.background,
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        ) {
            val program = viewState.program
            // Error is checked first, so a failed status shows the retry view even if a program
            // object is still present in the state.
            when {
                viewState.viewStatus == ViewStatus.Error ->
                    ErrorRetry(onRetry = onRetry, modifier = Modifier.fillMaxSize())

                // Waiting, Loading or any other non-Success status shows the spinner. So does
                // Success with a null program, so ProgramContent always receives a non-null
                // program.
                viewState.viewStatus != ViewStatus.Success || program == null ->
                    LoadingIndicator(modifier = Modifier.fillMaxSize())

                else -> ProgramContent(
                    program = program,
                    dateLabel = episodeDateButtonText,
                    header = viewState.header,
                    episodesPagingItems = episodesPagingItems,
                    episodeSearchState = episodeSearchState,
                    onEpisodeSearchQueryChange = onEpisodeSearchQueryChange,
                    searchPagingItems = searchPagingItems,
                    voteState = voteState,
                    clipsState = clipsState,
                    followState = followState,
                    programContinueWatchesFlow = programContinueWatchesFlow,
                    similarPrograms = viewState.similarPrograms,
                    onWatchClick = onWatchClick,
                    onClipClick = onClipClick,
                    onFollowClick = onFollowClick,
                    onLikeClick = onLikeClick,
                    onDislikeClick = onDislikeClick,
                    onLoadClips = onLoadClips,
                    onSeeMoreClips = onSeeMoreClips,
                    onLoadMoreClips = onLoadMoreClips,
                    onSimilarProgramClick = onSimilarProgramClick,
                    onTagClick = onTagClick,
                    onChannelClick = onChannelClick,
                    onEpisodeDateChange = onEpisodeDateChange,
                )
            }

            // Drawn after the content inside the same Box, so the banner sits on top of it, pinned
            // to the top centre. Dismissing it clears the route's flag and message.
            if (showNotification) {
                ProgramNotificationBanner(
                    isSuccess = isNotificationSuccess,
                    onDismiss = onDismissNotif,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(tokens.spacing.spacingMd),
                )
            }

            // The snackbar host is the last child, so snackbars are drawn above both the content
            // and the banner.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Centred empty-state block for the clips tab: a large secondary-tinted film icon above a centred,
 * padded title. The caller must supply the modifier, since it has no default.
 */
@Composable
fun ClipsEmptyState(
    title: String,
    modifier: Modifier,
) {
    val tokens = ProductThemeHolder.themeLocal.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_film_03_line),
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = tokens.colors.icon.secondary,
        )
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(tokens.spacing.spacingMd),
            color = tokens.colors.text.secondary,
            style = tokens.typography.body,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Collects clipsState here rather than at the route, so clip updates are read only by this
 * subtree. Waiting and Loading both show a spinner, and Error shows a retry that calls onRetry,
 * which is wired to loadClips. Success lays out every row in a plain Column followed by an
 * optional see-more button, and Empty shows ClipsEmptyState.
 */
@Composable
private fun ProgramStateContent(
    clipsState: StateFlow<ProgramClipsState>,
    onRetry: () -> Unit,
    onSeeMore: () -> Unit,
    onLoadMoreClips: (String) -> Unit,
    onClipClick: (String) -> Unit,
) {
    val state by clipsState.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        when (state.viewStatus) {
            ViewStatus.Waiting,
            ViewStatus.Loading -> LoadingIndicator(Modifier.fillMaxWidth())

            ViewStatus.Error -> ErrorRetry(onRetry = onRetry)

            ViewStatus.Success -> {
                // Rows are not lazily composed; each one is its own horizontal carousel. A row
                // with no clips renders nothing because EpisodeClipsRowSection returns early.
                // Per-row paging passes the row id back through onLoadMoreClips.
                for (row in state.episodeClips) {
                    EpisodeClipsRowSection(
                        row = row,
                        onClipClick = { clip -> onClipClick(clip.id) },
                        onLoadMoreClips = { onLoadMoreClips(row.id) },
                    )
                }

                // hasMore controls whether the button exists and isLoadingMore switches it to its
                // loading look. The button calls onSeeMore, which is separate from the per-row
                // onLoadMoreClips paging.
                if (state.hasMore) {
                    val btnText = stringResource(R.string.seeMore)
                    val tokens = ProductThemeHolder.themeLocal.current
                    Button(
                        text = btnText,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(
                                top = tokens.spacing.spacingMd,
                                bottom = tokens.spacing.spacingXs,
                            ),
                        size = ButtonSize.Small,
                        emphasis = ButtonEmphasis.Secondary,
                        appearance = ButtonAppearance.Fill,
                        state = if (state.isLoadingMore) ButtonState.Loading
                        else ButtonState.Rest,
                        onClick = onSeeMore,
                    )
                }
            }

            ViewStatus.Empty -> ClipsEmptyState(
                title = stringResource(R.string.program_clips_empty_state_title),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Archive list with a search field and a date-filter button. While a search is active it shows
 * searchPagingItems, otherwise episodesPagingItems. Loading, empty and error are derived from the
 * active list's refresh load state. The container keeps the last measured list height while it
 * reloads, so the page below does not jump.
 */
@Composable
private fun EpisodeArchiveSection(
    programId: String,
    dateLabel: String,
    episodesPagingItems: LazyPagingItems<EpisodeClips>,
    archiveTitle: String,
    episodeSearchState: ProgramEpisodeSearchState,
    searchPagingItems: LazyPagingItems<EpisodeClips>,
    onEpisodeSearchQueryChange: (String) -> Unit,
    episodeItemContent: @Composable (EpisodeClips, Modifier) -> Unit,
    onEpisodeDateChange: (Long?, String?) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // A date counts as selected when the button text is non-blank and differs from the choose-date
    // label. For example, the choose-date text gives false, while the today, last-week or a
    // formatted-date text gives true.
    val isDateSelected = !dateLabel.isBlank() &&
        dateLabel != stringResource(R.string.program_choose_date)
    val isSearchActive = episodeSearchState.isSearchActive
    val isDebouncing = episodeSearchState.isDebouncing
    val pagingItems = if (isSearchActive) searchPagingItems else episodesPagingItems
    // The debounce window counts as loading, so a query still settling is treated like a refresh
    // in progress.
    val isLoading = isDebouncing || pagingItems.loadState.refresh is LoadState.Loading
    // Empty needs a finished refresh with zero items. Error needs a failed refresh. The two can
    // never both be true, since refresh is in only one state.
    val isEmpty = pagingItems.loadState.refresh is LoadState.NotLoading && pagingItems.itemCount == 0
    val isError = pagingItems.loadState.refresh is LoadState.Error

    // Height of the last loaded list, kept while the list reloads or shows a state message
    val lastContentHeight = remember(programId) { mutableIntStateOf(0) }
    // A kept height exists only after a list with items has been measured, which the onSizeChanged
    // below records. It is reset to 0 when programId changes.
    val keepLastHeight = lastContentHeight.intValue > 0 && (isLoading || isEmpty || isError)
    val lastContentHeightDp = with(LocalDensity.current) { lastContentHeight.intValue.toDp() }

    // The picked date survives configuration changes and resets when the program changes. It only
    // drives which date the sheet highlights.
    val selectedDate = rememberSaveable(programId) { mutableStateOf<Long?>(null) }
    val showDateSheet = rememberSaveable { mutableStateOf(false) }
    // Starts equal to the current search flag, so the effect below does nothing on first
    // composition. Only a real toggle clears the date.
    val wasSearchActive = remember(programId) { mutableStateOf(episodeSearchState.isSearchActive) }

    // When search turns on or off, the sheet's highlighted date is cleared. No onEpisodeDateChange
    // call is made here.
    LaunchedEffect(episodeSearchState.isSearchActive) {
        if (wasSearchActive.value != episodeSearchState.isSearchActive) {
            wasSearchActive.value = episodeSearchState.isSearchActive
            selectedDate.value = null
        }
    }

    // Every way out of the sheet clears focus first, so the search field loses focus. A specific
    // date is sent as (date, null) and a preset as (null, preset), so exactly one argument is
    // non-null for each call from this sheet.
    if (showDateSheet.value) {
        ProgramDateBottomSheet(
            onDismiss = {
                focusManager.clearFocus()
                showDateSheet.value = false
            },
            onDateSelected = { date ->
                focusManager.clearFocus()
                selectedDate.value = date
                showDateSheet.value = false
                onEpisodeDateChange(date, null)
            },
            programId = programId,
            selectedDate = selectedDate.value,
            onPresetSelected = { preset ->
                focusManager.clearFocus()
                selectedDate.value = null
                showDateSheet.value = false
                onEpisodeDateChange(null, preset)
            },
        )
    }

    val tokens = ProductThemeHolder.themeLocal.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(tokens.colors.surface.primary),
    ) {
        SectionHeader(
            title = archiveTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = tokens.spacing.spacingMd, bottom = tokens.spacing.spacingXs),
            bottomContent = {
                EpisodeSearchField(
                    searchState = episodeSearchState,
                    onQueryChange = onEpisodeSearchQueryChange,
                )
            },
            trailingContent = {
                DateFilterButton(
                    text = dateLabel,
                    isSelected = isDateSelected,
                    enabled = !episodeSearchState.isSearchActive,
                    onClick = {
                        focusManager.clearFocus()
                        showDateSheet.value = true
                    },
                )
            },
            contentPadding = PaddingValues(horizontal = tokens.spacing.spacingMd),
            spacing = tokens.spacing.spacingMd,
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (keepLastHeight) Modifier.height(lastContentHeightDp)
                    else if (!isLoading && !isEmpty && !isError) Modifier
                    else Modifier.height(226.dp)
                )
                .onSizeChanged { size ->
                    if (!isLoading && !isEmpty && pagingItems.itemCount > 0) {
                        lastContentHeight.intValue = size.height
                    }
                },
        ) {
            if (isDebouncing) {
                // Nothing is shown while the search query is still settling
            } else if (!isError && !isEmpty) {
                Column {
                    // Keyed on the trimmed query, so each distinct query recreates the cards
                    // subtree and drops its remembered state. "news " and "news" share a key.
                    key(episodeSearchState.query.trim()) {
                        EpisodeProgramCards(
                            pagingItems = pagingItems,
                            title = archiveTitle,
                            showTitle = false,
                            contentPadding = 0.dp,
                            itemContent = episodeItemContent,
                        )
                    }

                    // A successful refresh with a failed append keeps the loaded cards and adds a
                    // retry button under them. pagingItems.retry() re-runs the failed load.
                    if (pagingItems.loadState.refresh is LoadState.NotLoading &&
                        pagingItems.loadState.append is LoadState.Error
                    ) {
                        Button(
                            text = stringResource(R.string.try_again),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            size = ButtonSize.Small,
                            emphasis = ButtonEmphasis.Secondary,
                            leadingIcon = if (LocalLayoutDirection.current == LayoutDirection.Rtl) {
                                painterResource(R.drawable.ic_refresh_cw_01_solid)
                            } else {
                                null
                            },
                            trailingIcon = if (LocalLayoutDirection.current == LayoutDirection.Ltr) {
                                painterResource(R.drawable.ic_refresh_cw_01_solid)
                            } else {
                                null
                            },
                            onClick = { pagingItems.retry() },
                        )
                    }
                }
            } else {
                // Reached only on error or empty, because debouncing and content are handled
                // above. Error shows the load-error text with a retry action. Empty shows the
                // empty title with no action.
                EmptyState(
                    title = archiveTitle,
                    message = stringResource(
                        if (isError) R.string.program_archive_load_error else R.string.empty_title
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = tokens.spacing.spacingMd,
                            vertical = tokens.spacing.spacingSm,
                        ),
                    icon = null,
                    fillMaxHeight = false,
                    action = if (isError) {
                        {
                            Button(
                                text = stringResource(R.string.try_again),
                                size = ButtonSize.Small,
                                emphasis = ButtonEmphasis.Secondary,
                                onClick = { pagingItems.retry() },
                            )
                        }
                    } else {
                        null
                    },
                )
            }
        }
    }
}

/**
 * One titled horizontal carousel of clips for a single episode row. Items after the last loaded
 * clip are requested through onLoadMoreClips when the end scrolls into view.
 */
@Composable
private fun EpisodeClipsRowSection(
    row: EpisodeClips,
    onClipClick: (Clip) -> Unit,
    onLoadMoreClips: () -> Unit,
) {
    val clips = row.clips
    // Returns before any state is created, so an empty row takes no space at all.
    if (clips.isEmpty()) return

    val tokens = ProductThemeHolder.themeLocal.current
    // The d_2 check picks the Medium breakpoint, otherwise Compact. This decides how many cards
    // fit across the carousel.
    val breakpoint = if (d_2.isTabletWidth(d_2.smallestScreenWidth())) {
        ArchiveCarouselBreakpoint.Medium
    } else {
        ArchiveCarouselBreakpoint.Compact
    }
    // Fractional counts leave part of the next card visible. 2.1 means two full cards plus a tenth
    // of the third, and 4.1 means four plus a tenth. The spec is rebuilt only when the theme
    // tokens or the breakpoint change.
    val carouselSpec = remember(tokens, breakpoint) {
        val visibleItems = when (breakpoint) {
            ArchiveCarouselBreakpoint.Compact -> 2.1f
            ArchiveCarouselBreakpoint.Medium -> 4.1f
        }
        val spacing = tokens.spacing
        ArchiveCarouselSpec(
            visibleItems,
            spacing.spacingLg,
            spacing.spacingLg,
            spacing.spacingMd,
            spacing.spacingMd,
            spacing.spacingXl,
            spacing.spacingXxs,
        )
    }
    // Card width comes from the start padding, the item spacing and the visible count, so changing
    // any spec value resizes every card.
    val itemWidth = rememberCarouselItemWidth(
        carouselSpec.startPadding,
        carouselSpec.itemSpacing,
        carouselSpec.visibleItems,
    )
    val listState = rememberLazyListState()

    // Requests more clips once the last loaded clip scrolls into view
    LaunchedEffect(listState, row.hasMoreClips, row.isLoadingMoreClips, clips.size) {
        // The keys restart the collector whenever hasMoreClips, the loading flag or the clip count
        // changes, so the check reads up-to-date row values. With 10 clips, a visible last index
        // of 9 meets 9 ≥ 10 - 1 and requests more if hasMoreClips is true. After a restart, the
        // current index is emitted again.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastIdx ->
                if (lastIdx != null && lastIdx >= row.clips.size - 1 && row.hasMoreClips) {
                    onLoadMoreClips()
                }
            }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = carouselSpec.topPadding, bottom = carouselSpec.bottomPadding),
        verticalArrangement = Arrangement.spacedBy(carouselSpec.verticalSpacing),
    ) {
        val sectionTitle = row.title
        // The header appears only for a non-null, non-blank title. The clip check is already
        // guaranteed by the early return.
        if (sectionTitle != null && !sectionTitle.isBlank() && clips.isNotEmpty()) {
            SectionHeader(
                title = sectionTitle,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(
                start = carouselSpec.startPadding,
                end = carouselSpec.endPadding,
            ),
            horizontalArrangement = Arrangement.spacedBy(carouselSpec.itemSpacing, Alignment.Start),
        ) {
            items(row.clips) { clip ->
                ClipCard(
                    clip = clip,
                    modifier = Modifier.width(itemWidth),
                    onClick = { onClipClick(clip) },
                )
            }
        }
    }
}

/**
 * Builds the full-episodes tab. It collects the continue-watching list and search state, turns
 * continue-watching entries into carousel items and an id lookup, and gives the archive a card
 * renderer that overlays watch progress. The carousel is shown only when there is something to
 * resume.
 */
@Composable
private fun MelneNiaSection(
    programId: String,
    dateLabel: String,
    programTitle: String?,
    episodesPagingItems: LazyPagingItems<EpisodeClips>,
    episodeSearchState: StateFlow<ProgramEpisodeSearchState>,
    onEpisodeSearchQueryChange: (String) -> Unit,
    searchPagingItems: LazyPagingItems<EpisodeClips>,
    programContinueWatchesFlow: StateFlow<List<Es2iItemRaw>>,
    onWatchClick: (String) -> Unit,
    onClipClick: (String, Boolean) -> Unit,
    onEpisodeDateChange: (Long?, String?) -> Unit,
) {
    val continueWatches by programContinueWatchesFlow.collectAsStateWithLifecycle()
    val searchState by episodeSearchState.collectAsStateWithLifecycle()
    val isDateSelected = !dateLabel.isBlank() &&
        dateLabel != stringResource(R.string.program_choose_date)
    // Watch progress is only shown on the unfiltered archive
    val showWatchProgress = !searchState.isSearchActive && !isDateSelected

    val remainingTimeFormat =
        stringResource(R.string.program_continue_watch_remaining_time)

    // Remaining time is total minus watched, with null durations treated as 0 and negatives
    // clamped to 0, then truncated to whole seconds. For example, total 1,500,000 and watched
    // 600,000 give 900,000 ms, which becomes 900 s and is formatted into the remaining-time
    // string. Watched past the total gives 0.
    val carouselItems = remember(continueWatches, remainingTimeFormat) {
        continueWatches.map { item ->
            val remainingMillis =
                ((item.totalDuration ?: 0L) - (item.watchedDuration ?: 0L)).coerceAtLeast(0L)
            val remainingSeconds = (remainingMillis / 1000L).toInt()
            MelneNiaItem(
                item.id,
                item.title ?: "",
                String.format(remainingTimeFormat, formatDuration(remainingSeconds)),
                item.progressRatio(),
                item.thumbnailImage ?: "",
                null,
            )
        }
    }

    // putIfAbsent keeps the first entry for each id, so a later duplicate in the list never
    // replaces it in the lookup. The carousel itself still maps every entry.
    val melneNiaById = remember(continueWatches) {
        val byId = LinkedHashMap<String, Es2iItemRaw>()
        for (item in continueWatches) {
            byId.putIfAbsent(item.id, item)
        }
        byId
    }

    // Carousel clicks go through onWatchClick, which the route turns into onClipClick(id, false).
    // Archive card clicks reach the same call directly.
    val onMelneNiaClick: (MelneNiaItem) -> Unit = { item -> onWatchClick(item.id) }
    val onEpisodeClick: (String) -> Unit = { episodeId -> onClipClick(episodeId, false) }

    // Progress is drawn only on the unfiltered archive and only for episodes whose id appears in
    // the continue-watching list. Any other card gets null and shows no bar.
    val episodeItemContent: @Composable (EpisodeClips, Modifier) -> Unit =
        remember(melneNiaById, onEpisodeClick, showWatchProgress) {
            @Composable { episode: EpisodeClips, modifier: Modifier ->
                val melneNia = melneNiaById[episode.id]
                EpisodeWatchProgress(
                    progress = if (showWatchProgress && melneNia != null) {
                        melneNia.progressRatio()
                    } else {
                        null
                    },
                    modifier = modifier,
                    onClick = { onEpisodeClick(episode.id) },
                )
            }
        }

    if (carouselItems.isNotEmpty()) {
        MelneNiaCarousel(
            title = stringResource(R.string.program_continue_watch),
            items = carouselItems,
            onItemClick = onMelneNiaClick,
        )
    }

    // A non-blank program title is formatted into the archive title string. A null or blank title
    // falls back to the generic archive label.
    val archiveTitle = programTitle
        ?.takeIf { !it.isBlank() }
        ?.let { stringResource(R.string.program_archive_title, it) }
        ?: stringResource(R.string.program_archive)

    // Receives the collected search state value, not the flow, so the archive reads a snapshot
    // taken on this recomposition.
    EpisodeArchiveSection(
        programId = programId,
        dateLabel = dateLabel,
        episodesPagingItems = episodesPagingItems,
        archiveTitle = archiveTitle,
        episodeSearchState = searchState,
        searchPagingItems = searchPagingItems,
        onEpisodeSearchQueryChange = onEpisodeSearchQueryChange,
        episodeItemContent = episodeItemContent,
        onEpisodeDateChange = onEpisodeDateChange,
    )
}

// ─── Program content ─────────────────────────────────────────────────────────

@Composable
private fun ProgramContent(
    program: Program2,
    dateLabel: String,
    header: HeroSectionItemData?,
    episodesPagingItems: LazyPagingItems<EpisodeClips>,
    episodeSearchState: StateFlow<ProgramEpisodeSearchState>,
    onEpisodeSearchQueryChange: (String) -> Unit,
    searchPagingItems: LazyPagingItems<EpisodeClips>,
    voteState: StateFlow<ProgramVoteState>,
    clipsState: StateFlow<ProgramClipsState>,
    followState: StateFlow<Boolean>,
    programContinueWatchesFlow: StateFlow<List<Es2iItemRaw>>,
    similarPrograms: List<SimilarProgram>,
    onWatchClick: (String) -> Unit,
    onClipClick: (String, Boolean) -> Unit,
    onFollowClick: () -> Unit,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
    onLoadClips: () -> Unit,
    onSeeMoreClips: () -> Unit,
    onLoadMoreClips: (String) -> Unit,
    onSimilarProgramClick: (String) -> Unit,
    onTagClick: (String) -> Unit,
    onChannelClick: (String) -> Unit,
    onEpisodeDateChange: (Long?, String?) -> Unit,
) {
    val context = LocalContext.current

    // Mapped only when the header data changes. A null header means the header section is skipped.
    // Badge, follow text and tags set here are replaced later in ProgramHeaderSection.
    val headerUi = remember(header) {
        header?.let {
            ProgramHeaderUi(
                it.id,
                it.title,
                it.subtitle,
                null,
                it.description,
                it.posterImage,
                it.coverImage,
                null,
                null,
                it.badge,
                it.genres,
                null,
                it.duration,
                it.followButtonText,
                it.logoImage,
                it.contentDescription,
                emptyList(),
            )
        }
    }

    // The cast id falls back from the person id to the cast id to the list index. For example, a
    // third entry with neither id gets "2". A missing person gives an empty name and no image.
    val castItems = remember(program) {
        (program.cast ?: emptyList()).mapIndexed { index, cast ->
            val person = cast.person
            CastItemUi(
                person?.id ?: cast.id ?: index.toString(),
                person?.name ?: "",
                cast.role?.name,
                person?.image?.let { toImageUrl(it) },
            )
        }
    }

    val similarItems = remember(similarPrograms) {
        // Entries with a null or empty id are dropped, since the click handler needs an id. Other
        // missing fields become empty strings.
        similarPrograms.mapNotNull { similar ->
            val id = similar.id?.takeIf { it.isNotEmpty() }
            if (id != null) {
                SimilarProgramUi(
                    id,
                    similar.title ?: "",
                    similar.posterUrl ?: "",
                    similar.description ?: "",
                    similar.isNew,
                )
            } else {
                null
            }
        }
    }

    val fullEpisodesLabel = stringResource(R.string.program_tab_full_episodes)
    val clipsLabel = stringResource(R.string.program_tab_clips)
    val tabItems = remember(fullEpisodesLabel, clipsLabel) {
        listOf(
            TabBarItem(fullEpisodesLabel, "full-episodes"),
            TabBarItem(clipsLabel, "clips"),
        )
    }
    // The tab index is saveable, so the chosen tab survives configuration changes. 0 is full
    // episodes and 1 is clips, matching the order of tabItems.
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }
    val isFullEpisodesTab = selectedTab.intValue == 0

    // Runs on first composition and on each tab change. Every switch to the clips tab, including a
    // restored index of 1, calls onLoadClips. Switching to full episodes does nothing.
    LaunchedEffect(selectedTab.intValue) {
        if (!isFullEpisodesTab) {
            onLoadClips()
        }
    }

    val onSimilarClick: (SimilarProgramUi) -> Unit = { item -> onSimilarProgramClick(item.id) }
    // Sharing uses the Android context taken from composition and the whole program object.
    val onShareClick: () -> Unit = { shareProgram(context, program) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        if (headerUi != null) {
            ProgramHeaderSection(
                header = headerUi,
                voteState = voteState,
                followState = followState,
                program = program,
                onWatchClick = onWatchClick,
                onFollowClick = onFollowClick,
                onShareClick = onShareClick,
                onLikeClick = onLikeClick,
                onDislikeClick = onDislikeClick,
                onTagClick = onTagClick,
                onChannelClick = onChannelClick,
            )
        }

        val tokens = ProductThemeHolder.themeLocal.current
        TabBar(
            items = tabItems,
            selectedIndex = selectedTab.intValue,
            onSelect = { index -> selectedTab.intValue = index },
            modifier = Modifier.padding(bottom = tokens.spacing.spacingXs),
            fillWidth = true,
        )

        // The two tab branches are mutually exclusive, so only one of the archive or the clips
        // list is composed at a time. The cast and similar sections follow either way.
        if (isFullEpisodesTab) {
            MelneNiaSection(
                programId = program.id,
                dateLabel = dateLabel,
                programTitle = program.title,
                episodesPagingItems = episodesPagingItems,
                episodeSearchState = episodeSearchState,
                onEpisodeSearchQueryChange = onEpisodeSearchQueryChange,
                searchPagingItems = searchPagingItems,
                programContinueWatchesFlow = programContinueWatchesFlow,
                onWatchClick = onWatchClick,
                onClipClick = onClipClick,
                onEpisodeDateChange = onEpisodeDateChange,
            )
        }

        if (!isFullEpisodesTab) {
            ProgramStateContent(
                clipsState = clipsState,
                onRetry = onLoadClips,
                onSeeMore = onSeeMoreClips,
                onLoadMoreClips = onLoadMoreClips,
                onClipClick = { clipId -> onClipClick(clipId, true) },
            )
        }

        // Shown only when at least one cast entry was mapped, with the same large top gap as the
        // similar-programs section.
        if (castItems.isNotEmpty()) {
            CastSection(
                stringResource(R.string.program_actors),
                castItems,
                Modifier.padding(top = tokens.spacing.spacingLg),
                false,
                null,
                null,
            )
        }

        if (similarItems.isNotEmpty()) {
            SimilarProgramsSection(
                title = stringResource(R.string.program_similar),
                items = similarItems,
                modifier = Modifier.padding(top = tokens.spacing.spacingLg),
                onItemClick = onSimilarClick,
            )
        }
    }
}

// ─── Header ──────────────────────────────────────────────────────────────────

@Composable
private fun ProgramHeaderSection(
    header: ProgramHeaderUi,
    voteState: StateFlow<ProgramVoteState>,
    followState: StateFlow<Boolean>,
    program: Program2,
    onWatchClick: (String) -> Unit,
    onFollowClick: () -> Unit,
    onShareClick: () -> Unit,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
    onTagClick: (String) -> Unit,
    onChannelClick: (String) -> Unit,
) {
    // Vote and follow state are collected here, so like, dislike and follow changes recompose only
    // the header.
    val vote by voteState.collectAsStateWithLifecycle()
    val isFollowed by followState.collectAsStateWithLifecycle()

    // Follow button text strings
    val followedLabel = stringResource(R.string.program_followed_label)
    val followLabel = stringResource(R.string.program_follow_label)

    val headerUi: ProgramHeaderUi? = remember(
        program.categories,
        header,
        isFollowed,
        followedLabel,
        followLabel,
    ) {
        // The follow text comes from the live follow state, not from the header data. Toggling the
        // follow state switches between the followed and follow labels.
        val followButtonText = if (isFollowed) followedLabel else followLabel
        // Categories whose isActive is explicitly false are skipped, while null or true are kept.
        // Blank or null names are dropped. For example, [A(active=null), B(active=false), "
        // "(active=true)] gives only the tag A.
        val tags = (program.categories ?: emptyList())
            .filter { it.isActive != false }
            .mapNotNull { category ->
                category.name?.takeIf { !it.isBlank() }?.let { ProgramTag(it) }
            }
        // The badge is always cleared here, and the follow text and tags are replaced with the
        // values computed above.
        header.copy(badge = null, followButtonText = followButtonText, tags = tags)
    }

    if (headerUi != null) {
        val isLiked = vote.isLiked
        val isDisliked = vote.isDisliked
        // A blank or missing channel id gives a null callback to ProgramHeader instead of a
        // handler that would navigate with an empty id.
        val channelId = program.channel?.id?.takeIf { !it.isBlank() }
        val onChannelButtonClick: (() -> Unit)? = channelId?.let { id -> { onChannelClick(id) } }

        // The watch action passes program.id, not the header's own id, so playback is keyed on the
        // loaded program.
        ProgramHeader(
            headerUi,
            null,
            isLiked,
            isDisliked,
            null,
            onFollowClick,
            { onWatchClick(program.id) },
            onShareClick,
            onLikeClick,
            onDislikeClick,
            onChannelButtonClick,
            onTagClick,
        )
    }
}
