/*
 * Turns homeState.components into an immutable list and hands it to HomeFeedList. The paging
 * items, list state, ad callbacks, pull-refresh state and the pull-refresh flag go along with it.
 */
package net.jalvatec.features.home.homemain

import editorial.adapter.AdsCallbacks
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.pullrefresh.k_2
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import com.jalvatec.kmp.editorial.presentation.homemain.HomeViewState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.layout.rowcolumn.t0_2

class HomeLazyContent(
    private val homeState: HomeViewState,
    private val pagingItems: LazyPagingItems<*>,
    private val listState: LazyListState,
    private val callback: AdsCallbacks,
    private val pullRefreshState: k_2,
    private val showPullRefresh: Boolean,
) : (t0_2, Composer, Int) -> Unit {

    override fun invoke(padding: t0_2, composer: Composer, changed: Int) {
        // With changed = 16 the masked value equals 16, so the else path calls composer.B(). With
        // changed = 17 it masks to 17 and the list is composed.
        if (composer.o(changed and 1, (changed and 0x11) != 16)) {
            val componentsChanged = composer.J(homeState.components)
            var pageComponents = composer.v()
            // The list is rebuilt only when composer.J reports components changed or the slot
            // holds Composer.Empty. A null components becomes an empty persistent list.
            if (componentsChanged || pageComponents == Composer.Empty) {
                pageComponents = homeState.components?.toImmutableList() ?: persistentListOf()
                composer.p(pageComponents)
            }

            HomeFeedList(
                pageComponents as ImmutableList<*>,
                pagingItems,
                listState,
                callback,
                pullRefreshState,
                showPullRefresh,
                composer,
                32832,
            )
        } else {
            composer.B()
        }
    }
}
