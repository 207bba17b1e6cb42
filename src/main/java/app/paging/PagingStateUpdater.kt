/*
 * Translates a PagingState into the adapter's footer type plus three host switches: list enabled,
 * shimmer visibility and error visibility. Every branch sets all three switches, so no flag from
 * an earlier state lingers. With a null host, only the footer changes.
 */
package app.paging

import com.jalvatec.kmp.ui.state.PagingState
import app.di.FragmentHostBase

fun PagingAdapter.applyPagingState(pagingState: PagingState,fragmentHost: FragmentHostBase?) {
    when(pagingState) {
        // Gone is the only state that enables the list.
        PagingState.Gone -> {
            setPagingType(PagingType.None)
            fragmentHost?.onEnableList?.invoke(true)
            fragmentHost?.shimmerVisibilityListener()?.invoke(false)
            fragmentHost?.errorVisibilityListener()?.invoke(false)
        }
        // Error and Shimmering clear the footer and show the error or shimmer view instead.
        PagingState.Error -> {
            setPagingType(PagingType.None)
            fragmentHost?.onEnableList?.invoke(false)
            fragmentHost?.shimmerVisibilityListener()?.invoke(false)
            fragmentHost?.errorVisibilityListener()?.invoke(true)
        }

        PagingState.Shimmering -> {
            setPagingType(PagingType.None)
            fragmentHost?.onEnableList?.invoke(false)
            fragmentHost?.shimmerVisibilityListener()?.invoke(true)
            fragmentHost?.errorVisibilityListener()?.invoke(false)
        }

        PagingState.Loading -> {
            // Loading, Retry and EndPage each map to the matching footer row and keep the list
            // disabled.
            setPagingType(PagingType.Loading)
            fragmentHost?.onEnableList?.invoke(false)
            fragmentHost?.shimmerVisibilityListener()?.invoke(false)
            fragmentHost?.errorVisibilityListener()?.invoke(false)
        }

        PagingState.Retry -> {
            setPagingType(PagingType.Retry)
            fragmentHost?.onEnableList?.invoke(false)
            fragmentHost?.shimmerVisibilityListener()?.invoke(false)
            fragmentHost?.errorVisibilityListener()?.invoke(false)
        }

        PagingState.EndPage -> {
            setPagingType(PagingType.EndPoint)
            fragmentHost?.onEnableList?.invoke(false)
            fragmentHost?.shimmerVisibilityListener()?.invoke(false)
            fragmentHost?.errorVisibilityListener()?.invoke(false)
        }
        // NoState leaves the footer on whatever type it last had and only resets the host
        // switches.
        PagingState.NoState -> {
            fragmentHost?.onEnableList?.invoke(false)
            fragmentHost?.shimmerVisibilityListener()?.invoke(false)
            fragmentHost?.errorVisibilityListener()?.invoke(false)
        }
    }
}
