package co.cytadex.television.presentation.fragments.episode

import org.koin.core.qualifier.named
import androidx.lifecycle.viewModelScope
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.domain.ads.util.BannerType
import org.koin.java.KoinJavaComponent

/**
 * Owns the launch of banner ads loading
 */
internal class BannerAdsLauncher(
    private val viewModel: EpisodeViewModel,
) {
    fun launch() {
        // Runs on the dispatcher bound to TWDispatchers.Default, so the request is cancelled along
        // with the view model's scope.
        viewModel.viewModelScope.launch(
            KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.Default))
        ) {
            val back = NewBaseViewModel.CallBack()

            back.onSuccess = BannerAdsSuccessHandler(viewModel)
            back.onFailed = BannerAdsFailureHandler(viewModel)

            // Start and loading are signalled before the request so the loading state comes before
            // any result.
            back.doBefore()
            back.onLoading(true, ViewStatus.LOADING)

            viewModel.playerRepository.getBannerAds(BannerType.EPISODE_ARCHIVE)
                .onCompletion(BannerAdsCompletion(back))
                .collect(BannerAdsCollector(back))
        }
    }
}
