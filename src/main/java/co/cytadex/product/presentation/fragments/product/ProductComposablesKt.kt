/*
 * Builds the Compose product details screen. ProductRoute collects the ProductViewModel flows into
 * state and ties each user action to analytics calls plus view-model or navigation callbacks. It
 * then hands both to ProductDetailsBody, which picks shimmer, retry view or content from the
 * product's view status. ProductDetailsContent lays out a collapsing-toolbar list: playback
 * controls, action buttons, genre tags and description, then season tabs and episodes for series,
 * then cast and crew and related items. State goes down mostly as lambdas read where they are
 * invoked, and the section visibility trackers depend on the list item keys set in
 * ProductDetailsContent.
 */
@file:JvmName("ProductComposablesKt")

package co.cytadex.product.presentation.fragments.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.ui.IconButton as PlayButton
import co.cytadex.product.presentation.component.CollapsingToolBar as CustomCollapsingToolBar
import co.cytadex.product.presentation.component.LoadMoreFooter as EpisodeMoreSection
import co.cytadex.product.presentation.component.NonBlankItemList
import co.cytadex.product.presentation.component.HandleUiEvents as ProductEventHandler
import co.cytadex.product.presentation.component.ProductActionBar as ProductItemCard
import co.cytadex.product.presentation.component.EpisodeActionsSheet as ProductOptionsBottomSheet
import co.cytadex.product.presentation.component.SkeletonHeader as ProductShimmer
import co.cytadex.product.presentation.component.FavoritesSnackbar as ProductSnackbar
import co.cytadex.product.presentation.utils.ObserveHorizontalItemsVisibility as TrackItemVisibility
import co.cytadex.product.presentation.utils.ObserveSectionVisibility as TrackSectionVisibility
import co.cytadex.product.presentation.utils.VisibilityConstants.SECTION_VISIBLE_DURATION as sectionVisibleDuration
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.analytics.thirdparty.trackContentBookmark
import com.jalvatec.kmp.analytics.thirdparty.trackContentShareAttempt
import com.jalvatec.kmp.analytics.thirdparty.trackExpressFeeling
import com.jalvatec.kmp.analytics.thirdparty.trackNavigationBack
import com.jalvatec.kmp.analytics.thirdparty.trackShowMoreClick
import com.jalvatec.kmp.analytics.thirdparty.trackTagClick
import com.jalvatec.kmp.analytics.thirdparty.trackVodCardClick
import com.jalvatec.kmp.analytics.thirdparty.trackVodEpisodeCardClick
import com.google.android.gms.internal.measurement.b1_2
import related.RelatedItem
import com.jalvatec.kmp.product.presentation.ProductViewModel
import com.jalvatec.kmp.product.presentation.state.SnackbarType
import com.jalvatec.kmp.productcommon.domain.model.ProductContent.ControllerType
import app.movie.model.SerialProduct
import app.movie.model.Product2
import com.jalvatec.kmp.authCommon.data.model.UserState
import dimens.DimensionsHelper
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.Countdown
import net.jalvatec.commons.designsystem.component.ErrorRetry
import net.jalvatec.commons.designsystem.component.SectionTitle
import net.jalvatec.commons.designsystem.component.TabRow
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import app.movie.model.Details as CastAndCrew
import productmodel.CastSectionType
import productmodel.ProductItem
import app.viewstate.DetailsViewState as DetailsState
import app.viewstate.EpisodeMoreViewState as EpisodeMoreState
import app.viewstate.EpisodesViewState as EpisodeState
import app.viewstate.ProductViewState as ProductState
import app.viewstate.RelatedViewState as RelatedState
import app.viewstate.SeasonViewState as SeasonState
import app.viewstate.VoteViewState as VoteState
import theme.ColorPalette as Color
import co.cytadex.base.enum_.ViewStatus
import net.jalvatec.commons.designsystem.theme.TextStyles

// Dimensions follow the screen scale once one has been set.
private fun scaled(value: Float): Dp =
    if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(value.dp) else value.dp

/**
 * Draws the like, dislike, favorite and share row laid out right-to-left. The icons and
 * satisfaction text are resolved here and handed to ProductActionButtonsContent, with favorite
 * state still passed as a lambda.
 */
@Composable
fun ProductActionButtons(
    modifier: Modifier,
    onClickFavorite: () -> Unit,
    onClickShare: () -> Unit,
    onClickLike: () -> Unit,
    onClickDisLike: () -> Unit,
    isFavorite: () -> Boolean,
    state: () -> VoteState
) {

    // The vote state is read once per composition, so a new VoteState only shows here when the
    // caller recomposes.
    val vote = state()
    val shareIcon = painterResource(R.drawable.ic_share)
    val unfavoriteIcon = painterResource(R.drawable.ic_unselected_favorite_white)
    val favoriteIcon = painterResource(R.drawable.ic_favorite_white)
    // Vote status ordinal 1 is a like, ordinal 2 a dislike.
    val likeIcon = painterResource(
        when (vote.status.ordinal) {
            1 -> R.drawable.ic_like_fill
            else -> R.drawable.ic_like
        }
    )
    val dislikeIcon = painterResource(
        when (vote.status.ordinal) {
            2 -> R.drawable.ic_dislike_fill
            else -> R.drawable.ic_dislike
        }
    )
    // The rate is truncated and then capped at 100 before formatting, so 87.9 shows as 87 and 130
    // as 100. The remembered number is kept until vote.rate changes.
    val satisfactionText = stringResource(
        R.string.product_satisfaction_rate,
        remember(vote.rate) { vote.rate.toInt().coerceAtMost(100) }
    )

    // Children lay out right-to-left whatever the device's layout direction is.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        ProductActionButtonsContent(
            modifier = modifier,
            likeIcon = likeIcon,
            dislikeIcon = dislikeIcon,
            satisfactionText = satisfactionText,
            onClickLike = onClickLike,
            onClickDisLike = onClickDisLike,
            onClickFavorite = onClickFavorite,
            favoriteIcon = favoriteIcon,
            unfavoriteIcon = unfavoriteIcon,
            onClickShare = onClickShare,
            shareIcon = shareIcon,
            isFavorite = isFavorite,
        )
    }
}

/**
 * Shows actor and crew sections from the first element of allActors only; any later elements are
 * ignored.
 */
@Composable
fun ActorsAndCrewSections(
    onClickActorPage: (Any, Any, Any) -> Unit,
    onClickCrewPage: (Any, Any, Any) -> Unit,
    allActors: List<CastAndCrew>,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
        // An empty allActors list leaves only the empty full-width column.
        val actorList = allActors.firstOrNull()
        if (actorList != null) {
            // Each block is drawn only when its list is non-empty, so a product with cast but no
            // factors shows just the actors block. Each block is a 32 gap, a title, an 8 gap and
            // the row.
            val hasActors = actorList.cast.isNotEmpty()
            val hasCrew = actorList.factors.isNotEmpty()

            if (hasActors) {
                Spacer(modifier = Modifier.height(scaled(32f)))
                SectionTitle(
                    stringResource(R.string.product_actors),
                    false,
                    Modifier.padding(end = scaled(12f))
                )
                Spacer(modifier = Modifier.height(scaled(8f)))
                ActorSection(
                    actorList = actorList,
                    sectionType = CastSectionType.Actors,
                    onClickActorItem = onClickActorPage
                )
            }

            if (hasCrew) {
                Spacer(modifier = Modifier.height(scaled(32f)))
                // The crew block uses the product_cast string for its title and the crew click
                // callback for its cards.
                SectionTitle(
                    stringResource(R.string.product_cast),
                    false,
                    Modifier.padding(end = scaled(12f))
                )
                Spacer(modifier = Modifier.height(scaled(8f)))
                ActorSection(
                    actorList = actorList,
                    sectionType = CastSectionType.Crew,
                    onClickActorItem = onClickCrewPage
                )
            }
        }
    }
}

/**
 * Picks cast or factors from the same CastAndCrew by section type and shows them right-to-left in
 * an ActorRow. The when is an expression, so it must cover every CastSectionType subtype to
 * compile.
 */
@Composable
fun ActorSection(actorList: CastAndCrew, sectionType: CastSectionType, onClickActorItem: (Any, Any, Any) -> Unit) {

    val items = when (sectionType) {
        is CastSectionType.Actors -> actorList.cast
        is CastSectionType.Crew -> actorList.factors
    }

    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        ActorRow(
            items = items,
            onClickActorItem = onClickActorItem
        )
    }
}

/**
 * Shows one ProductItem as a card. The item click lambda is rebuilt only when the item changes,
 * and the title click lambda only when its id changes.
 */
@Composable
fun ProductHeader(
    item: ProductItem,
    onClickItem: (ProductItem) -> Unit,
    onClickLink: (String) -> Unit
) {
    val onClick = remember(item) { { onClickItem(item) } }
    // A title tap passes the item's id as the link argument.
    val onClickTitle = remember(item.id) { { onClickLink(item.id) } }
    val contentPadding = Modifier.padding(horizontal = scaled(12f), vertical = scaled(8f))

    // The arguments are positional: the two empty lambdas and the two 0.dp values fill the card's
    // remaining slots.
    ProductItemCard(
        item.title,
        onClickTitle,
        {},
        {},
        onClick,
        contentPadding,
        item.subtitle,
        item.imageUrl,
        item.badge,
        item.rating,
        0.dp,
        0.dp,
    )
}

/**
 * Shows season tabs only when there are two or more seasons. Tab positions map to seasons by list
 * order, and the selection is matched by season number.
 */
@Composable
fun SeasonTabs(
    seasonState: () -> SeasonState,
    selectedSeasonId: Int,
    onSelectSeason: (Int) -> Unit,
) {

    val seasons = seasonState().list

    if (seasons.isEmpty()) return
    // With a single season there is nothing to switch, so no tabs are drawn. The empty check above
    // is also covered by this one.
    if (seasons.size <= 1) return

    val tabs = remember(seasons) { seasons.map { it.title }.toImmutableList() }

    // Finds the tab for the selected season number. With numbers [1, 2, 3], selectedSeasonId 3
    // gives index 2, and 7 falls back to the first tab.
    val selected = remember(selectedSeasonId, seasons) {
        val idx = seasons.indexOfFirst { it.number == selectedSeasonId }
        if (idx < 0) 0 else idx
    }

    // A tab click turns its index back into a season number, so index 1 in the example above
    // reports season 2.
    TabRow(tabs, selected,
        { index: Int -> onSelectSeason(seasons[index].number) },
        Modifier.fillMaxWidth())
}

/**
 * Shows the genre chips right-to-left under a 16 gap and forwards the tapped chip's text.
 */
@Composable
fun GenreTags(
    onClickGenreTag: (String) -> Unit,
    modifier: Modifier,
    genreTags: List<String>?
) {
    // Null or empty tags draw nothing, not even the spacer.
    if (genreTags.isNullOrEmpty()) return

    Spacer(modifier = Modifier.height(scaled(16f)))
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        GenreTagRow(
            modifier = modifier,
            genreTags = genreTags,
            onClickGenreTag = onClickGenreTag
        )
    }
}

/**
 * Shows the meta line, the play button and, for PLAY_EKRAN content with a known end time, a
 * countdown with its caption. The controller type chooses the button icon and colors.
 */
@Composable
fun PlaybackControls(
    metaItems: ImmutableList<String>,
    playButtonText: String,
    controllerType: ControllerType,
    onClickPlayButton: () -> Unit,
    countDownTime: Long?,
    onCountDownFinished: () -> Unit,
    modifier: Modifier
) {
    val isTicketType = controllerType == ControllerType.TICKET
    val buttonIcon = if (isTicketType) {
        painterResource(R.drawable.ic_buy_ticket)
    } else {
        painterResource(R.drawable.ic_duration)
    }

    // Ticket buttons swap the palette: buttonContent becomes the fill, and Background becomes the
    // text and icon color.
    val containerColor = if (isTicketType) Color.buttonContent else Color.buttonBackground
    val contentColor = if (isTicketType) Color.Background else Color.buttonContent

    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
        NonBlankItemList(items = metaItems)
        Spacer(modifier = Modifier.height(scaled(12f)))

        PlayButton(
            Modifier.fillMaxWidth().height(scaled(40f)),
            onClickPlayButton,
            playButtonText,
            Color.Transparent,
            buttonIcon,
            containerColor,
            contentColor,
            TextStyles.button,
            contentColor,
            0f,
            false,
        )
        // The row is always added but stays empty unless the type is PLAY_EKRAN and countDownTime
        // is non-null.
        Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            if (controllerType == ControllerType.PLAY_EKRAN && countDownTime != null) {
                Countdown(countDownTime, Modifier, onCountDownFinished)
                Text(
                    text = stringResource(R.string.ekran_timer_title),
                    modifier = Modifier.padding(start = scaled(4f)),
                    color = Color.TextSecondary,
                    style = TextStyles.caption,
                )
            }
        }
    }
}

/**
 * Entry composable for the product page. It collects every view-model flow and builds the action
 * callbacks with their analytics calls. It then renders the body, the snackbar and the episode
 * options sheet. The view model and tracker come from Koin unless passed in.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun ProductRoute(
    productId: String?,
    onClickBack: () -> Unit,
    onClickGenreTag: (String) -> Unit,
    onClickRelatedItem: (String) -> Unit,
    onClickRelatedPage: (Any) -> Unit,
    onClickFavoritesPage: () -> Unit,
    onClickActorPage: (Any) -> Unit,
    onNavigateToLoginBottomSheet: () -> Unit,
    onClickPlayButton: (String, Product2?) -> Any?,
    onNavigateToEkran: (Product2) -> Any?,
    viewModel: ProductViewModel = koinViewModel(),
    analyticsTracker: AnalyticsTracker = koinInject()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so values
    // refresh when the screen returns to the foreground.
    val productState = viewModel.productState.collectAsStateWithLifecycle()
    val session = viewModel.loginChecker
    val detailsState = viewModel.tabsFlow.collectAsStateWithLifecycle()
    val relatedState = viewModel.relatedFlow.collectAsStateWithLifecycle()
    val favoriteState = viewModel.favoriteState.collectAsStateWithLifecycle()
    val voteState = viewModel.voteFlow.collectAsStateWithLifecycle()
    val isRefreshing = viewModel.loadingFlow.collectAsStateWithLifecycle()
    val episodeState = viewModel.episodeState.collectAsStateWithLifecycle()
    val episodeMoreState = viewModel.statusFlow.collectAsStateWithLifecycle()
    val seasonState = viewModel.seasonState.collectAsStateWithLifecycle()
    val optionsItem = viewModel.selectedEpisodeFlow.collectAsStateWithLifecycle()
    // Local flag for the options sheet; together with optionsItem it decides whether the sheet is
    // composed.
    val showOptionsSheet = remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the sheet open fully instead of stopping half-way.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // isSeries is taken from hasDiscountOffer() on the current product state. It decides whether
    // the season and episode part of the list is built.
    val isSeries = productState.value.hasDiscountOffer()
    // Logged in means the login state flow currently says so. Until its first emission, the
    // session's current login state is used. The flow is built once per composition.
    val isLoggedIn = remember { session.getLoginStateFlow()!!.map { (it as UserState).isLogin } }
        .collectAsStateWithLifecycle(session.isLoggedIn())
        .value
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarType = remember { mutableStateOf<SnackbarType?>(null) }
    // Pull-to-refresh reloads the same product through viewModel.refresh, and the indicator
    // follows loadingFlow.
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, { viewModel.refresh(productId.orEmpty()) })

    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts on first composition and restarts only if the lifecycle owner changes.
    LaunchedEffect(lifecycleOwner) { observePlayButtonTitle(lifecycleOwner, viewModel) }
    // Runs on first composition and again each time productId changes.
    LaunchedEffect(productId) { syncPendingContent(viewModel, productId) }
    // Runs again whenever either the product or the login state changes, including on first
    // composition. A sign-in also asks the play button again (the user's ticket), as the first commit's other product page
    // reloads the product on one (`LoginStateCollector`).
    LaunchedEffect(productId, isLoggedIn) { loadUserData(isLoggedIn, viewModel, productId); if (isLoggedIn) viewModel.updatePlayButtonTitle() }
    // On logout the sheet is closed and the selected episode cleared, so no episode options stay
    // open for a logged-out user. A login does nothing here.
    LaunchedEffect(isLoggedIn) {
        if (!isLoggedIn) {
            showOptionsSheet.value = false
            viewModel.selectedEpisodeState.value = null
        }
    }

    // Not remembered, so a new lambda is made on every recomposition. The false argument marks
    // this page-level bookmark apart from the sheet's, which passes true.
    val onClickFavoriteBookmark: () -> Unit = {
        analyticsTracker.trackContentBookmark(false)
        viewModel.toggleFavorite()
    }
    val onClickSheetFavorite: () -> Unit = remember(coroutineScope, sheetState, analyticsTracker) {
        {
            analyticsTracker.trackContentBookmark(true)
            // Only the flag reset waits for the hide animation; invokeOnCompletion also fires if
            // the hide is cancelled. toggleEpisodeFavorite runs at once without waiting.
            coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { showOptionsSheet.value = false }
            viewModel.toggleEpisodeFavorite()
        }
    }
    // A method reference remembered once, giving children a callback that stays equal across
    // recompositions.
    val onClickEpisodeOptions = remember { viewModel::showEpisodeOptions }
    // Season and page are read from the episode state at click time. The id is motherContentId
    // when present and contentId otherwise; for example, mother "A" with content "B" loads
    // episodes for "A".
    val onLoadMoreEpisodes: () -> Unit = {
        analyticsTracker.logEvent("view_more")
        viewModel.loadSerial(episodeState.value.currentSeason, episodeState.value.page, productState.value.product?.motherContentId ?: productState.value.product?.contentId.orEmpty())
    }
    val seasonStateValue = seasonState.value
    // Rebuilt whenever the season state value changes. The chosen season id is logged as text
    // before the view model switches season.
    val onChangeSeason: (Int) -> Unit = remember(viewModel, analyticsTracker, seasonStateValue) {
        { seasonId ->
            analyticsTracker.trackEvent("season_change", "click_text" to seasonId.toString())
            viewModel.selectSeason(seasonId)
        }
    }
    val onClickLike: () -> Unit = {
        analyticsTracker.trackExpressFeeling("like")
        viewModel.like()
    }
    val onClickDisLike: () -> Unit = {
        analyticsTracker.trackExpressFeeling("dislike")
        viewModel.dislike()
    }
    // Built once and kept for the life of the composition.
    val onCountdownFinish: () -> Unit = remember { { ProductCountdownFinishRoute(0, viewModel, ProductViewModel::class.java, "onCountdownFinished", null, 0).invoke() } }
    // Remembered without keys, but it reads productState.value when called, so the tag is matched
    // against the product shown at that moment. A title with no matching genre, or a genre without
    // contentMetaId, triggers no navigation.
    val onClickTag: (String) -> Unit = remember {
        { tag ->
            analyticsTracker.trackTagClick(tag, null)
            // The chip shows the genre's title; the tag page takes its id (the caller's `tagId`, `MultiActionLambda` case 6).
            productState.value.product?.genres?.firstOrNull { it.title == tag }?.contentMetaId?.let(onClickGenreTag)
        }
    }
    val onClickExpandText: () -> Unit = remember { { analyticsTracker.logExpandDescription() } }
    val context = LocalContext.current
    val productValue = productState.value
    // Rebuilt when the product value changes. ProductShareAction receives the State holder itself,
    // the tracker and the current context.
    val onClickShare: () -> Unit = remember(analyticsTracker, productValue) {
        {
            ProductShareAction(analyticsTracker, productState, context).invoke()
        }
    }
    // Used by the options sheet: the shared title comes from the selected episode in optionsItem,
    // and the link from the sheet.
    val onClickLink: (String) -> Unit = remember(analyticsTracker) {
        { link ->
            analyticsTracker.trackContentShareAttempt(true)
            b1_2.shareProduct(context, optionsItem.value?.shareTitle.orEmpty(), link, true)
        }
    }
    // Arguments arrive as Any and are cast to String, String and Int. Callers must pass exactly
    // those types, or the cast throws ClassCastException.
    val onClickActorItem: (Any, Any, Any) -> Unit = { id, name, index ->
        ActorCardClickHandler(analyticsTracker, onClickActorPage).invoke(id as String, name as String, index as Int)
    }
    // Logs the card number one-based, so index 0 is sent as "1". It then navigates with the id
    // only; the name is used for analytics alone.
    val onClickCrewItem: (Any, Any, Any) -> Unit = { id, name, index ->
        analyticsTracker.trackEvent("crew_card_click", "content_id" to id as String, "content_title" to name as String, "card_number" to (index as Int + 1).toString())
        onClickActorPage(id)
    }
    val relatedValue = relatedState.value
    // Only the first argument, the title, is forwarded. The second, which RelatedItemsSection
    // fills with the item count, is ignored apart from being accepted.
    val onClickAllRelated: (Any, Any) -> Unit = remember(onClickRelatedPage, analyticsTracker, relatedValue) {
        { title, _ ->
            analyticsTracker.trackShowMoreClick(productId, null)
            onClickRelatedPage(title)
        }
    }
    // Unlike the crew card, the related card number is the raw index. The item must be a
    // RelatedItem for the cast to succeed.
    val onClickRelated: (Any, Any) -> Unit = { item, index ->
        analyticsTracker.trackVodCardClick((item as RelatedItem).id, item.title, cardNumber = index as Int)
        onClickRelatedItem(item.id)
    }
    val onBack: () -> Unit = {
        analyticsTracker.trackNavigationBack()
        onClickBack()
    }
    // Keyed on the product value and isLoggedIn, so the rebuilt lambda sees the current login
    // state and product. Ticket content for a logged-in user opens ekran, and the same content for
    // a logged-out user opens the login sheet. PLAY content for a logged-in user with a null
    // playerContentId plays by contentId.
    val onClickPlay: () -> Unit = remember(
        productState.value,
        onNavigateToEkran,
        onClickPlayButton,
        isLoggedIn,
        onNavigateToLoginBottomSheet
    ) {
        {
            val content = productState.value.product
            analyticsTracker.trackEvent("product_play")
            // The order of these branches matters. A ticket type opens the ekran (ticket) page for a
            // logged-in user (ProductPlayAction's ticket case), any other content asks a logged-out user to sign
            // in, and a logged-in user with null content gets no action beyond the analytics call.
            when {
                content?.playType == ControllerType.TICKET && isLoggedIn -> onNavigateToEkran(content)
                !isLoggedIn -> onNavigateToLoginBottomSheet()
                // The fragment's navigateToPlayer(id, product): the main product plays by its player
                // id; an episode plays by its own id, with no product.
                content != null -> onClickPlayButton(content.playerContentId ?: content.contentId, content)
            }
        }
    }
    // The episode plays by its own contentId with a null product, and its position is logged as
    // the card number.
    val onClickEpisodePlay: (Any, Any) -> Unit = { episode, position ->
        analyticsTracker.trackVodEpisodeCardClick(position as Int, null, (episode as SerialProduct).contentId, episode.title, null, null)
        onClickPlayButton(episode.contentId, null)
    }
    // Retrying the page refreshes by product id.
    val onRetry: () -> Unit = { viewModel.refresh(productId.orEmpty()) }
    // Retrying episodes takes the season id as Any, casts it to Int, and reuses the current page
    // and the same mother-or-content id fallback as load more.
    val onRetryEpisodes: (Any) -> Unit = { seasonId -> viewModel.loadSerial(seasonId as Int, episodeState.value.page, productState.value.product?.motherContentId ?: productState.value.product?.contentId.orEmpty()) }
    // The snackbar type is held here and read by ProductSnackbar below; passing null stores null.
    val onShowSnackbar: (SnackbarType?) -> Unit = remember { { type -> snackbarType.value = type } }
    val onNavigateToLogin: () -> Unit = { onNavigateToLoginBottomSheet() }
    val onShowOptions: () -> Unit = remember { { showOptionsSheet.value = true } }

    // Receives the view model with the snackbar host, the snackbar setter, login navigation and
    // the sheet opener.
    ProductEventHandler(viewModel, snackbarHostState, onShowSnackbar, onNavigateToLogin, onShowOptions)

    // States go in as lambdas, and favorite counts only when isFavorite is true, so null means not
    // favorite. The last six lambdas are analytics hooks, in this order: cast and crew seen, cast
    // and crew viewed, related section seen, meta section viewed, third related item, sixth
    // related item.
    ProductDetailsBody(
        { productState.value },
        { detailsState.value },
        { favoriteState.value.isFavorite == true },
        { voteState.value },
        { relatedState.value },
        { episodeState.value },
        { episodeMoreState.value },
        { seasonState.value },
        isSeries,
        onChangeSeason,
        isRefreshing.value,
        { pullRefreshState },
        onClickTag,
        onBack,
        onClickRelated,
        onClickActorItem,
        onClickCrewItem,
        onClickAllRelated,
        onClickFavoriteBookmark,
        onClickLike,
        onClickDisLike,
        onRetry,
        onRetryEpisodes,
        onClickPlay,
        onClickEpisodePlay,
        onClickEpisodeOptions,
        onLoadMoreEpisodes,
        onCountdownFinish,
        onClickExpandText,
        onClickShare,
        { analyticsTracker.logEvent("credits_reach") },
        { analyticsTracker.logEvent("credits_engagement") },
        { analyticsTracker.trackEvent("similar_products_reach") },
        { analyticsTracker.trackEvent("about_content_engagement") },
        { analyticsTracker.trackEvent("similar_products_exploration") },
        { analyticsTracker.logEvent("similar_products_engagement") },
    )
    // Drawn after the body with the current snackbar type and the favorites page callback.
    ProductSnackbar(snackbarHostState, snackbarType.value, onClickFavoritesPage)
    // The sheet appears only while the flag is true and an episode is selected. Its dismiss action
    // clears both, so neither is left set alone.
    if (showOptionsSheet.value) {
        optionsItem.value?.let { item ->
            ProductOptionsBottomSheet(
                sheetState,
                {
                    viewModel.selectedEpisodeState.value = null
                    showOptionsSheet.value = false
                },
                item,
                onClickSheetFavorite,
                onClickFavoritesPage,
                onClickLink,
            )
        }
    }
}

/**
 * Chooses what to show from the view status. Loaded content goes to ProductDetailsContent with
 * every argument passed through unchanged, and any other status draws nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductDetailsBody(
    productState: () -> ProductState,
    detailsState: () -> DetailsState,
    favoriteState: () -> Boolean,
    voteState: () -> VoteState,
    relatedState: () -> RelatedState,
    episodeSate: () -> EpisodeState,
    episodeMoreState: () -> EpisodeMoreState,
    seasonState: () -> SeasonState,
    isSeries: Boolean,
    onChangeSeason: (Int) -> Unit,
    isRefreshing: Boolean,
    pullRefreshState: () -> PullRefreshState,
    onClickTag: (String) -> Unit,
    onClickBack: () -> Unit,
    onClickRelatedItem: (Any, Any) -> Unit,
    onClickActorItem: (Any, Any, Any) -> Unit,
    onClickCrewItem: (Any, Any, Any) -> Unit,
    onClickAllRelated: (Any, Any) -> Unit,
    onClickFavoriteBookmark: () -> Unit,
    onClickLike: () -> Unit,
    onClickDisLike: () -> Unit,
    onRetry: () -> Unit,
    onRetryEpisodes: (Any) -> Unit,
    onClickPlay: () -> Unit,
    onClickEpisodePlay: (Any, Any) -> Unit,
    onClickEpisodeOptions: (SerialProduct) -> Unit,
    onLoadMoreEpisodes: () -> Unit,
    onCountdownFinish: () -> Unit,
    onClickExpandText: () -> Unit,
    onClickShare: () -> Unit,
    onCastAndCrewSeen: (() -> Unit)?,
    onCastAndCrewViewed: (() -> Unit)?,
    onRelatedSectionSeen: (() -> Unit)?,
    onMetaSectionViewed: (() -> Unit)?,
    onRelatedThirdItemSeen: (() -> Unit)?,
    onRelatedSixthItemSeen: (() -> Unit)?,
) {
    val product = productState()
    // Loading shows the shimmer, a failure the retry view and success the loaded content.
    when (product.viewStatus) {
        ViewStatus.LOADING -> ProductShimmer()
        ViewStatus.FAILED -> LoadingSection(onRetry = onRetry)
        ViewStatus.SUCCESS -> {
            // A success status with no product still shows the retry view, and the early return
            // keeps anything else from being composed.
            if (product.product == null) {
                LoadingSection(onRetry = onRetry)
                return
            }
            ProductDetailsContent(
                productState,
                detailsState,
                pullRefreshState,
                isRefreshing,
                onClickBack,
                relatedState,
                isSeries,
                onChangeSeason,
                favoriteState,
                voteState,
                episodeSate,
                episodeMoreState,
                seasonState,
                onClickTag,
                onClickRelatedItem,
                onClickActorItem,
                onClickCrewItem,
                onClickAllRelated,
                onClickFavoriteBookmark,
                onClickLike,
                onClickDisLike,
                onClickPlay,
                onClickEpisodePlay,
                onClickEpisodeOptions,
                onLoadMoreEpisodes,
                onRetryEpisodes,
                onCountdownFinish,
                onClickExpandText,
                onClickShare,
                onCastAndCrewSeen,
                onCastAndCrewViewed,
                onRelatedSectionSeen,
                onMetaSectionViewed,
                onRelatedThirdItemSeen,
                onRelatedSixthItemSeen,
            )
        }
        else -> Unit
    }
}

/**
 * Lays out the loaded product inside a pull-to-refresh box. Every state lambda is read at the top,
 * so a change in any of them recomposes this whole function.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductDetailsContent(
    productState: () -> ProductState,
    detailsState: () -> DetailsState,
    pullRefreshState: () -> PullRefreshState,
    isRefreshing: Boolean,
    onClickBack: () -> Unit,
    relatedState: () -> RelatedState,
    isSeries: Boolean,
    onChangeSeason: (Int) -> Unit,
    favoriteState: () -> Boolean,
    voteState: () -> VoteState,
    episodeState: () -> EpisodeState,
    episodeMoreState: () -> EpisodeMoreState,
    seasonState: () -> SeasonState,
    onClickTag: (String) -> Unit,
    onClickRelatedItem: (Any, Any) -> Unit,
    onClickActorItem: (Any, Any, Any) -> Unit,
    onClickCrewItem: (Any, Any, Any) -> Unit,
    onClickAllRelated: (Any, Any) -> Unit,
    onClickFavoriteBookmark: () -> Unit,
    onClickLike: () -> Unit,
    onClickDisLike: () -> Unit,
    onClickPlay: () -> Unit,
    onClickEpisodePlay: (Any, Any) -> Unit,
    onClickEpisodeOptions: (SerialProduct) -> Unit,
    onLoadMoreEpisodes: () -> Unit,
    onRetryEpisodes: (Any) -> Unit,
    onCountdownFinish: () -> Unit,
    onClickExpandText: () -> Unit,
    onClickShare: () -> Unit,
    onCastAndCrewSeen: (() -> Unit)?,
    onCastAndCrewViewed: (() -> Unit)?,
    onRelatedSectionSeen: (() -> Unit)?,
    onMetaSectionViewed: (() -> Unit)?,
    onRelatedThirdItemSeen: (() -> Unit)?,
    onRelatedSixthItemSeen: (() -> Unit)?,
) {
    val product = productState()
    val details = detailsState()
    val related = relatedState()
    val isFavorite = favoriteState()
    val vote = voteState()
    val episodes = episodeState()
    val episodeMore = episodeMoreState()
    val seasons = seasonState()
    // Returns with nothing drawn if the product is null, a case ProductDetailsBody already rules
    // out.
    val content = product.product ?: return

    val listState = rememberLazyListState()
    // Null text fields fall back to empty text. secondaryTitle is taken from mainBigPoster and
    // imageUrl from logoType before both go to the toolbar.
    val title = remember(content.title) { content.title ?: "" }
    val secondaryTitle = remember(content.mainBigPoster) { content.mainBigPoster ?: "" }
    val imageUrl = remember(content.logoType) { content.logoType ?: "" }
    // Builds the meta line by dropping nulls and then blank strings. For example, year "2021",
    // duration "95m", ageClassification "13", no countries, a blank language and no genres give
    // ["2021", "95m", "+13"]. It is recomputed only when content changes.
    val metaItems = remember(content) {
        listOfNotNull(
            content.productionYear,
            content.readableDuration,
            "+" + content.ageClassification,
            content.countries?.firstOrNull()?.title,
            content.language,
            content.genres?.firstOrNull()?.title,
        ).filter { !it.isBlank() }.toImmutableList()
    }
    val playButtonText = remember(content.playButtonTitle) { content.playButtonTitle ?: "" }
    // A null playType is treated as PLAY for the controls, while the toolbar below receives the
    // raw, possibly null, playType.
    val controllerType = remember(content.playType) { content.playType ?: ControllerType.PLAY }
    val countdown = remember(product.ekranEndTimeMillis) { product.ekranEndTimeMillis }
    // Genre titles that are null are dropped. Null genres give null tags, which GenreTags skips.
    val tags = remember(content.genres) { content.genres?.mapNotNull { it.title } }
    val description = remember(content.body) { content.body ?: "" }

    // pullRefresh on the outer box lets a pull on the list drive pullRefreshState.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Background)
            .pullRefresh(pullRefreshState())
    ) {
        // The list scrolls with listState, the same state the section visibility trackers at the
        // end of this box watch.
        CustomCollapsingToolBar(
            title,
            secondaryTitle,
            imageUrl,
            onClickBack,
            Modifier.fillMaxSize(),
            content.playType,
            listState,
        ) {
            // This key and the two other string keys below are what the TrackSectionVisibility
            // calls look for. Renaming one without the other stops that section's analytics.
            item(key = "TAG_META_SECTION") {
                PlaybackControls(
                    metaItems = metaItems,
                    playButtonText = playButtonText,
                    controllerType = controllerType,
                    onClickPlayButton = onClickPlay,
                    countDownTime = countdown,
                    onCountDownFinished = onCountdownFinish,
                    modifier = Modifier.padding(horizontal = scaled(12f)),
                )
                ProductActionButtons(
                    modifier = Modifier,
                    onClickFavorite = onClickFavoriteBookmark,
                    onClickShare = onClickShare,
                    onClickLike = onClickLike,
                    onClickDisLike = onClickDisLike,
                    isFavorite = { isFavorite },
                    state = { vote },
                )
                GenreTags(onClickTag, Modifier, tags)
                DescriptionSectionItem(description, onClickExpandText).Content()
            }
            // Series add an unkeyed header item with season tabs, then the episode rows from
            // episodeItems, then the load-more footer.
            if (isSeries) {
                item {
                    EpisodeSectionHeader()
                    // Tabs select by episodes.currentSeason, so the highlighted tab follows the
                    // season whose episodes are loaded.
                    SeasonSelectorSection({ seasons }, episodes.currentSeason, onChangeSeason)
                }
                episodeItems(episodes, onClickEpisodePlay, onClickEpisodeOptions, onRetryEpisodes)
                item { ProductLabels(episodeMore, onLoadMoreEpisodes) }
            }
            item(key = "TAG_CAST_AND_CREW_SECTION") {
                ActorsAndCrewSections(onClickActorItem, onClickCrewItem, details.list)
            }
            item(key = "TAG_RELATED_SECTION") {
                RelatedItemsSection(
                    related.list,
                    Modifier,
                    onClickRelatedItem,
                    onClickAllRelated,
                    onRelatedThirdItemSeen,
                    onRelatedSixthItemSeen,
                )
            }
        }
        // key recreates the indicator whenever isRefreshing or the state lambda changes. It is
        // drawn after the toolbar, so it sits above the list, centered at the top.
        key(isRefreshing, pullRefreshState) {
            PullRefreshIndicator(
                isRefreshing,
                pullRefreshState(),
                Modifier.align(Alignment.TopCenter)
            )
        }
        // The cast and crew section is tracked twice with the same 0.5f argument: once without a
        // duration for the seen hook, and once with sectionVisibleDuration for the viewed hook.
        TrackSectionVisibility(listState, "TAG_CAST_AND_CREW_SECTION", 0.5f, onVisible = onCastAndCrewSeen)
        TrackSectionVisibility(listState, "TAG_CAST_AND_CREW_SECTION", 0.5f, sectionVisibleDuration, onCastAndCrewViewed)
        // The related section passes 1.0f, while the meta section below uses the tracker's default
        // for that argument with a duration.
        TrackSectionVisibility(listState, "TAG_RELATED_SECTION", 1.0f, onVisible = onRelatedSectionSeen)
        TrackSectionVisibility(
            listState,
            "TAG_META_SECTION",
            duration = sectionVisibleDuration,
            onVisible = onMetaSectionViewed
        )
    }
}

/**
 * Shows the related row under a clickable title. Tapping the title passes the localized title and
 * the item count.
 */
@Composable
fun RelatedItemsSection(
    relatedItems: List<Any>,
    modifier: Modifier,
    onClickRelatedItem: (Any, Any) -> Unit,
    onClickCarouselHeadline: (Any, Any) -> Unit,
    onThirdItemVisible: (() -> Unit)?,
    onSixthItemVisible: (() -> Unit)?,
) {
    // Callbacks fired when the related item at that index becomes visible.
    val visibilityCallbacks = remember(relatedItems) {
        // Keys are zero-based list indexes, so 2 is the third card and 5 the sixth; a null
        // callback makes its entry do nothing. The map is rebuilt only when relatedItems changes.
        mapOf<Int, () -> Unit>(
            2 to { if (onThirdItemVisible != null) onThirdItemVisible() },
            5 to { if (onSixthItemVisible != null) onSixthItemVisible() },
        )
    }
    // An empty list draws nothing, neither the spacer, the title nor the visibility tracker.
    if (relatedItems.isEmpty()) return
    Spacer(modifier = Modifier.height(scaled(32f)))
    val title = stringResource(R.string.product_related)
    val size = relatedItems.size
    val listState = rememberLazyListState()
    Column(
        modifier = modifier.padding(bottom = scaled(8f)),
        horizontalAlignment = Alignment.End
    ) {
        SectionTitle(title, true, onClick = { onClickCarouselHeadline(title, size) })
        Spacer(modifier = Modifier.height(scaled(8f)))
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            RelatedItemRow(listState, relatedItems, onClickRelatedItem)
        }
    }
    // Tracks the row's own listState, not the page list, passing 0f as the last argument.
    TrackItemVisibility(listState, visibilityCallbacks.toImmutableMap(), 0f)
}

/**
 * Episodes title with a 32 gap above and 4 below, full width with 12 side padding.
 */
@Composable
fun EpisodeSectionHeader() {
    Column {
        Spacer(modifier = Modifier.height(scaled(32f)))
        SectionTitle(
            stringResource(R.string.product_episode),
            false,
            Modifier.fillMaxWidth().padding(horizontal = scaled(12f))
        )
        Spacer(modifier = Modifier.height(scaled(4f)))
    }
}

/**
 * Footer under the episode list; the same callback fills both of EpisodeMoreSection's action
 * slots.
 */
@Composable
fun ProductLabels(
    competitionTabsState: EpisodeMoreState,
    onDismissEpisodeMoreSection: () -> Unit,
) {
    val isError = competitionTabsState.errorMessage != null
    val isLoading = competitionTabsState.isLoading
    val canLoadMore = competitionTabsState.canLoadMore
    // The section is hidden only when there is no error, no load in progress and nothing more to load.
    if (!isError && !isLoading && !canLoadMore) return
    // Shown for an error, a running load or more pages to fetch, so canLoadMore false with
    // errorMessage set still shows it.
    EpisodeMoreSection(
        competitionTabsState,
        onDismissEpisodeMoreSection,
        onDismissEpisodeMoreSection,
        Modifier.padding(horizontal = scaled(12f)),
    )
}

/**
 * Checks the season count itself so the 8 gap appears only together with tabs; a single season
 * gives neither.
 */
@Composable
fun SeasonSelectorSection(
    seasonState: () -> SeasonState,
    selectedSeasonId: Int,
    onSelectSeason: (Int) -> Unit
) {
    if (seasonState().list.size <= 1) return
    SeasonTabs(
        seasonState = { seasonState() },
        selectedSeasonId = selectedSeasonId,
        onSelectSeason = onSelectSeason
    )
    Spacer(modifier = Modifier.height(scaled(8f)))
}

/**
 * Despite its name it shows ErrorRetry centered. It is used for a failed load and for a success
 * without a product.
 */
@Composable
fun LoadingSection(modifier: Modifier = Modifier, onRetry: () -> Unit) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        ErrorRetry(onClickTryAgain = onRetry)
    }
}
