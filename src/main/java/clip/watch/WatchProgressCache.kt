/*
 * Keeps watch progress for each clip, keyed by clip id, and merges acknowledged progress from a
 * WatchUpdateRequest into it. applyWatchUpdate is @Synchronized, so calls to it on one cache run
 * one at a time. It changes only clips already in entries, then marks the cache as synced.
 */
package clip.watch

import co.cytadex.shorts.data.model.ClipsRequestBodyDto

internal class WatchProgressCache(
    sessionId: String?,
) {
    /**
     * A blank or empty session id is stored as null.
     */
    val sessionId = sessionId?.takeIf { it.isNotBlank() }

    val entries = linkedMapOf<String, ClipState>()
    var synced = false
    var dirty = false

    @Synchronized
    fun applyWatchUpdate(request: WatchUpdateRequest) {
        for ((clipId, generation) in request.generations) {
            // A clip that is not in entries, or has no watch time in the request, is skipped, so
            // an update never adds clips. For example, total 5000 and acknowledged 3000 with an
            // update of 7000 becomes min(7000, 5000) = 5000, and then max(3000, 5000) = 5000.
            val state = entries[clipId] ?: continue
            val watchMillis = request.watchMillis[clipId] ?: continue
            entries[clipId] =
                state.copy(
                    // Acknowledged progress never exceeds the total and never goes back
                    acknowledgedWatchMillis = maxOf(state.acknowledgedWatchMillis, minOf(watchMillis, state.totalWatchMillis)),
                    acknowledgedGeneration = maxOf(state.acknowledgedGeneration, generation),
                )
        }
        // Set even when no entry changed, including for an empty request; dirty is left as it was.
        synced = true

    }

    internal data class ClipState(
        val totalWatchMillis: Long,
        val acknowledgedWatchMillis: Long,
        val registrationGeneration: Long,
        val acknowledgedGeneration: Long,
        val durationSec: Int?,
    )

    internal class WatchUpdateRequest(
        body: ClipsRequestBodyDto?,
        val generations: Map<String, Long>,
        val watchMillis: Map<String, Long>,
    )

    internal class ClipId(
        val value: String?,
    )
}
