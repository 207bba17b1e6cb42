/*
 * Builds the product page as a lazy list. Invoking the object with a LazyListScope adds the
 * sections in a fixed order: metadata, description and action buttons; then, for a serial, the
 * header, the tabs and an episode part; and finally cast and crew and related items. Each section
 * object is created on every invoke from the constructor values, outside its item lambda, and its
 * Content is drawn when the list composes that item. The serial part reads its load status once
 * per invoke, so a new status only shows after the builder runs again.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.foundation.lazy.LazyListScope
import com.jalvatec.kmp.productcommon.domain.model.ProductContent.ControllerType
import model.ProductInfo
import viewstate.CastViewState
import app.viewstate.DetailsViewState
import app.viewstate.EpisodesViewState
import app.viewstate.RelatedViewState
import app.viewstate.SeasonViewState
import app.viewstate.VoteViewState

class ProductPageSections(
        private val isSerial: Boolean,
        private val onTabSelected: (Any?) -> Unit,
        private val onEpisodeListAction: () -> Unit,
        private val onEpisodeSelected: (Any?, Any?) -> Unit,
        private val onSeasonSelected: (Any?) -> Unit,
        private val onItemClick: (Int) -> Unit,

        private val productInfo: ProductInfo,
        private val title: String,
        private val controllerType: ControllerType,
        private val onPlayClick: () -> Unit,
        private val durationSeconds: Long?,
        private val onShareClick: () -> Unit,
        private val onRatingClick: (Any?) -> Unit,
        private val genres: List<String?>?,
        private val description: String,
        private val onExpandClick: () -> Unit,
        private val showActionButtons: Boolean,
        private val onWatchClick: () -> Unit,
        private val onDownloadClick: () -> Unit,
        private val onAddToListClick: () -> Unit,
        private val onCommentClick: () -> Unit,
        private val actionState: VoteViewState,
        private val serialState: EpisodesViewState,
        private val episodesState: DetailsViewState,
        private val tabState: SeasonViewState,
        private val castAndCrewContent: (Any?, Any?, Any?) -> Unit,
        private val relatedContent: (Any?, Any?, Any?) -> Unit,
        private val castState: CastViewState,
        private val relatedState: RelatedViewState,
        private val onRelatedClick: (Any?, Any?) -> Unit,
        private val onRelatedLongClick: (Any?, Any?) -> Unit,
        private val onRelatedMoreClick: () -> Unit,
        private val onRelatedRetry: () -> Unit,
) : (LazyListScope) -> Unit {

    // Section objects are built before their item call, so each item lambda only captures a ready
    // instance. The string keys must stay unique within the list, because Compose rejects
    // duplicate keys.
    override fun invoke(builder: LazyListScope) = with(builder) {
        val metaSection = MetaSectionItem(
                productInfo = productInfo,
                title = title,
                controllerType = controllerType,
                onPlayClick = onPlayClick,
                durationSeconds = durationSeconds,
                onShareClick = onShareClick,
                onRatingClick = onRatingClick,
                genres = genres,
        )
        item(key = "TAG_META_SECTION") {
            metaSection.Content()
        }

        val descriptionSection = DescriptionSectionItem(
                description = description,
                onExpandClick = onExpandClick,
        )
        item(key = "TAG_EXPANDABLE_SECTION") {
            descriptionSection.Content()
        }

        val actionButtonSection = ActionButtonSectionItem(
                showActionButtons,
                onWatchClick,
                onDownloadClick,
                onAddToListClick,
                onCommentClick,
                actionState,
        )
        item(key = "TAG_ACTION_BUTTON_SECTION") {
            actionButtonSection.Content()
        }

        // Non-serial products go straight from the action buttons to cast and crew and add no
        // serial items at all.
        if (isSerial) {
            // These lambdas always return the state captured when this object was created, so
            // calling them later gives the same object.
            val serialStateProvider = { serialState }
            val episodesStateProvider = { episodesState }
            val tabStateProvider = { tabState }

            item(key = "TAG_SERIAL_HEADER_SECTION") {
                ProductComposables.SerialSection()
            }

            val serialTab = SerialTabItem(tabStateProvider, serialStateProvider, onTabSelected)
            item(key = "TAG_SERIAL_TAB_SECTION") {
                serialTab.Content()
            }

            // The serial part below the tabs follows the load status of the episode list
            when (serialState.viewStatus.ordinal) {
                1 -> {
                    // Loading and error items have no key, so the list keys them by position.
                    item { ProductComposables.SerialLoading() }
                }

                2 -> {
                    val serialError = SerialErrorItem(onItemClick, serialStateProvider)
                    item {
                        serialError.Content()
                    }
                }

                3 -> {
                    // A null episode list becomes an empty list, so the wrapper always gets a
                    // non-null list.
                    val episodesWrapper = SerialEpisodesWrapperItem(
                            serialState.episodes ?: emptyList(),
                            episodesStateProvider,
                            onEpisodeListAction,
                            onSeasonSelected,
                            onEpisodeSelected,
                    )
                    item(key = "TAG_SERIAL_EPISODES_WRAPPER") {
                        episodesWrapper.Content()
                    }
                }
            }
        }

        // The cast and crew and related sections are added for every product, serial or not.
        item(key = "TAG_CAST_AND_CREW_SECTION") {
            ProductComposables.CastAndCrewSection(
                    castAndCrewContent = castAndCrewContent,
                    relatedContent = relatedContent,
                    castState = castState,
            )
        }

        val relatedSection = RelatedSectionItem(
                relatedState,
                onRelatedClick,
                onRelatedLongClick,
                onRelatedMoreClick,
                onRelatedRetry,
        )
        // Related items are the last section added, so they end the page.
        item(key = "TAG_RELATED_SECTION") {
            relatedSection.Content()
        }
    }


}
