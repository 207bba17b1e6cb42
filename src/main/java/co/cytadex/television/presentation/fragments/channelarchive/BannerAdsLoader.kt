/*
 * Loads episode-archive banner ads for ChannelArchiveViewModel on a dispatcher taken from Koin.
 * Success and failure handlers write into its banner state, and BannerAdsFlowCollector drives the
 * callback from the flow's results.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import org.koin.core.qualifier.named
import androidx.lifecycle.viewModelScope
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.channel.presentation.viewmodel.CallBackFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.domain.ads.util.BannerType
import org.koin.java.KoinJavaComponent

internal fun ChannelArchiveViewModel.loadBannerAds() {
    // The dispatcher is looked up by the TWDispatchers.Default qualifier on every call. The job
    // lives in viewModelScope, so it is cancelled with the view model.
    viewModelScope.launch(KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.Default))) {
        CallBackFactory.create(Unit).apply {

            onSuccess = BannerAdsSuccessHandler(model = this@loadBannerAds)
            onFailed = BannerAdsFailureHandler(model = this@loadBannerAds)

            doBefore()
            // onLoading is not replaced here, so this call goes to whatever handler
            // CallBackFactory.create set.
            onLoading(true, ViewStatus.LOADING)

            val bannerType = BannerType.EPISODE_ARCHIVE

            // doAfter runs whether the flow ends normally, with an exception or by
            // cancellation.
            favoriteRepository.load(bannerType)
                .onCompletion { doAfter() }
                .collect(BannerAdsFlowCollector(this))
        }
    }
}
