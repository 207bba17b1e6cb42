package co.cytadex.shorts.presentation.banner

import com.jalvatec.kmp.ads.data.model.BannerDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The archive banner over the shorts feed (written from its callers, the feed's view model and its
 * config observers): fetched for the current tags, its impressions reported once it is shown, and
 * fetched again every refresh interval.
 */
class ShortsArchiveBannerController(
    private val scope: CoroutineScope,
    private val fetchBanner: suspend (List<String>) -> Result<BannerDTO>,
    private val reportImpressions: suspend (List<String?>?) -> Unit,
) {
    val currentBanner = MutableStateFlow<BannerDTO?>(null)
    val bannerState = currentBanner.asStateFlow()

    var tagIds: List<String> = emptyList()
    var refreshIntervalMs = 20L * 60L * 1000L
    var isRefreshIntervalSet = false
    var refreshJob: Job? = null
    private var lastRefreshAt = 0L

    fun lastRefreshAtMs(): Long = lastRefreshAt

    fun scheduleRefresh() {
        refreshJob?.cancel()
        refreshJob = scope.launch {
            while (true) {
                fetchBanner(tagIds).onSuccess { banner ->
                    currentBanner.value = banner
                    reportImpressions(banner.impressionUrls)
                }
                lastRefreshAt = System.currentTimeMillis()
                delay(refreshIntervalMs)
            }
        }
    }
}
