@file:JvmName("Utils")

package co.cytadex.player.media.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.cytadex.player.media.Media
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each call creates a new scope that nothing else holds, so the returned Job is the only handle
 * for cancelling the work.
 */
internal fun launchDefault(block: suspend () -> Unit): Job =
    CoroutineScope(Dispatchers.Default).launch {
        block.invoke()
    }

internal suspend fun LifecycleOwner.postToMain(
    mediaStatus: Media.MediaStatus,
    block: () -> Unit
) {
    // The block is skipped unless the lifecycle has at least reached CREATED.
    if (this.lifecycle.currentState >= Lifecycle.State.CREATED) {
        withContext(Dispatchers.Main) {
            // A DESTROY status also skips the block.
            if (mediaStatus == Media.MediaStatus.DESTROY) return@withContext
            block()
        }
    }
}
