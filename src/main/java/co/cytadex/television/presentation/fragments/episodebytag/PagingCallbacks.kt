/*
 * Holds three visibility toggles that the fragment passes to PagingStateUpdater; each shows its
 * binding view on true, hides it on false, and does nothing once binding is null.
 */
package co.cytadex.television.presentation.fragments.episodebytag

import android.view.View

internal class PagingCallbacks(
    fragment: WellaLioFragment,
) {
    val onRetry: (Boolean) -> Unit = { visible ->
        fragment.binding?.container?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }
    val onRefresh: (Boolean) -> Unit = { visible ->
        fragment.binding?.pb?.visibility = if (visible) View.VISIBLE else View.GONE
    }
    val onLoadMore: (Boolean) -> Unit = { visible ->
        fragment.binding?.emptyText?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
