/*
 * Builds the kids space screen from the fragment's view model and parental control state,
 * collecting their flows as Compose state and passing the derived values to KidsSpaceContent2
 * inside the kids product theme. When parental control becomes enabled, a side effect hides the
 * toolbar and page and shows a new tooltip; otherwise the page is shown. Pages are narrowed to the
 * kids profile name when one is known and mapped to tab items. The selected tab comes from the
 * fragment's active page name and falls back to the first tab. The selected page's components are
 * grouped by type and cached in the view model's loadedPages map, and the fragment is told
 * whenever the selection or load status changes.
 */
package net.jalvatec.features.kid.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlStatus
import com.jalvatec.kmp.editorial.presentation.homekids.KidsPageContent
import com.jalvatec.kmp.editorial.presentation.homekids.PageLoadStatus
import com.jalvatec.kmp.editorial.presentation.homekids.ParentalControlState
import io.siahrokh.designsystem.Mode
import io.siahrokh.designsystem.Product
import io.siahrokh.designsystem.Tone
import app.editorial.component.KidsComponentBannerCircle
import app.editorial.component.KidsComponentBannerLarge
import app.editorial.component.KidsComponentBannerNormal
import app.editorial.component.KidsComponentChannelPlaylist
import app.editorial.component.KidsComponentSlider
import app.editorial.component.KidsComponentSplitBanner
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.primitive.tabbar.TabBarItem
import app.brush.ProvideProductTheme

internal class KidsSpaceContent(
    private val fragment: KidsSpaceFragment,
) {

    @Composable
    fun Content() {

        val model = fragment.kidsHomeViewModel
        val uiState = model.viewState.collectAsState()
        val pagesState = model.pagesState.collectAsState()
        val pageLoadStatuses = model.pageLoadStatusState.collectAsState()
        val reloadCountState = model.reloadCountState.collectAsState()
        val loadingState = model.loadingState.collectAsState()
        val currentPage = fragment.activePageName
        val tooltipMessage = fragment.tooltipMessage
        val pcManager = fragment.parentalControlManagerLazy.value
        // Starts as DISABLED until the repository emits, so the first composition is unlocked.
        val statusState = pcManager.repository.status.collectAsState(ParentalControlStatus.DISABLED)
        val parentalState = model.tooltip.collectAsState()

        val kidsProfile =
            pcManager.repository.kidsProfileName.collectAsState(initial = null)

        // Only ENABLED counts as locked; any other status leaves the page visible.
        val isLockedState = statusState.value == ParentalControlStatus.ENABLED

        // Keyed on the lock flag, so it runs again only when locking switches on or off; the old
        // tooltip is reset before the new one is shown.
        LaunchedEffect(isLockedState) {
            if (isLockedState) {
                fragment.showToolbar = false
                fragment.showPage = false
                val toolTip = ParentalControlState()
                fragment.kidsHomeViewModel.resetTooltip()
                fragment.kidsHomeViewModel.showParentalControlTooltip(toolTip)
            } else {
                fragment.showPage = true
            }
        }

        val parentalBottomSheetState = parentalState.value
        // Recomputed only when the tooltip icon changes; surrounding spaces and case are ignored,
        // so " Shield " also matches.
        val isShieldDrawable = remember(parentalBottomSheetState.icon) {
            var drawableName = parentalBottomSheetState.icon.trim().lowercase()
            drawableName == "shield"
        }

        // The enabled shield appears only when the screen is locked and the tooltip icon is the
        // shield; every other case uses the line icon.
        val icon = painterResource(
            if (isLockedState && isShieldDrawable) R.drawable.ic_shield_enable else R.drawable.ic_shield_01_line
        )

        // With a profile name, keeps only pages whose English name equals it ignoring case, and an
        // empty result stays empty; with no name, every page is kept. A null page list becomes an
        // empty list.
        val pages = remember(kidsProfile.value, uiState.value.pages) {
            val sourcePages = uiState.value.pages.orEmpty()
            val filtered = kidsProfile.value?.let { kidsName ->
                sourcePages.filter { it.nameEnglish.equals(kidsName, ignoreCase = true) }
            } ?: sourcePages
            filtered
        }

        val sections: List<TabBarItem> = remember(pages) {
            pages.map {
                TabBarItem(
                    title = it.namePersian, id = it.nameEnglish
                )
            }
        }

        // Null when no page matches the active name, for example a null name or a page that was
        // filtered out: indexOfFirst gives -1 and takeIf turns it into null.
        val selectedIndex = remember(pages, currentPage.value) {
            pages.indexOfFirst { it.nameEnglish == currentPage.value }.takeIf { it >= 0 }
        }
        val safeSelectedIndex = selectedIndex ?: 0

        // The nullable index is passed on, so the fragment also learns when no tab matches.
        LaunchedEffect(selectedIndex) {
            fragment.onSelectedIndexChanged(selectedIndex)
        }

        // getOrNull covers an empty page list; the name then falls back to the view state's
        // loadedPageName, or to an empty string.
        val selectedPageSection = pages.getOrNull(safeSelectedIndex)
        val selectedPageName = selectedPageSection?.nameEnglish.orEmpty()
            .ifEmpty { uiState.value.loadedPageName.orEmpty() }

        val baseComponents = pagesState.value[selectedPageName] ?: emptyList()
        val pagesSnapshot = pagesState.value
        // Recomputed when the page name or the pages map changes; the component list is read from
        // pagesFlow at that moment.
        val pageContent = remember(selectedPageName, pagesSnapshot) {
            val raw = model.pagesFlow.value[selectedPageName].orEmpty()
            var cache = model.loadedPages
            val key = selectedPageName
            var computed = cache.get(key)
            // Reuse the cached content while the page's component list is unchanged
            val content = if (computed != null && computed.components === raw) {
                computed
            } else {
                val splitBannerComponents = raw.filterIsInstance<KidsComponentSplitBanner>()
                val splitBanners = raw.filterIsInstance<KidsComponentSplitBanner>().flatMap { it.banners }
                val bannerCircleComponents = raw.filterIsInstance<KidsComponentBannerCircle>().flatMap { it.banners }
                val bannerLargeComponents = raw.filterIsInstance<KidsComponentBannerLarge>().flatMap { it.banners }
                val bannerNormalComponents = raw.filterIsInstance<KidsComponentBannerNormal>().flatMap { it.banners }
                val allBanners = splitBanners + bannerCircleComponents + bannerLargeComponents + bannerNormalComponents
                // Banners from split, circle, large and normal components share one map keyed by
                // bannerId, or imageUrl when the id is null; with duplicate keys, the last banner
                // wins.
                val bannerMap = allBanners.associateBy { it.bannerId ?: it.imageUrl }
                val sliderComponents = raw.filterIsInstance<KidsComponentSlider>()
                val playlistComponents = raw.filterIsInstance<KidsComponentChannelPlaylist>()
                // Circle, large and normal banner components stay in this list, as well as in
                // bannerMap.
                val otherComponents = raw.filter { component ->
                    when (component) {
                        is KidsComponentSlider, is KidsComponentSplitBanner, is KidsComponentChannelPlaylist -> false
                        else -> true
                    }
                }
                // Caching under the page name lets the identity check above reuse this object on
                // the next recomposition.
                KidsPageContent(
                    components = raw,
                    bannerMap = bannerMap,
                    splitBannerComponents = splitBannerComponents,
                    sliders = sliderComponents,
                    playlists = playlistComponents,
                    otherComponents = otherComponents
                ).also { cache[key] = it }
            }
            content
        }

        val currentStatus = pageLoadStatuses.value[selectedPageName]
        val isSelectedPageLoading = currentStatus == PageLoadStatus.LOADING
        val isSelectedPageFailed = currentStatus == PageLoadStatus.FAILED
        // Runs again when the page, its status or the reload count changes; a blank name, meaning
        // no pages and no loaded page, skips the callback.
        LaunchedEffect(selectedPageName, currentStatus, reloadCountState.value) {
            if (selectedPageName.isBlank()) return@LaunchedEffect
            fragment.onPageStateChanged(selectedPageName)
        }

        ProvideProductTheme(
            mode = Mode.Base,
            product = Product.Kids,
            tone = Tone.Light
        ) {
            // isLocked gets the loading flag, showPage gets the parental lock flag and
            // isRefreshing gets the failure flag.
            KidsSpaceContent2(
                sections = sections,
                homeState = pageContent,
                isLocked = isSelectedPageLoading,
                fragment = fragment,
                index = safeSelectedIndex,
                collectionId = selectedPageName,
                components = baseComponents,
                pages = pages,
                selectedTab = currentPage,
                pagesState = pagesState,
                pageState = pageLoadStatuses,
                showPage = isLockedState,
                icon = icon,
                isRefreshing = isSelectedPageFailed,
                uiState = uiState,
                isToolbarVisible = loadingState,
                tooltipMessage = tooltipMessage
            )
        }
    }

}
