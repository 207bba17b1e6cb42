package net.jalvatec.commons.di

import co.cytadex.floatplayer.domain.FloatPlayerCloseUseCase
import co.cytadex.floatplayer.domain.FloatPlayerPlaybackUseCase
import co.cytadex.floatplayer.domain.FloatPlayerQueueUseCase
import co.cytadex.floatplayer.domain.FloatPlayerSizeUseCase
import co.cytadex.floatplayer.domain.FloatPlayerUseCase
import co.cytadex.floatplayer.ui.FloatPlayerUiState
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import com.jalvatec.kmp.analytics.broker.domain.AnalyticsBroker
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import org.koin.core.scope.Scope
import va.DanaUseCase

/**
 * Eleven scope lookups, covering playback, analytics and UI state; parameters are ignored.
 */
class FloatPlayerViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> FloatPlayerViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): FloatPlayerViewModel {
        // Arguments resolve in order, so the first failing get stops construction and later
        // lookups, down to NSMManager, never run. stateUseCase is fully qualified because it is
        // not imported.
        return FloatPlayerViewModel(
            floatPlayerUseCase = scope.get<FloatPlayerUseCase>(),
            queueUseCase = scope.get<FloatPlayerQueueUseCase>(),
            playbackUseCase = scope.get<FloatPlayerPlaybackUseCase>(),
            closeUseCase = scope.get<FloatPlayerCloseUseCase>(),
            sizeUseCase = scope.get<FloatPlayerSizeUseCase>(),
            stateUseCase = scope.get<co.cytadex.floatplayer.domain.FloatPlayerStateUseCase>(),
            danaUseCase = scope.get<DanaUseCase>(),
            analyticsBroker = scope.get<AnalyticsBroker>(),
            floatPlayerUiState = scope.get<FloatPlayerUiState>(),
            analyticsTracker = scope.get<AnalyticsTracker>(),
            nsmManager = scope.get<NSMManager>()
        )
    }
}
