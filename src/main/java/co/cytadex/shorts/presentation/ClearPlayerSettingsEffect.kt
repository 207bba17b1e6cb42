/*
 * A suspend effect that closes any open settings panel by setting the shared state to null.
 */
package co.cytadex.shorts.presentation

import androidx.compose.runtime.MutableState
import co.cytadex.shorts.presentation.player.ShortsSettingsPanel

internal suspend fun clearPlayerSettingsEffect(playerSettings: MutableState<ShortsSettingsPanel?>) {
    playerSettings.value = null
}
