/*
 * Fills a LazyListScope with the Kids Space screen, as a function that the lazy column calls. An
 * optional sticky tab bar comes first. After it comes either one skeleton item or, in order, the
 * slides, the collection block, the channels and the sections read from HomeKidsState. Every key
 * except the skeleton's is built from keyPrefix. The click and paging callbacks are only handed on
 * to the item composables.
 */
package net.jalvatec.features.kid.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

import com.jalvatec.kmp.editorial.presentation.homekids.HomeKidsState

import editorial.Channel
import editorial.CharacterCollection
import editorial.Section
import editorial.Slide

import theme.AppTheme

/**
 * The main scrollable content of the Kids Space screen.
 */
class KidsHomeContent(
    val topItems: List<Channel>,
    val showSkeleton: Boolean,
    val state: HomeKidsState,
    val collectionItems: List<CharacterCollection>,
    val keyPrefix: String,
    val theme: AppTheme,
    val selectedTab: Int,
    val onTabSelected: (Int) -> Unit,
    val onItemClick: (Int) -> Unit,
    val columnCount: Int,
    val onCollectionSelect: (CharacterCollection) -> Unit,
    val onShowClick: (Channel) -> Unit,
    val onPageAction: (Int, String) -> Unit,
    val onSeeAll: (Section) -> Unit,
    val onBannerClick: (Slide) -> Unit,
    val onRetry: (Section) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * stickyHeader belongs to Compose foundation's experimental API, so it needs this opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyColumn: LazyListScope) {

        /**
         * Sticky header for the TabBar
         */
        if (topItems.isNotEmpty()) {
            // Pinned at the top while the rest of the list scrolls beneath it, and added only when
            // there are tabs.
            lazyColumn.stickyHeader {
                StickyTabBarHeader(
                    theme = theme,
                    tabs = topItems,
                    selectedTab = selectedTab,
                    onTabSelected = onTabSelected,
                )
            }
        }

        // The skeleton replaces every content section, but the tab bar header above it stays.
        if (showSkeleton) {
            // This fixed key does not use keyPrefix.
            lazyColumn.item(key = "skeleton") {
                EmptyCollectionItem(topItems)
            }
        } else {
            /**
             * Slider section
             */
            val slides = state.slides
            // Each slide key comes from CollectionKeyMapper, so prefix "kids" with slide id 7
            // gives "kids-7".
            lazyColumn.items(
                items = slides,
                key = CollectionKeyMapper(keyPrefix)
            ) { slide ->
                SliderHeaderPlaceholder(slide = slide, onItemClick = onItemClick)
            }

            /**
             * Collection section
             */
            if (collectionItems.isNotEmpty()) {
                // The whole collection block is one list item with a fixed suffix key, and it is
                // skipped when there are no collection items.
                lazyColumn.item(key = "$keyPrefix-collection") {
                    CollectionHeaderItem(
                        items = collectionItems,
                        columns = columnCount,
                        state = state,
                        onItemClick = onCollectionSelect
                    )
                }
            }

            val channels = state.channels
            // Channel keys use the same prefix-and-id form as the slide keys.
            lazyColumn.items(
                items = channels,
                key = { "$keyPrefix-${it.id}" },
            ) { channel ->
                KidsHomeChannelsContent(
                    channel = channel,
                    onShowClick = onShowClick,
                    theme = theme
                )
            }

            val sections = state.sections
            // onPageAction is passed in as onFetchMore, so the sections request further pages
            // through the screen's callback.
            lazyColumn.items(
                items = sections,
                key = { "$keyPrefix-${it.id}" },
            ) { section ->
                KidsHomeSectionsContent(
                    section = section,
                    onFetchMore = onPageAction,
                    onSeeAllClick = onSeeAll,
                    state = state,
                    onCollectionBannerClick = onBannerClick,
                    onRetry = onRetry
                )
            }
        }
    }
}
