package co.cytadex.floatplayer.ui

import co.cytadex.player.controller.television.FloatMediaType
import com.jalvatec.kmp.player_business.dana.domain.model.PlayerType

/**
 * Failure emits null, stops loading and hides the controls; success emits the resolved source.
 */
internal suspend fun FloatPlayerViewModel.fetchIspCostBody(floatMediaType: FloatMediaType) {
    // Each FloatMediaType, by its declaration order, is looked up either as archive or as live content.
    val playerType = when (floatMediaType.ordinal) {
        // Keyed on ordinal, so reordering FloatMediaType entries silently changes this mapping.
        0, 2, 4 -> PlayerType.ARCHIVE
        1, 3 -> PlayerType.LIVE
        else -> throw NoWhenBranchMatchedException()
    }
    settingsRepository.resolveSource(playerType).onSuccess {
        eventFlow.emit(it)
    }.onFailure {
        eventFlow.emit(null)
        isLoadingFlow.value = false
        controllerVisibleFlow.value = false
    }
}
