/*
 * Builds the kids space from the view model's flows. The components' page list gives the tabs,
 * pagesState holds each page's rows by English name, and the per-page load status and reload count
 * drive the error, the spinner and the re-report of the active page. The caller's MutableStates
 * carry shared state both ways: activePageName is written by tab clicks and read to pick the page,
 * and isTooltipVisible and the view model's verification request open and close the two sheets.
 * Row taps pass through KidsSpaceRowsListener to the caller's callbacks and the analytics tracker.
 */
package net.jalvatec.features.kid.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brush.ProvideProductTheme
import app.cardevent.CardEventData
import app.editorial.component.Banner
import app.editorial.component.EditorialEpisode
import app.editorial.component.KidsComponentSlider
import app.editorial.component.Slider2
import app.editorial.component.VodEpisode
import app.myvideos.model.WatchedVideos
import app.parental.ParentalBottomSheetModel
import app.parental.ParentalItem
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.analytics.thirdparty.trackCollectionCardClick
import com.jalvatec.kmp.analytics.thirdparty.trackProgramClick
import com.jalvatec.kmp.analytics.thirdparty.trackRowClick
import com.jalvatec.kmp.analytics.thirdparty.trackShowMoreClick
import com.jalvatec.kmp.analytics.thirdparty.trackSliderClick
import com.jalvatec.kmp.analytics.thirdparty.trackVodEpisodeCardClick
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlManager
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlStatus
import com.jalvatec.kmp.editorial.presentation.homekids.KidsHomeViewModel
import com.jalvatec.kmp.editorial.presentation.homekids.PageLoadStatus
import com.jalvatec.kmp.editorial.presentation.homekids.ParentalVerificationResult
import io.siahrokh.designsystem.Mode
import io.siahrokh.designsystem.Product
import io.siahrokh.designsystem.Tone
import kid.home.pager.KidsHomeAdapter
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.primitive.tabbar.TabBar
import net.jalvatec.commons.designsystem.newDs.components.primitive.tabbar.TabBarItem
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheet
import net.jalvatec.commons.designsystem.newDs.components.snackbar.BaseSnackbar
import net.jalvatec.features.editorialadapter.collectionbottomsheet.CollectionUiState
import co.cytadex.base.DeepLinkRouter
import co.cytadex.base.DeepLinkUtils
import co.cytadex.base.ROUTE
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsItemData
import net.jalvatec.features.kid.home.newds.KidsSpaceError
import net.jalvatec.features.kid.home.newds.showBottomSheet
import net.jalvatec.features.kid.home.newds.ParentalBottomSheet
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The Compose kids space that KidsSpaceFragment draws (written from its call): the space's pages as tabs, the
 * selected page's rows (drawn by the kids rows' adapter), the search button, a failed page with its retry, the parental tooltip and
 * snackbar, the parental sheet while the view model holds a verification request, and a tag's collection sheet (KidsSpaceContent2's form). The view model is the fragment's own (the fragment is the view's ViewModelStoreOwner). The page is the
 * fragment's activePageName, else the one the home chose, else the first tab; the fragment loads it.
 */
@Composable
fun KidsSpaceContent(
    activePageName: MutableState<String>,
    selectedTabIndex: MutableState<Int?>,
    isParentalEnabled: MutableState<Boolean>,
    isTooltipVisible: MutableState<Boolean>,
    tooltipText: MutableState<String?>,
    tooltipRequestCount: MutableState<Int>,
    parentalDialogState: MutableState<ParentalToastState?>,
    tooltipMessage: MutableState<String?>,
    onShowTooltip: (String) -> Unit,
    onNavigateToCollection: (String) -> Unit,
    onBackClick: () -> Unit,
    onParentalEnabledChanged: (Boolean) -> Unit,
    onTabSelected: (Int?) -> Unit,
    onActivePageNameChanged: (String) -> Unit,
    onParentalVerificationCompleted: suspend (ParentalVerificationResult, String?) -> Unit,
    onKidsModeChanged: suspend () -> Unit,
    onCollectionTagChanged: (String?) -> Unit,
    onProductListRequested: () -> Unit,
    onSearchClick: () -> Unit,
    onParentalButtonClick: () -> Unit,
    onOpenLink: (String?) -> Unit,
    onChannelClick: (String) -> Unit,
    selectedFromHomePage: String?,
    selectedTagFlow: StateFlow<CollectionUiState>,
    viewModel: KidsHomeViewModel = koinViewModel(),
) {
    val state by viewModel.components.collectAsState()
    val pages by viewModel.pagesState.collectAsState()
    val statuses by viewModel.pageLoadStatusState.collectAsState()
    val reloadCount by viewModel.reloadCountState.collectAsState()
    // Until the preferences flow emits, the status reads as DISABLED.
    val kidsModeStatus by koinInject<ParentalControlManager>().preferences.getKidsModeStatus()
        .collectAsState(ParentalControlStatus.DISABLED)
    // Runs on each status change, including the initial DISABLED, so the caller first hears false
    // and then the stored value if it differs.
    LaunchedEffect(kidsModeStatus) {
        isParentalEnabled.value = kidsModeStatus == ParentalControlStatus.ENABLED
        onParentalEnabledChanged(isParentalEnabled.value)
    }
    LaunchedEffect(selectedFromHomePage) {
        // Fills only an empty active page, so a tab already chosen is kept when the home's choice
        // arrives later.
        if (!selectedFromHomePage.isNullOrEmpty() && activePageName.value.isEmpty()) activePageName.value = selectedFromHomePage
    }
    val tabs = state.pages.orEmpty()
    // The active page's tab index, or null when no tab has its English name; for tabs a and b with
    // an active name b this is 1, and for an empty name it is null.
    val index = tabs.indexOfFirst { it.nameEnglish == activePageName.value }.takeIf { it >= 0 }
    // Reports every change of index, null included.
    LaunchedEffect(index) { onTabSelected(index) }
    // Falls back to the first tab when the name matched none, and to the loaded page name when
    // there are no tabs at all.
    val pageName = tabs.getOrNull(index ?: 0)?.nameEnglish.orEmpty().ifEmpty { state.loadedPageName.orEmpty() }
    // Null for a page with no recorded load status.
    val status = statuses[pageName]
    // Keyed on the status and reload count as well, so a new status or a reload reports the same
    // page name again; a blank name is never reported.
    LaunchedEffect(pageName, status, reloadCount) {
        if (pageName.isNotBlank()) onActivePageNameChanged(pageName)
    }
    val analytics = koinInject<AnalyticsTracker>()
    // Remembered with no key, so the adapter and its listener keep the callbacks of the first
    // composition.
    val adapter = remember {
        // a tag's collection sheet (its products and playlists)
        val showTag = { tag: String -> onCollectionTagChanged(tag); onShowTooltip(tag) }
        // showTag first tells the caller the tag, then opens the sheet for it; the adapter's own
        // item clicks do nothing.
        KidsHomeAdapter(homeCallback = KidsSpaceRowsListener(analytics, onNavigateToCollection, onOpenLink, showTag) { link ->
            // a row's show-all link to a tag opens the tag's collection sheet, any other link its screen (as the views kids page)
            val (route, tag) = DeepLinkRouter().parseDeepLink(link)
            // Example: a link whose route is ROUTE_TAG_PRODUCT passes only its tag to the sheet,
            // while any other link goes whole to onOpenLink.
            if (route == ROUTE.ROUTE_TAG_PRODUCT.value) showTag(tag) else onOpenLink(link)
        }, itemClickListener = {})
    }

    // The whole screen, sheets included, is drawn in the kids product's light theme.
    ProvideProductTheme(mode = Mode.Base, product = Product.Kids, tone = Tone.Light) {
        Box(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                // the kids tone's dark text and tabs on that tone's background (the rows below write white on the window)
                Column(Modifier.background(app.brush.currentProductTheme().colors.background.primary)) {
                    Row(Modifier.fillMaxWidth()) {
                        // The first title takes the row's spare width and acts as the back button.
                        Text(
                            text = stringResource(R.string.kids),
                            modifier = Modifier.weight(1f).clickable(onClick = onBackClick).padding(16.dp),
                        )
                        Text(text = stringResource(R.string.search), modifier = Modifier.clickable(onClick = onSearchClick).padding(16.dp))
                        // the parental button (KidsSpaceContent2's onParentalButtonClick): the parental sheet, whose answer shows the snackbar
                        Text(text = stringResource(R.string.parentalControl_bottomSheet_title), modifier = Modifier.clickable(onClick = onParentalButtonClick).padding(16.dp))
                    }
                    // With no matching page the first tab shows as selected; a click only writes
                    // activePageName, and the next composition derives the index and the page from
                    // it.
                    TabBar(
                        tabs = remember(tabs) { tabs.map { TabBarItem(title = it.namePersian, id = it.nameEnglish) } },
                        selectedIndex = index ?: 0,
                        onTabClick = { activePageName.value = tabs[it].nameEnglish },
                        isScrollable = true,
                    )
                    // An optional message line under the tabs.
                    tooltipMessage.value?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
                }
                // The rows area takes all the height left below the header.
                Box(Modifier.fillMaxWidth().weight(1f)) {
                    // Null until the page's rows arrive, which is when the spinner below shows
                    // unless the page failed.
                    val rows = pages[pageName]
                    // The page's sliders are the design system's kids slide show (a slide opens its link, tracked as the views kids page's onBannerClick tracks it); the adapter draws the other rows.
                    val sliders = remember(rows) { rows.orEmpty().filterIsInstance<KidsComponentSlider>() }
                    // Runs when the rows change and gives the adapter every row but the sliders,
                    // or null while the page has none.
                    LaunchedEffect(rows) { adapter.submitList(rows?.filterNot { it is KidsComponentSlider }) }
                    Column(Modifier.fillMaxSize()) {
                        val slideshow = KidsHomeSlideshowContent(sliders) {
                            // Opens the slide's link, then reports the slide's id, title and link.
                            onOpenLink((it as Slider2).link)
                            analytics.trackSliderClick(it.sliderID, it.title, it.link)
                        }
                        // called as its class's member (the Compose compiler gives the class no Function4 bridge)
                        LazyColumn { items(sliders.size) { slideshow(this, it) } }
                        // The RecyclerView is built once by the factory and kept across
                        // recompositions; new rows reach it through the remembered adapter.
                        AndroidView(
                            factory = { context ->
                                RecyclerView(context).apply {
                                    layoutManager = LinearLayoutManager(context)
                                    // this.adapter is the RecyclerView's property; the right side
                                    // is the remembered KidsHomeAdapter.
                                    this.adapter = adapter
                                    // No item animator, so each submitted list replaces the rows
                                    // without animation.
                                    itemAnimator = null
                                }
                            },
                            modifier = Modifier.fillMaxWidth().weight(1f),
                        )
                    }
                    when {
                        // The failure check comes first: a failed page with no rows shows the
                        // error and its retry, not the spinner; retry asks the view model for the
                        // same page.
                        status == PageLoadStatus.FAILED -> KidsSpaceError(
                            modifier = Modifier.align(Alignment.Center),
                            onRetryClick = { viewModel.selectPage(pageName) },
                        )
                        pages[pageName] == null -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                    }
                }
            }
            // The parental snackbar sits over the bottom of everything while the caller holds a
            // toast state.
            parentalDialogState.value?.let { BaseSnackbar(it, Modifier.align(Alignment.BottomCenter)) }
        }
        if (isTooltipVisible.value) {
            // The tag's collection state is collected only while the sheet is shown.
            val collection by selectedTagFlow.collectAsState()
            // A state of another tag is replaced by an empty one.
            val sheetState = if (collection.tag != tooltipText.value.orEmpty()) CollectionUiState() else collection
            // Each playlist becomes a channel item, with an empty id when it has none.
            val channelItems = sheetState.playlists.map { ChannelKidsItemData(it.channelPlaylistId.orEmpty(), it.title.orEmpty(), it.logoPath) }
            // A new request count recreates the sheet, so a repeated request for the same tag
            // opens it afresh.
            key(tooltipRequestCount.value) {
                // Picking a product or a channel closes the sheet before passing on the content id
                // or the channel id, which is looked up by position in channelItems.
                showBottomSheet(
                    sheetState,
                    onDismiss = { isTooltipVisible.value = false },
                    onProductClick = { contentId, _, _ ->
                        isTooltipVisible.value = false
                        onNavigateToCollection(contentId)
                    },
                    items = channelItems,
                    title = stringResource(R.string.kids_collection_channels_title),
                    onItemClick = {
                        isTooltipVisible.value = false
                        onChannelClick(channelItems[it].id)
                    },
                    headerText = stringResource(R.string.kids_collection_products_title),
                    onRetryClick = onProductListRequested,
                )
            }
        }
        // The parental sheet is shown while a verification request exists; both dismiss paths
        // clear it to null.
        val verificationState = viewModel.parentalVerificationRequest.collectAsState().value
        if (verificationState != null) {
            // The suspend completion callback runs in this scope, which ends when the sheet leaves
            // the composition.
            val scope = rememberCoroutineScope()
            val sheetTitle = stringResource(R.string.parentalControl_bottomSheet_title)
            val sheetModel = remember(verificationState, sheetTitle) {
                // Each age restriction becomes an item whose id is the restriction id as text,
                // selected when it equals the request's selected id.
                ParentalBottomSheetModel(sheetTitle, verificationState.ageRestrictions.orEmpty().map {
                    ParentalItem(it.id.toString(), it.title.orEmpty(), it.description.orEmpty(),
                        it.id.toString() == verificationState.selectedRestrictionId, it.targetPage, it.fromAge, it.toAge)
                }, null)
            }
            // The current choice is preselected only while kids mode is on.
            val selectedId = if (verificationState.isKidsModeEnabled) verificationState.selectedRestrictionId else null
            val bottomSheetCounter = viewModel.bottomSheetChangeState.collectAsState().value
            val showVerification = viewModel.isShowVerificationState.collectAsState().value
            // Each change of the view model's counter recreates the sheet.
            key(bottomSheetCounter) {
                // While parental control is on, the sheet has no title and no close button.
                BottomSheet(
                    onDismissRequest = { viewModel.parentalVerificationRequest.value = null },
                    title = if (isParentalEnabled.value) null else sheetModel.title,
                    hasCloseButton = !isParentalEnabled.value,
                    hasFooter = false,
                ) {
                    // Only a successful verification is passed on, in the scope above; failure and
                    // state changes are ignored.
                    ParentalBottomSheet(
                        sheetModel, showVerification, selectedId,
                        onDismiss = { viewModel.parentalVerificationRequest.value = null },
                        onVerificationSuccess = { result, clickText -> scope.launch { onParentalVerificationCompleted(result, clickText) } },
                        onVerificationFailed = {},
                        onChangeState = {},
                    )
                }
            }
        }
    }
}

/** The kids rows' taps on the Compose kids space: a programme or a kids content opens its serial page, a banner its tag's
 *  sheet or its link, an episode its route, a row's show-all link [onShowAll]; each tap is tracked as the views kids page's
 *  HomeClickListener tracks it. */
private class KidsSpaceRowsListener(
    private val analytics: AnalyticsTracker,
    private val onNavigateToCollection: (String) -> Unit,
    private val onOpenLink: (String?) -> Unit,
    private val onShowTag: (String) -> Unit,
    private val onShowAll: (String?) -> Unit,
) : KidsHomeListener {
    /**
     * Slider taps do nothing here; the slideshow above the list opens slider links.
     */
    override fun onBannerClick(slider: Slider2?) = Unit
    override fun onTagClick(tag: String?, cardEventData: CardEventData?) {
        // The tag goes to onShowAll, which sends a tag link to the sheet and any other link to its
        // screen.
        onShowAll(tag)
        analytics.trackRowClick(cardEventData?.rowTitle, cardEventData?.rowNumber.toString(), rowSize = cardEventData?.rowSize)
    }
    override fun onProgramClick(watched: WatchedVideos, position: Int) {
        // A programme opens by its content id.
        onNavigateToCollection(watched.contentId)
        analytics.trackProgramClick(watched.contentId, watched.title, rowTitle = watched.cardEventData?.rowTitle,
            rowNumber = watched.cardEventData?.rowNumber, position = position, rowSize = watched.cardEventData?.rowSize)
    }
    // a collection banner's link is its tag (as the views kids page's showCollectionSheet reads it)
    override fun onEpisodeClick(banner: Banner?, position: Int) {
        // A collection banner's link goes to the tag sheet; any other banner's link is opened,
        // null included.
        if (banner?.isCollection == true) onShowTag(banner.link.orEmpty()) else onOpenLink(banner?.link)
        analytics.trackCollectionCardClick(cardIndex = position, rowNumber = banner?.cardEventData?.rowNumber, contentId = banner?.bannerId.toString(),
            contentTitle = banner?.title, rowTitle = banner?.cardEventData?.rowTitle, rowSize = banner?.cardEventData?.rowSize)
    }
    /**
     * Long-press taps, and the watch and share taps below, do nothing on this screen.
     */
    override fun onEpisodeLongClick(banner: Banner?, position: Int) = Unit
    override fun onCategoryClick(category: VodEpisode, position: Int) {
        // A missing row title is tracked as empty and a missing row size as NORMAL.
        onNavigateToCollection(category.contentId)
        analytics.trackVodEpisodeCardClick(position, rowNumber = category.cardEventData?.rowNumber, contentId = category.contentId,
            contentTitle = category.title, rowTitle = category.cardEventData?.rowTitle.orEmpty(), rowSize = category.cardEventData?.rowSize ?: "NORMAL")
    }
    override fun onEpisodeWatchClick(banner: Banner?, position: Int) = Unit
    override fun onEpisodeShareClick(banner: Banner?, position: Int) = Unit
    // an episode card opens its route (as the views kids page's HomeClickListener)
    override fun onShowMoreClick(episode: EditorialEpisode) {
        // DeepLinkUtils builds the episode's route, which is opened like any other link.
        onOpenLink(DeepLinkUtils.buildRouteFor(episode))
        analytics.trackShowMoreClick(episode.episodeId, episode.title, isClip = episode.isClip, rowTitle = episode.cardEventData?.rowTitle,
            rowNumber = episode.cardEventData?.rowNumber, rowSize = episode.cardEventData?.rowSize)
    }
}
