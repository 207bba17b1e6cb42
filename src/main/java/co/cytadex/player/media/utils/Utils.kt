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
    withContext(Dispatchers.Main) {
        // The block is skipped unless the lifecycle has at least reached CREATED, read on the main thread (a load that
        // ends while the screen is still in onViewCreated is delivered once its view lifecycle is CREATED).
        if (this@postToMain.lifecycle.currentState < Lifecycle.State.CREATED) return@withContext
        // A DESTROY status also skips the block.
        if (mediaStatus == Media.MediaStatus.DESTROY) return@withContext
        block()
    }
}
