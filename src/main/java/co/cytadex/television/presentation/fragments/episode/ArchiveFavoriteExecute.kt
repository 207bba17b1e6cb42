package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.channel.presentation.viewmodel.CallBackFactory
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

/**
 * Loads the favorite state of an archive item and reports loading, success and failure
 * through the view model's callbacks.
 */
suspend fun EpisodeViewModel.archiveFavoriteExecute(id: String) {
    CallBackFactory.createCallBack<Any?>(Unit).apply {
        onLoading = ArchiveFavoriteLoadingUpdate(this@archiveFavoriteExecute)
        onSuccess = ArchiveFavoriteSuccessUpdate(this@archiveFavoriteExecute)
        onFailed = ArchiveFavoriteErrorUpdate(this@archiveFavoriteExecute)

        doBefore()
        onLoading(true, ViewStatus.LOADING)

        // onCompletion sits before catch, so doAfter fires even when the repository throws.
        // catch handles upstream errors only, not errors thrown inside the collector.
        flow { emit(archiveRepository(id).getOrThrow()) }
            .onCompletion(ArchiveFavoriteCompletion(this))
            .catch(ArchiveFavoriteError(this))
            .collect(
                ArchiveFavoriteCollector(this)
            )

    }
}
