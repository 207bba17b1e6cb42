package co.cytadex.television.presentation.fragments.live

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine
import app.recycler.BaseListAdapter
import kotlin.coroutines.resume

/**
 * The continuation is resumed by a runnable posted to the view. On cancellation that runnable
 * is removed from the view.
 */
suspend fun View.awaitViewLayout() = suspendCancellableCoroutine<Unit> {
    val ds = Runnable { it.resume(Unit) }
    post(ds)
    it.invokeOnCancellation { removeCallbacks(ds) }
}


/**
 * Resumes when submitList runs its callback.
 */
suspend fun <T : Any> BaseListAdapter<T, *>.awaitLoad(data: List<T>?) =
    suspendCancellableCoroutine<Unit> {
        this.submitList(data) { it.resume(Unit) }
    }
