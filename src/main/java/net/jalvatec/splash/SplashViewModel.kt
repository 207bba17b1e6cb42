/*
 * Runs startup work once when the view model is created: it loads stored data, refreshes URLs and
 * several config providers, then sets up feature flags, and reports through loadingFlow when that
 * work has ended. A download migration runs alongside it in a separate coroutine, and both are
 * tied to viewModelScope.
 */
package net.jalvatec.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.serializer.DataCodec
import co.cytadex.general.utils.UrlConfig
import co.cytadex.player.PlayerConfigProvider
import co.cytadex.sentry.SentryConfigProvider
import com.jalvatec.kmp.analytics.config.AnalyticsConfigProvider
import com.jalvatec.kmp.editorial.utility.EditorialConfigProvider
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import com.jalvatec.kmp.featureflags.FeatureFlagsConfig
import com.jalvatec.kmp.migration.domin.download.MigrationUseCase
import com.jalvatec.kmp.PaginationSizeProvider
import com.jalvatec.kmp.network.APIs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import utility.MelneNiaConfigProvider

class SplashViewModel(
    private val startupRepository: DataCodec,
    private val apiService: APIs,
    private val analyticsConfig: AnalyticsConfigProvider,
    private val utilityTask: MelneNiaConfigProvider,
    private val sessionManager: PaginationSizeProvider,
    private val localeSetup: UrlConfig,
    private val crashReporter: SentryConfigProvider,
    private val playerInitializer: PlayerConfigProvider,
    private val featureFlags: FeatureFlagProvider,
    private val downloadMigration: MigrationUseCase,
) : ViewModel() {

    /**
     * Starts false and becomes true only after the startup block has ended, so observers of
     * loadingFlow read true as done rather than as still loading.
     */
    private val loadingState = MutableStateFlow(false)
    /**
     * Exposes the same flow read-only, so only this class can change the value.
     */
    val loadingFlow:StateFlow<Boolean> = loadingState

    init {
        // Startup runs in this coroutine while the download migration below runs in a second one,
        // so the migration neither waits for these steps nor delays loadingFlow.
        viewModelScope.launch {
            // Steps run in this fixed order; the first one that throws skips every later step,
            // including feature flag setup.
            try {
                startupRepository.loadAll()
                apiService.updateUrls()
                analyticsConfig.updateAnalyticsState()
                utilityTask.updateContinueWatches()
                sessionManager.updateSize()
                localeSetup.updateUrls()
                crashReporter.updateSentryConfig()
                playerInitializer.updatePlayerConfig()
                EditorialConfigProvider.updateEditorialConfig()
                // Reads experimentsUrl only after localeSetup.updateUrls() has run above, so
                // initialize sees whatever that call left there.
                featureFlags.initialize(FeatureFlagsConfig(apiHost = localeSetup.experimentsUrl))
                featureFlags.refresh()
            }
            catch (e: Exception) {
                // A failure is only printed; observers learn nothing of it beyond loadingFlow
                // turning true.
                e.printStackTrace()
            }
            // Loading is marked finished whether or not the startup steps succeeded
            loadingState.value = true
        }
        // The old download library's downloads move to media3 (the use case skips it once the status is SUCCESS)
        viewModelScope.launch { downloadMigration() }
    }
}
