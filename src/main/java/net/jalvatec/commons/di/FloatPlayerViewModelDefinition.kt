/*
 * Creates FloatPlayerViewModel by handing it the ExoManager, the live and archive media item
 * builders and several analytics and monitoring objects, all resolved from the Koin scope.
 */
package net.jalvatec.commons.di

import app.flow.StringCollector
import co.cytadex.floatplayer.domain.ArchiveFloatMediaFactory
import co.cytadex.floatplayer.domain.MakeLiveMediaItem
import co.cytadex.floatplayer.ui.FloatPlayerAnalytics
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.player.playback.ExoManager
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import isp.IspCostChecker
import org.koin.core.scope.Scope
import va.DanaUseCase

/**
 * Ten scope lookups, covering playback, analytics and UI state; parameters are ignored.
 */
class FloatPlayerViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> FloatPlayerViewModel {
    /**
     * Several parameter names describe a role that differs from the resolved type, for example
     * liveRepository takes MakeLiveMediaItem and connectivityMonitor takes StringCollector. The
     * type in each get decides what is injected.
     */
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): FloatPlayerViewModel {
        // Arguments resolve in order, so the first failing get stops construction and later
        // lookups, down to IspCostChecker, never run.
        return FloatPlayerViewModel(
            exoManager = scope.get<ExoManager>(),
            liveRepository = scope.get<MakeLiveMediaItem>(),
            vodRepository = scope.get<ArchiveFloatMediaFactory>(),
            settingsRepository = scope.get<DanaUseCase>(),
            analyticsBroker = scope.get<BrokerRepository>(),
            floatPlayerAnalytics = scope.get<FloatPlayerAnalytics>(),
            thirdPartyAnalytics = scope.get<AnalyticsTracker>(),
            nsmManager = scope.get<NSMManager>(),
            connectivityMonitor = scope.get<StringCollector>(),
            ispCostChecker = scope.get<IspCostChecker>()
        )
    }
}
