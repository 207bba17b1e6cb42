/*
 * Builds the kids home screen from fragment and view model state, and adds up to three overlays on
 * top of it. Every screen event goes to the fragment or its home view model. A parental bottom
 * sheet appears while the view model holds an age verification state. A collection bottom sheet
 * appears while the tooltip flag is set. A snackbar appears while the fragment holds parental
 * dialog data. Recomposition follows the collected flows and the state holders passed in, so this
 * class only reads state and wires callbacks.
 */
package net.jalvatec.features.kid.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.lifecycle.lifecycleScope
import com.jalvatec.kmp.editorial.presentation.homekids.KidsHomeState
import com.jalvatec.kmp.editorial.presentation.homekids.KidsPageContent
import co.cytadex.base.enum_.ViewStatus
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheet
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheetHeight
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheetType
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsItemData
import net.jalvatec.commons.designsystem.newDs.components.snackbar.BaseSnackbar
import net.jalvatec.features.editorialadapter.collectionbottomsheet.CollectionUiState
import net.jalvatec.features.kid.home.newds.CollectionBottomSheet
import app.parental.ParentalBottomSheetModel
import app.brush.LocalProductTheme as LocalAppTheme

/**
 * Implements a composable function type so the instance can be passed as screen content; plain
 * constructor values stay fixed, while the State and MutableState fields are read during each
 * composition.
 */
class KidsSpaceContent2(
    private val sections: List<Any>,
    private val homeState: KidsPageContent,
    private val isLocked: Boolean,
    private val fragment: KidsSpaceFragment,
    private val index: Int,
    private val collectionId: String,
    private val itemKeys: List<Any>,
    private val channels: List<Any>,
    private val selectedTab: MutableState<*>,
    private val scrollState: MutableState<*>,
    private val pageState: MutableState<*>,
    private val showPage: Boolean,
    private val icon: Painter,
    private val isRefreshing: Boolean,
    private val uiState: MutableState<KidsHomeState>,
    private val isToolbarVisible: State<Boolean>,
    private val titleText: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only the holder is captured here; its value is read only inside the tooltip branch, so
        // nothing below touches the collection view model unless the tooltip is visible.
        val collectionViewModelLazy = fragment.collectionViewModelLazy
        // The fourth argument is true when the state has no pages yet or the space is locked:
        // pages loaded with isLocked true still gives true. The three collection callbacks all
        // route to navigateToCollection.
        KidsSpaceScreen(
            null,
            sections,
            homeState,
            uiState.value.pages == null || isLocked,
            isToolbarVisible.value,
            { fragment.onRetryClick() },
            index,
            collectionId,
            remember(collectionId, itemKeys) {
                // The remembered pair is looked up again when the collection id or the item keys
                // change, and falls back to (0, 0) when no header position is stored for that
                // collection.
                fragment.kidsHomeViewModel.pageHeadersMap[collectionId] ?: Pair(0, 0)
            },
            { first, second -> fragment.onPageHeaderChanged(collectionId, first, second) },
            { fragment.onChannelSelected(it, channels, selectedTab, scrollState, pageState) },
            { fragment.onProductSeeAll() },
            { fragment.onChannelSeeAll() },
            { fragment.onParentalButtonClick(showPage) },
            { fragment.onProductItemClick(it) },
            { fragment.navigateToCollection(it) },
            { fragment.navigateToCollection(it) },
            { fragment.navigateToCollection(it) },
            { id, position -> fragment.onFavoriteClick(id, position) },
            { fragment.kidsHomeViewModel.trackAdEvent(it, null) },
            remember(fragment) { WatchedVideoHandler(fragment) },
            icon,
            titleText.value,
            isRefreshing,
            { fragment.onContinueWatchingItemClick(collectionId) }
        )
        // A null value hides the parental sheet; any emitted state shows it.
        val verificationState = fragment.kidsHomeViewModel.ageVerificationState.collectAsState().value
        if (verificationState != null) {
            val isParentalEnabled = fragment.isParentalEnabled
            // The view lifecycle scope ties launched verification work to the fragment's view
            // rather than to the fragment.
            val viewScope = fragment.viewLifecycleOwner.lifecycleScope
            val theme = LocalAppTheme.current
            val sheetTitle = stringResource(R.string.parentalControl_bottomSheet_title)
            // The model is rebuilt only when the verification state or the localized title
            // changes.
            val sheetModel = remember(verificationState, sheetTitle) {
                ParentalBottomSheetModel(verificationState, sheetTitle, null)
            }
            // The restriction id is passed only in kids mode; otherwise the sheet receives null.
            val selectedId = if (verificationState.isKidsModeEnabled) verificationState.selectedRestrictionId else null
            val bottomSheetCounter = fragment.kidsHomeViewModel.bottomSheetCounterState.collectAsState().value.toInt()
            val showVerification = fragment.kidsHomeViewModel.showVerificationState.collectAsState().value
            // Recreates the sheet whenever the counter changes.
            key(bottomSheetCounter) {
                // The title and the next flag both follow the inverse of isParentalEnabled:
                // enabled gives a null title and false, disabled gives the model title and true.
                BottomSheet(
                    { fragment.dismissParentalBottomSheet() },
                    null,
                    BottomSheetType.Modal,
                    BottomSheetHeight.Content,
                    if (isParentalEnabled.value) null else sheetModel.title,
                    !isParentalEnabled.value,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    theme.colors.surface.bottomSheet,
                    ParentalBottomSheetContent(sheetModel, showVerification, selectedId, fragment, viewScope)
                )
            }
        }
        // This block leaves composition once the flag turns false, which also cancels the
        // auto-hide effect below.
        if (fragment.isTooltipVisible.value) {
            val tooltipText = fragment.tooltipText
            val uiStateBottomSheet = collectionViewModelLazy.value.uiStateBottomSheet.collectAsState()
            // This title may be null, so it is compared as an empty string.
            val requestedTitle = tooltipText.value
            // A state that belongs to another collection is replaced by an empty one.
            val sheetState = if (uiStateBottomSheet.value.title != (requestedTitle ?: "")) {
                // Example: with tooltip text "A" and a state titled "B", the sheet receives an
                // INITIAL state instead of B's items; with null text and an empty state title, the
                // state is used as is.
                CollectionUiState(status = ViewStatus.INITIAL)
            } else {
                uiStateBottomSheet.value
            }
            // Keying on the request count restarts the effect and rebuilds the sheet for each new
            // request, even when the tooltip text is the same.
            key(fragment.tooltipRequestCount.value) {
                // The auto-hide coroutine also restarts when the tooltip text changes.
                LaunchedEffect(tooltipText.value) {
                    fragment.tooltipAutoHide(tooltipText)
                }
                // Missing ids and titles become empty strings; the logo path is passed unchanged.
                val channelItems = sheetState.items.map { item ->
                    ChannelKidsItemData(
                        item.channelPlaylistId ?: "",
                        item.title ?: "",
                        item.logoPath
                    )
                }
                val channelsTitle = fragment.getString(R.string.kids_collection_channels_title)
                val productsTitle = fragment.getString(R.string.kids_collection_products_title)
                val collectionViewModel = collectionViewModelLazy.value
                // A bound reference to the instance resolved above, so the sheet can load products
                // itself.
                val onLoadProducts = collectionViewModel::getProductList
                CollectionBottomSheet(
                    sheetState,
                    { fragment.closeCollectionBottomSheet() },
                    { product, position, section -> fragment.onCollectionProductClick(product, position, section) },
                    channelItems,
                    channelsTitle,
                    { fragment.onCollectionChannelClick(it) },
                    productsTitle,
                    onLoadProducts
                )
            }
        }
        // When this data is a ParentalToastState, its dismiss sets this state to null, and the
        // snackbar leaves composition.
        fragment.parentalDialogState.value?.let { snackbarData ->
            BaseSnackbar(
                snackbarData,
                null,
                null,
                ImageVector.vectorResource(R.drawable.ic_check_circle_white)
            )
        }
    }
}
