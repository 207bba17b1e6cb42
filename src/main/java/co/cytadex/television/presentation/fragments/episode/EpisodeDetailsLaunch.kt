package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.channel.presentation.viewmodel.CallBackFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onCompletion
import net.jalvatec.data.sharemodel.Episode

/**
 * Loads one episode by its nid and reports progress through a callback whose handlers are all set
 * before the first call.
 */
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
        // The loading handler is already assigned here, so this first loading call reaches
        // EpisodeDetailsLoadingCallback.
        callBack.onLoading(true, ViewStatus.LOADING)
        val flow = model.episodeRepository.fetchEpisode(episodeNid)
        val handler = EpisodeDetailsCompletionHandler(callBack)
        // The flow is cold, so nothing is fetched until this collect, which suspends until the
        // flow ends.
        flow.onCompletion(handler).collect(EpisodeDetailsResultCollector(callBack))
    }
}
