/*
 * Fills the favorites list in a fixed order: a title toolbar item, a sticky FavoriteType header,
 * then the body and footer of whichever paging source matches type. Each body reads the load
 * states from e(). It shows loading, error, rows or empty content based on e().a and the row count
 * c(), then adds a loading or error footer based on e().c. Error items and row lambdas are wrapped
 * in ComposableLambdaImpl, and the fixed items come from FavoriteVideosSingletons, before being
 * handed to a2.e_2 calls on the LazyListScope.
 */
package net.jalvatec.features.favoritevideos

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.jalvatec.kmp.favorite.domain.model.FavoriteType
import model.FavoriteItem
import retry.RetryItemContent

/**
 * Both paging sources are held, but each invoke builds rows from only one of them.
 */
class FavoriteVideosLazyContent(
    val type: FavoriteType,
    val archiveItems: LazyPagingItems<FavoriteItem>,
    val onClickItem: Function2<*, *, *>,
    val onClickTryAgain: Function0<*>,
    val vodItems: LazyPagingItems<FavoriteItem>,
    val onToolbarAction: Function0<*>,
    val stickyHeaderAction: Function1<*, *>,
    val selectionModeState: MutableState<Boolean>,
    val selectedItemsState: MutableState<Set<String>>,
) : Function1<LazyListScope, Unit> {

    /**
     * selectionModeState.value is read once here and passed down as a Boolean, while
     * selectedItemsState is passed down as the state itself. As a result, rows read the selected
     * set when they run but see the mode from this invoke.
     */
    override fun invoke(p1: LazyListScope) {
        val titleItem = FavoriteTitleItem(1, onToolbarAction)
        a2.e_2.d(p1, null, ComposableLambdaImpl(612796020, titleItem, true), 3)

        val stickyHeader = StickyHeaderContent(type, stickyHeaderAction)
        a2.e_2.o(p1, ComposableLambdaImpl(-662938392, stickyHeader, true), 3)

        // Any type other than FavoriteType.ARCHIVE takes the vodItems path.
        if (type == FavoriteType.ARCHIVE) {
            ArchiveContent(
                p1,
                selectionModeState.value,
                selectedItemsState,
                archiveItems,
                onClickItem,
                onClickTryAgain,
            )
        } else {
            VodContent(
                p1,
                selectionModeState.value,
                selectedItemsState,
                vodItems,
                onClickItem,
                onClickTryAgain,
            )
        }
    }

    private fun ArchiveContent(
        p1: LazyListScope,
        selectionMode: Boolean,
        selectedItemsState: MutableState<Set<String>>,
        archiveLazyPagingItems: LazyPagingItems<FavoriteItem>,
        onClickItem: Function2<*, *, *>,
        onClickTryAgain: Function0<*>,
    ) {
        val refresh = archiveLazyPagingItems.e().a
        // The branches are tested in order, so a refresh in Loading or Error hides rows already
        // loaded: with c() = 20 and e().a Loading, only the archive loading item is added.
        when {
            refresh is LoadState.Loading -> {
                a2.e_2.d(p1, null, FavoriteVideosSingletons.archiveLoading, 3)
            }

            refresh is LoadState.Error -> {
                val errorContent = RetryItemContent(onClickTryAgain, 3)
                a2.e_2.d(p1, null, ComposableLambdaImpl(-19355894, errorContent, true), 3)
            }

            // This branch is reached only when e().a is neither Loading nor Error. c() is read
            // again for the count given to a2.e_2.h, and one ArchiveItemsContent instance serves
            // every index.
            archiveLazyPagingItems.c() > 0 -> {
                val count = archiveLazyPagingItems.c()
                val itemContent = ArchiveItemsContent(
                    archiveItems = archiveLazyPagingItems,
                    selectedItemsState = selectedItemsState,
                    selectionMode = selectionMode,
                    onClickItem = onClickItem,
                )
                a2.e_2.h(p1, count, null, ComposableLambdaImpl(-1855725810, itemContent, true), 6)
            }

            else -> {
                // A count of 0 with no refresh loading or error gives the archive empty item.
                a2.e_2.d(p1, null, FavoriteVideosSingletons.archiveEmpty, 3)
            }
        }
        // The footer is chosen independently of the body, so an append loading or error item can
        // follow the rows; any e().c other than Loading or Error adds nothing.
        when (archiveLazyPagingItems.e().c) {
            is LoadState.Loading -> {
                a2.e_2.d(p1, null, FavoriteVideosSingletons.archiveAppendLoading, 3)
            }

            is LoadState.Error -> {
                // Archive append errors go through FavoriteSectionItem variant 0, which draws
                // AppendErrorItem with onClickTryAgain.
                val errorContent = FavoriteSectionItem(0, onClickTryAgain)
                a2.e_2.d(p1, null, ComposableLambdaImpl(-1168637887, errorContent, true), 3)
            }

            else -> Unit
        }
    }

    /**
     * Follows the same decision order as ArchiveContent, with two differences: a refresh error
     * uses FavoriteTitleItem variant 0 (RefreshErrorItem) where the archive uses RetryItemContent,
     * and an append error uses LazyItemContent variant 0.
     */
    private fun VodContent(
        p1: LazyListScope,
        selectionMode: Boolean,
        selectedItemsState: MutableState<Set<String>>,
        vodLazyPagingItems: LazyPagingItems<FavoriteItem>,
        onClickItem: Function2<*, *, *>,
        onClickTryAgain: Function0<*>,
    ) {
        val refresh = vodLazyPagingItems.e().a
        when {
            refresh is LoadState.Loading -> {
                a2.e_2.d(p1, null, FavoriteVideosSingletons.vodLoading, 3)
            }

            refresh is LoadState.Error -> {
                val errorContent = FavoriteTitleItem(0, onClickTryAgain)
                a2.e_2.d(p1, null, ComposableLambdaImpl(-1376128813, errorContent, true), 3)
            }

            vodLazyPagingItems.c() > 0 -> {
                val count = vodLazyPagingItems.c()
                val itemContent = VodItemsContent(
                    vodItems = vodLazyPagingItems,
                    selectedItemsState = selectedItemsState,
                    selectionMode = selectionMode,
                    onClickItem = onClickItem,
                )
                a2.e_2.h(p1, count, null, ComposableLambdaImpl(-1077294377, itemContent, true), 6)
            }

            else -> {
                a2.e_2.d(p1, null, FavoriteVideosSingletons.vodEmpty, 3)
            }
        }
        when (vodLazyPagingItems.e().c) {
            is LoadState.Loading -> {
                a2.e_2.d(p1, null, FavoriteVideosSingletons.vodAppendLoading, 3)
            }
            is LoadState.Error -> {
                val errorContent = LazyItemContent(onClickTryAgain, 0)
                a2.e_2.d(p1, null, ComposableLambdaImpl(-1014202998, errorContent, true), 3)
            }
            else -> Unit
        }
    }

}
