/*
 * Loads one episode's details and routes the outcome into the view model's states through a
 * callback object. run sets the loading, success and failure callbacks, calls doBefore and signals
 * loading. It then wraps a single repository call in a one-shot flow. A collector turns the
 * emitted result into callback calls, and EpisodeDetailsCompletion handles the flow's completion.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.channel.presentation.viewmodel.CallBackFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import resource.Resource

internal class EpisodeDetailsLaunch(
    private val model: EpisodeViewModel,
    private val episodeId: String,
    private val episodeNid: String
) {
    suspend fun run(scope: CoroutineScope) {
        val callBack: NewBaseViewModel.CallBack<Episode> = CallBackFactory.create(Unit)
        callBack.onLoading = EpisodeDetailsLoadingCallback(model)
        callBack.onSuccess = EpisodeDetailsSuccessCallback(model, episodeId)
        callBack.onFailed = EpisodeDetailsErrorCallback(model)
        callBack.doBefore()
        callBack.onLoading(true, ViewStatus.LOADING)
        // The flow emits exactly one value: the fetch result folded into Resource.Success or into
        // Resource.Failed carrying only the message. The fetch uses episodeNid, while episodeId
        // goes to the success callback.
        val flow = flow { emit(model.episodeRepository.getEpisodeDetail(episodeNid).fold({ Resource.Success(it) }, { Resource.Failed(it.message) })) }
        val handler = EpisodeDetailsCompletion(callBack)
        flow.onCompletion { handler(this, it) }.collect(EpisodeDetailsResultCollector(callBack as NewBaseViewModel.CallBack<Any?>))
    }
}
