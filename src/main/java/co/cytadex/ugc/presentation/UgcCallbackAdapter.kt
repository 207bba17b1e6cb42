/*
 * Bundles three unrelated callbacks that share an untyped source and argument; which interface
 * method is called, and for apply the kind value, decides the types they are cast to. apply with
 * kind 1 appends a stored item to the incoming list, writes the new list and then passes it to the
 * store. Any other kind increments a counter and files it under the rate limit's key. onRefresh
 * reloads the fragment's current page. h hands the given scope an object built from the listener,
 * the scope and the argument.
 */
package co.cytadex.ugc.presentation

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.functions.Mapper
import app.limits.RateLimit
import app.session.CachedListUpdater
import app.session.Counter
import app.session.CounterMap
import app.session.ProtoListStore
import app.session.ProtoWriteTask
import app.storage.StoredItem
import app.storage.StoredItemList
import app.ugc.UgcViewState
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.j0_2
import io.sentry.r2_2
import io.sentry.u0_2

class UgcCallbackAdapter constructor(private val kind: Int, val source: Any, val argument: Any) :
    SwipeRefreshLayout.OnRefreshListener, Mapper, r2_2 {

    /**
     * The casts depend on kind, so a wrong pairing of kind and constructor arguments is not caught
     * at construction. It fails here with a ClassCastException.
     */
    public override fun apply(t: Any): Any {
        when (kind) {
            1 -> {
                val store = source as ProtoListStore
                val item = argument as StoredItem
                val updatedList: StoredItemList = StoredItemList.newBuilder(t as StoredItemList)
                    .addItems(item)
                    .build()
                // write the updated list, then hand it to the store
                return io.reactivex.internal.operators.completable.c_2(ProtoWriteTask(store.storage, updatedList))
                    .d(CachedListUpdater(store, updatedList))
            }

            else -> {
                val counterMap = source as CounterMap
                val rateLimit = argument as RateLimit
                val s0 = t as Counter
                // Clears the reset time and adds one, so a counter at 4 becomes 5 with no reset
                // time. The copied map then replaces any entry stored under the same key.
                val updatedSession: Counter = Counter.newBuilder(s0)
                    .clearResetTime()
                    .setValue(s0.value + 1)
                    .build()
                val sessionBuilder = CounterMap.newBuilder(counterMap)
                val sessionId: String = rateLimit.key
                sessionBuilder.putCounters(sessionId, updatedSession)
                return sessionBuilder.build()
            }
        }
    }

    public override fun onRefresh() {
        val swipeRefreshLayout = this.source as SwipeRefreshLayout
        val ugcFragment = argument as UgcFragment
        // The indicator is set and cleared within this one call, so it does not follow when the
        // page finishes loading.
        swipeRefreshLayout.isRefreshing = true
        val ugcViewModel = ugcFragment.viewModel
        // An empty currentUrl falls back to the URL held in the view state. If that URL is null,
        // an empty string is passed.
        if (ugcViewModel.currentUrl != "") {
            ugcFragment.loadPage(ugcFragment.viewModel.currentUrl)
        } else {
            ugcFragment.loadPage((ugcFragment.viewModel.state.stateFlow.value as UgcViewState).url ?: "")
        }
        swipeRefreshLayout.isRefreshing = false
    }

    public override fun h(scope: j0_2) {
        scope.I(
            io.sentry.android.core.internal.gestures.c_2(
                source as SentryGestureListener,
                scope,
                argument as u0_2
            )
        )
    }
}
