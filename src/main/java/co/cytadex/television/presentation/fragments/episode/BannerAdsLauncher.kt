/*
 * Starts a background load of archive banners for the episode screen and reports the outcome
 * through one view-model callback. launch wires the success and failure handlers, signals doBefore
 * and loading, then wraps a single repository call in a one-value flow whose emission and
 * completion both go to handlers sharing that callback.
 */
package co.cytadex.television.presentation.fragments.episode

import org.koin.core.qualifier.named
import androidx.lifecycle.viewModelScope
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import net.jalvatec.common.dispatchers.TWDispatchers
import co.cytadex.networking.response.TwResponse
import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize
import org.koin.java.KoinJavaComponent

/**
 * Owns the launch of banner ads loading
 */
internal class BannerAdsLauncher(
    private val viewModel: EpisodeViewModel,
) {
    fun launch() {
        viewModel.viewModelScope.launch(
            KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.Default))
        ) {
            val back = NewBaseViewModel.CallBack<Any?>()

            back.onSuccess = BannerAdsSuccessUpdate(viewModel)
            back.onFailed = BannerAdsErrorUpdate(viewModel)

            back.doBefore()
            back.onLoading(true, ViewStatus.LOADING)

            // The repository result is folded into a TwResponse: a success value becomes Success,
            // and a failure becomes Failed carrying only the exception's message.
            flow { emit(viewModel.playerRepository(BannerService.ARCHIVE, emptyList(), BannerSize.BANNER_944_158, "", 0).fold({ TwResponse.Success(it) }, { TwResponse.Failed(it.message) })) }
                .onCompletion(BannerAdsCompletion(back))
                .collect(BannerAdsCollector(back))
        }
    }
}
