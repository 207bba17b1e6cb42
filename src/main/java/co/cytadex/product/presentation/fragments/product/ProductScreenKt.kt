@file:JvmName("ProductScreenKt")

package co.cytadex.product.presentation.fragments.product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.SnackbarHostState
import co.cytadex.product.presentation.component.EpisodeActionsSheet
import co.cytadex.product.presentation.component.LoadMoreFooter
import co.cytadex.product.presentation.component.ProductActionBar
import co.cytadex.product.presentation.component.FavoritesSnackbar
import co.cytadex.product.presentation.component.HandleUiEvents
import com.jalvatec.kmp.product.presentation.state.SnackbarType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.compose.ui.likeDislikeRow
import com.jalvatec.kmp.product.presentation.utils.VoteStatus
import com.google.android.gms.internal.measurement.b1_2
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.movie.model.Cast
import app.movie.model.Product2
import related.RelatedItem
import app.watched.ui.BackButtonBar
import auth.AuthSession
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.productcommon.domain.model.ProductContent.ControllerType
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.ErrorRetry
import net.jalvatec.commons.designsystem.component.LoadingIndicator
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.jalvatec.kmp.product.presentation.ProductViewModel

import kotlinx.coroutines.delay

internal suspend fun observePlayButtonTitle(lifecycleOwner: LifecycleOwner, viewModel: ProductViewModel) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(
        Lifecycle.State.RESUMED
    ) {
        // This runs on every entry to RESUMED. The block is cancelled on leaving RESUMED and
        // restarts on return.
        delay(500L)
        viewModel.updatePlayButtonTitle()
    }
}

internal fun syncPendingContent(viewModel: ProductViewModel, contentId: String?) {
    // Reload only when the content id actually changes.
    if (contentId == null || viewModel.pendingContentId == contentId) return
    // Recorded before loading so a repeat call with the same id returns early.
    viewModel.pendingContentId = contentId
    viewModel.loadProductContent(contentId)
}

internal fun loadUserData(
    isUserLoggedIn: Boolean,
    viewModel: ProductViewModel,
    contentId: String?
) {
    // Favorite and vote data are fetched only for logged-in users. A vote also needs a content id.
    if (!isUserLoggedIn) return
    viewModel.fetchFavoriteStatus()
    if (contentId != null) {
        viewModel.loadVote(contentId)
    }
}

private fun clearEpisodeSheet(
    isUserLoggedIn: Boolean,
    viewModel: ProductViewModel,
    showEpisodeBottomSheet: MutableState<Boolean>
) {
    if (!isUserLoggedIn) return
    // The selected episode is cleared only when the sheet was showing.
    if (showEpisodeBottomSheet.value) {
        showEpisodeBottomSheet.value = false
        viewModel.selectedEpisodeState.value = null
    }
}

@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideEpisodeBottomSheet(bottomSheetState: SheetState, showEpisodeBottomSheet: MutableState<Boolean>) {
    bottomSheetState.hide()
    // The flag is cleared only after the suspend call returns.
    showEpisodeBottomSheet.value = false
}

/**
 * The product page on [ProductViewModel]: the header and play button, the seasons and their episodes, votes,
 * watch later and the related row. A play needs a signed-in user, except an ekran (ticket) content, which opens
 * its ticket page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductScreen(
    productId: String?,
    onClickBack: () -> Unit,
    onClickRelatedItem: (String) -> Unit,
    onClickRelatedPage: (String) -> Unit,
    onClickActorPage: (String) -> Unit,
    onNavigateToLoginBottomSheet: () -> Unit,
    onClickPlayButton: (String, Product2?) -> Any?,
    onNavigateToEkran: (Product2) -> Any?,
    onClickFavoritesPage: () -> Unit,
    onClickGenreTag: (String) -> Unit,
    viewModel: ProductViewModel = koinViewModel(),
    session: AuthSession = koinInject(),
    analyticsTracker: AnalyticsTracker = koinInject(),
) {
    val productStateHolder = viewModel.productFlow.collectAsStateWithLifecycle()
    val productState by productStateHolder
    val episodeState by viewModel.episodeFlow.collectAsStateWithLifecycle()
    val seasonState by viewModel.seasonFlow.collectAsStateWithLifecycle()
    val relatedState by viewModel.relatedFlow.collectAsStateWithLifecycle()
    val voteState by viewModel.voteFlow.collectAsStateWithLifecycle()
    val favoriteState by viewModel.favoriteFlow.collectAsStateWithLifecycle()
    val episodeMoreState by viewModel.statusFlow.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    val showEpisodeBottomSheet = remember { mutableStateOf(false) }
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    LaunchedEffect(productId) { syncPendingContent(viewModel, productId) }
    LaunchedEffect(productId, session.isLoggedIn()) { loadUserData(session.isLoggedIn(), viewModel, productId) }
    LaunchedEffect(lifecycleOwner) { observePlayButtonTitle(lifecycleOwner, viewModel) }
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarType = remember { mutableStateOf<SnackbarType?>(null) }
    HandleUiEvents(viewModel, snackbarHostState, { snackbarType.value = it }, onNavigateToLoginBottomSheet, { showEpisodeBottomSheet.value = true })
    val selectedEpisode by viewModel.selectedEpisodeFlow.collectAsStateWithLifecycle()
    val onClickEpisodeOptions = remember(viewModel) { ProductEpisodeOptionsRoute(1, viewModel, ProductViewModel::class.java, "showEpisodeOptions", null, 0) }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val onClickActorItem = remember(analyticsTracker) { ActorCardClickHandler(analyticsTracker, onClickActorPage) }
    val onClickShare = remember(analyticsTracker, context) { ProductShareAction(analyticsTracker, productStateHolder, context) }
    val onClickEpisodeBookmark = remember(analyticsTracker, viewModel) { ProductBookmarkAction(coroutineScope, analyticsTracker, viewModel, bottomSheetState, showEpisodeBottomSheet) }
    if (showEpisodeBottomSheet.value) {
        // an episode's options: watch later (a guest is asked to sign in), the favourites page, share
        EpisodeActionsSheet(
            bottomSheetState,
            onDismissRequest = { showEpisodeBottomSheet.value = false },
            model = selectedEpisode,
            onClickEpisodeBookmark = { onClickEpisodeBookmark.invoke() },
            onClickFavoritePage = onClickFavoritesPage,
            onClickEpisodeShare = { b1_2.F(context, selectedEpisode?.title.orEmpty(), it, true) },
        )
    }
    val product = productState.product
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            BackButtonBar(modifier = Modifier, text = product?.title, onClickBack = onClickBack)
            when {
                productState.viewStatus == ViewStatus.FAILED -> ErrorRetry(onClickTryAgain = { viewModel.refresh(productId.orEmpty()) })
                product == null -> LoadingIndicator()
                else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // the header line (type, season, episode, duration), then the story (the mapper puts it in body)
                        product.headerDescription?.let { Text(it) }
                        DescriptionSectionItem(product.body ?: product.story.orEmpty(), onExpandClick = {}).Content()
                        Button(onClick = {
                            when {
                                product.playType == ControllerType.PLAY_EKRAN -> onNavigateToEkran(product)
                                !session.isLoggedIn() -> onNavigateToLoginBottomSheet()
                                else -> onClickPlayButton(product.playerContentId ?: product.contentId, product)
                            }
                        }, modifier = Modifier.fillMaxWidth()) { Text(product.playButtonTitle ?: stringResource(R.string.product_play)) }
                        // the like and dislike icons (filled for the user's vote) over the satisfaction rate
                        likeDislikeRow(
                            painterResource(if (voteState.status == VoteStatus.LIKE) R.drawable.ic_like_fill else R.drawable.ic_like),
                            painterResource(if (voteState.status == VoteStatus.DISLIKE) R.drawable.ic_dislike_fill else R.drawable.ic_dislike),
                            stringResource(R.string.product_satisfaction_rate, voteState.rate.toInt().coerceAtMost(100)),
                            onClickLike = remember(analyticsTracker, viewModel) { ProductLikeAction(analyticsTracker, viewModel) },
                            onClickDislike = remember(analyticsTracker, viewModel) { ProductDislikeAction(analyticsTracker, viewModel) },
                        )
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(onClick = viewModel::toggleFavorite) {
                                Text(stringResource(if (favoriteState.isFavorite == true) R.string.product_watch_later_remove else R.string.product_watch_later))
                            }
                            Button(onClick = { onClickShare.invoke() }) { Text(stringResource(R.string.product_share)) }
                        }
                        // the genres (the first commit's GenreTags, whose row no file holds); a genre opens its tag page
                        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            product.genres.orEmpty().forEach { genre -> Text(genre.title.orEmpty(), Modifier.clickable { genre.contentMetaId?.let(onClickGenreTag) }) }
                        }
                    }
                    // the season chips, for two seasons or more (the first commit's SeasonSelectorSection)
                    if (seasonState.list.size > 1) Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        seasonState.list.forEach { season ->
                            FilterChip(selected = season.isSelected, onClick = { viewModel.selectSeason(season.number) }, label = { Text(season.title) })
                        }
                    }
                    // an episode's row: its image plays it, its options icon opens the options sheet
                    episodeState.episodes.orEmpty().forEach { episode ->
                        ProductActionBar(
                            title = episode.title,
                            onClickPlayer = { if (session.isLoggedIn()) onClickPlayButton(episode.contentId, null) else onNavigateToLoginBottomSheet() },
                            onClickLike = {},
                            onClickDisLike = {},
                            onClickOptions = { onClickEpisodeOptions(episode) },
                            modifier = Modifier.padding(16.dp),
                            subTitle = episode.serialInformation.orEmpty(),
                            hit = episode.specialImagePart,
                            lowCass = episode.readableDuration,
                            progress = episode.melneNiaProgress,
                        )
                    }
                    // the season's next page of episodes (the view model's pages of 8), or a failed page again
                    if (!episodeState.episodes.isNullOrEmpty()) {
                        val loadMoreEpisodes = { viewModel.loadSerial(episodeState.currentSeason, episodeState.page, product.motherContentId ?: product.contentId) }
                        LoadMoreFooter(episodeMoreState, loadMoreEpisodes, loadMoreEpisodes, Modifier.padding(horizontal = 16.dp))
                    }
                    // the cast, then the crew; a name opens the person's page
                    val details = product.details?.firstOrNull()
                    listOf(R.string.product_actors to details?.cast.orEmpty(), R.string.product_cast to details?.factors.orEmpty().filterIsInstance<Cast>()).forEach { (title, people) ->
                        if (people.isNotEmpty()) {
                            Text(stringResource(title), Modifier.padding(horizontal = 16.dp))
                            Row(Modifier.horizontalScroll(rememberScrollState()).padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                people.forEachIndexed { index, person ->
                                    Text(person.name, Modifier.clickable { onClickActorItem(person.id, person.name, index) })
                                }
                            }
                        }
                    }
                    // the related row's headline opens the page of all related items
                    if (relatedState.list.isNotEmpty()) {
                        val relatedTitle = stringResource(R.string.product_related)
                        Text(relatedTitle, Modifier.clickable { onClickRelatedPage(relatedTitle) }.padding(horizontal = 16.dp))
                    }
                    // the related cards (poster and title); a card opens its product's page
                    val relatedCards = TabChipItem(relatedState.list) { related, _ -> onClickRelatedItem((related as RelatedItem).id) }
                    Row(Modifier.horizontalScroll(rememberScrollState()).padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        relatedState.list.indices.forEach { relatedCards.Content(it) }
                    }
                }
            }
        }
        Box(Modifier.align(Alignment.BottomCenter)) { FavoritesSnackbar(snackbarHostState, snackbarType.value, onClickFavoritesPage) }
    }
}
