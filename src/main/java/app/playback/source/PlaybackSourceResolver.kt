/*
 * Suspending contract that resolves a Serializable source, or null, for a PlayerType.
 */
package app.playback.source

import com.jalvatec.kmp.player_business.dana.domain.model.PlayerType

import java.io.Serializable

interface PlaybackSourceResolver {
    suspend fun resolveSource(playerType: PlayerType): Serializable?
}
