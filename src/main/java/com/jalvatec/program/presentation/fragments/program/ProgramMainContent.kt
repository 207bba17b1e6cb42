package com.jalvatec.program.presentation.fragments.program

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import com.jalvatec.program.presentation.component.ProgramSearchBar
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.findFragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import co.cytadex.base.DeepLinkUtils
import co.cytadex.base.ROUTE
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.program.presentation.DateFilter
import com.jalvatec.kmp.program.presentation.LoginPromptType
import com.jalvatec.program.presentation.component.dateRange
import com.jalvatec.program.presentation.component.ProgramDateBottomSheet
import com.jalvatec.program.presentation.component.ProgramDateOption
import com.jalvatec.program.presentation.component.showLoginBottomSheet
import androidx.compose.runtime.saveable.rememberSaveable
import java.time.Instant
import java.time.ZoneId
import saman.zamani.persiandate.PersianDate
import com.jalvatec.kmp.program.presentation.ProgramViewModel
import kotlinx.coroutines.Job
import auth.AuthSession
import org.koin.compose.koinInject
import net.jalvatec.R
import net.jalvatec.features.auth.phone.loginbottomsheet.LoginBottomSheet
import net.jalvatec.commons.designsystem.component.ErrorRetry
import net.jalvatec.commons.designsystem.component.LoadingIndicator
import net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram.EpisodeProgramItem as EpisodeCard

/**
 * The program page inside [ProgramFragment] (the route the decompiled `ProgramRouteContent` draws over merged lambda
 * classes): it loads the program with its labels, follows the view model's events, and shows the details, follow and
 * vote, the date filter's label with its date sheet, the episodes, the similar programs, and the sign-in prompt of a guest.
 */
@Composable
internal fun ProgramMainContent(viewModel: ProgramViewModel, payload: String?) {
    val fragment = LocalView.current.findFragment<ProgramFragment>()
    val session = koinInject<AuthSession>()
    val watchLabel = stringResource(R.string.program_watch_button_label)
    val followedLabel = stringResource(R.string.program_followed_label)
    val followLabel = stringResource(R.string.program_follow_label)
    val chooseDateLabel = stringResource(R.string.program_choose_date)
    val todayLabel = stringResource(R.string.program_date_today)
    val lastWeekLabel = stringResource(R.string.program_date_last_week)
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarJob = remember { mutableStateOf<Job?>(null) }
    val loginPrompt = remember { mutableStateOf<LoginPromptType?>(null) }
    val showFollowNotif = remember { mutableStateOf(false) }
    val selectedDate = rememberSaveable(payload) { mutableStateOf<Long?>(null) }
    val showDateSheet = rememberSaveable { mutableStateOf(false) }
    val isFollowNotif = remember { mutableStateOf(false) }

    LaunchedEffect(chooseDateLabel, todayLabel, lastWeekLabel) {
        DateLabelsInitializer(viewModel, chooseDateLabel, todayLabel, lastWeekLabel).run()
    }
    LaunchedEffect(payload) { ProgramLoader(payload, viewModel, watchLabel, followedLabel, followLabel).run() }
    LaunchedEffect(viewModel) {
        ProgramEventsEffect(viewModel, scope, snackbarJob, loginPrompt, showFollowNotif, isFollowNotif, snackbarHostState).run()
    }
    LaunchedEffect(showFollowNotif.value) { if (showFollowNotif.value) FollowNotificationTimer(showFollowNotif).run() }

    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val vote by viewModel.voteStateFlow.collectAsStateWithLifecycle()
    val followed by viewModel.followedStateFlow.collectAsStateWithLifecycle()
    val dateLabel by viewModel.dateFilterLabel.collectAsStateWithLifecycle()
    val episodes = viewModel.episodesPaging.collectAsLazyPagingItems()
    val program = state.program
    val clips by viewModel.clipsState.collectAsStateWithLifecycle()
    val search by viewModel.episodeSearchState.collectAsStateWithLifecycle()
    val found = viewModel.searchEpisodesPaging.collectAsLazyPagingItems()
    // a search cleared drops the calendar's chosen day too, as its clear drops the day's filter (ProgramRouteSearchQueryFunction)
    val wasSearchActive = remember { mutableStateOf(false) }
    LaunchedEffect(search.hasQuery) { EpisodeArchiveSearchReset(search, wasSearchActive, selectedDate).run() }
    // the episodes left part-watched, by episode id: their cards show the progress
    val watches by viewModel.programContinueWatches.collectAsStateWithLifecycle()
    val progressById = remember(watches) { watches.associateBy { it.contentId } }
    val openEpisode: (EpisodeCard) -> Unit = { card ->
        fragment.openUrl(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_EPISODE, card.id).toString())
    }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        when {
            state.status == ViewStatus.FAILED -> {
                Text(state.message.orEmpty())
                Button(onClick = { ProgramLoader(payload, viewModel, watchLabel, followedLabel, followLabel).run() }) {
                    Text(stringResource(R.string.retry))
                }
            }
            program == null -> LoadingIndicator()
            else -> {
                Text(program.title.orEmpty())
                Text(program.summary.orEmpty())
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = ProgramRouteToggleFollowFunction(viewModel)) { Text(if (followed) followedLabel else followLabel) }
                    // a guest's vote asks for a sign-in (the like prompt), as the first commit's ProgramScreen's onLikeClick does
                    TextButton(onClick = { if (session.isLoggedIn()) viewModel.vote(true) else viewModel.showLoginPrompt(LoginPromptType.LIKE) }) { Text(if (vote.isLiked) "♥" else "♡") }
                    TextButton(onClick = { if (session.isLoggedIn()) viewModel.vote(false) else viewModel.showLoginPrompt(LoginPromptType.LIKE) }) { Text(if (vote.isDisliked) "✖" else "✕") }
                }
                if (showFollowNotif.value) Text(stringResource(if (isFollowNotif.value) R.string.program_follow_notif_title else R.string.program_unfollow_notif_title))
                Text(stringResource(R.string.program_episodes))
                // The date filter's label opens the date sheet: all episodes, today's, the last seven days' (Tehran days), or a
                // day of the calendar.
                TextButton(onClick = { showDateSheet.value = true }) { Text(dateLabel) }
                // The episode search: while a query is typed, the program's episodes that match it.
                ProgramSearchBar(search.query, ProgramRouteSearchQueryFunction(viewModel), Modifier)
                // each episode's card (the first commit's item body); the newest is marked new while no day is chosen
                if (search.hasQuery) for (index in 0 until found.itemCount) {
                    EpisodeProgramItem(progressById, false, openEpisode)(index, found[index], currentComposer, 0)
                } else for (index in 0 until episodes.itemCount) {
                    EpisodeProgramItem(progressById, dateLabel == chooseDateLabel, openEpisode)(index, episodes[index], currentComposer, 0)
                }
                // a later page that failed: a try-again under the cards shown, retrying it (the first commit's EpisodeArchiveSection)
                (if (search.hasQuery) found else episodes).let { if (it.loadState.refresh is LoadState.NotLoading && it.loadState.append is LoadState.Error) {
                    TextButton(onClick = { it.retry() }) { Text(stringResource(R.string.try_again)) }
                } }
                // no episode (of the day or the search) says so, as the first commit's EpisodeArchiveSection's EmptyState
                (if (search.hasQuery) found else episodes).let { if (it.loadState.refresh is LoadState.NotLoading && it.itemCount == 0) Text(stringResource(R.string.empty_title)) }
                // a failed load of them says so, with its try-again that retries it (the same EmptyState's error branch)
                (if (search.hasQuery) found else episodes).let { if (it.loadState.refresh is LoadState.Error) {
                    Text(stringResource(R.string.program_archive_load_error))
                    TextButton(onClick = { it.retry() }) { Text(stringResource(R.string.try_again)) }
                } }
                // The clips of the program's episodes, loaded when asked for.
                TextButton(onClick = { viewModel.onClipsTabSelected() }) { Text(stringResource(R.string.program_clips)) }
                clips.episodeClips.forEach { episode -> episode.clips.forEach { clip -> Text(clip.title.orEmpty()) } }
                // no clip in any episode says so, as the first commit's ProgramStateContent's ClipsEmptyState
                if (clips.status == ViewStatus.EMPTY_STATE) Text(stringResource(R.string.program_clips_empty_state_title))
                // a failed load of them says so, its try-again asking them again (the first commit's ProgramStateContent's ErrorRetry)
                if (clips.status == ViewStatus.FAILED) ErrorRetry { viewModel.onClipsTabSelected() }
                // the next episodes' clips, on the see-more under them (the first commit's ProgramStateContent)
                if (clips.hasMoreEpisodes) TextButton(onClick = { viewModel.onLoadMoreProgramClips() }) { Text(stringResource(R.string.seeMore)) }
                if (state.similarPrograms.isNotEmpty()) Text(stringResource(R.string.program_similar))
                state.similarPrograms.forEach { similar ->
                    Text(similar.title.orEmpty(), Modifier.clickable {
                        fragment.postNavigate(R.id.ProgramFragment, R.id.ProgramFragment, bundleOf("payload" to similar.programId))
                    })
                }
            }
        }
    }
    // a guest's follow or vote: the sign-in sheet, whose sign-in opens the phone sheet (it signs in on the page)
    loginPrompt.value?.let { type ->
        showLoginBottomSheet(
            onDismissRequest = { loginPrompt.value = null },
            onLoginClick = {
                loginPrompt.value = null
                LoginBottomSheet().show(fragment.parentFragmentManager, "login_bottom_sheet")
            },
            onNotNowClick = { loginPrompt.value = null },
            message = stringResource(if (type == LoginPromptType.FOLLOW) R.string.program_login_prompt_desc else R.string.program_login_prompt_like_desc),
        )
    }
    if (showDateSheet.value) {
        // The program's id selects the calendar of its episode days.
        ProgramDateBottomSheet(
            onDismissRequest = { showDateSheet.value = false },
            onOptionClick = { option ->
                // The clock is read once, so the stored millis and the Today range come from the same instant.
                val now = System.currentTimeMillis()
                val today = Instant.ofEpochMilli(now).atZone(ZoneId.of("Asia/Tehran")).toLocalDate()
                when (option) {
                    ProgramDateOption.All -> {
                        selectedDate.value = null
                        DateFilterChangeHandler(viewModel)(null, DateFilter.DateFilterAll)
                    }
                    ProgramDateOption.Today -> {
                        selectedDate.value = now
                        DateFilterChangeHandler(viewModel)(dateRange(today, 1), DateFilter.DateFilterToday)
                    }
                    ProgramDateOption.LastWeek -> {
                        selectedDate.value = null
                        DateFilterChangeHandler(viewModel)(dateRange(today, 7), DateFilter.DateFilterLastWeek)
                    }
                    ProgramDateOption.ChooseDay -> {}
                }
                showDateSheet.value = false
            },
            modifier = Modifier,
            title = payload,
            selectedTime = selectedDate.value,
            onDateSelected = { millis ->
                // the calendar's day (its millis are the device's midnight of that day)
                val day = PersianDate(millis)
                selectedDate.value = millis
                DateFilterChangeHandler(viewModel)(
                    dateRange(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate(), 1),
                    DateFilter.DateFilterDay(day.shDay, day.monthName(), day.shYear, PersianDate().shYear),
                )
                showDateSheet.value = false
            },
        )
    }
    SnackbarHost(snackbarHostState)
}
