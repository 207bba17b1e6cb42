package co.cytadex.television.presentation.fragments.live

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine
import app.recycler.BaseListAdapter
import tasks.TaggedRunnable

/**
 * The continuation is handed to a TaggedRunnable posted to the view. On cancellation that runnable
 * is removed from the view.
 */
@Suppress("UNCHECKED_CAST")
suspend fun awaitViewLayout(view: View) = suspendCancellableCoroutine<Unit> {
    val ds = TaggedRunnable(it, 1)
    view.post(ds)
    it.invokeOnCancellation(DualModeLambda(0, view, ds) as (Throwable?) -> Unit)
}


/**
 * Resumes when submitList runs its callback, a DispatchRunnable of type 0.
 */
suspend fun BaseListAdapter.awaitLoad(data: List<Any?>?) =
    suspendCancellableCoroutine<Unit> {
        this.submitList(data, DispatchRunnable(it, 0))
    }
