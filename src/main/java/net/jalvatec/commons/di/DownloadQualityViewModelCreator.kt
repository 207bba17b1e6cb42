package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The DownloadManager is taken from the scope, not constructed here, so the ViewModel receives
 * whatever instance that binding supplies.
 */
class DownloadQualityViewModelCreator : Function2<Scope, ParametersHolder, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ParametersHolder): Any = co.cytadex.downloadmanager.controller.downloadqualitybottomsheet.fragment.DownloadQualityViewModel(
        downloadManager = viewModelScope.get<co.cytadex.downloadmanager.controller.DownloadManager>(co.cytadex.downloadmanager.controller.DownloadManager::class, null, null),
    )
}
