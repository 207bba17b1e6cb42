package net.jalvatec.commons.di

import co.cytadex.downloadmanager.controller.DownloadManager
import net.jalvatec.features.myvideos.download.DownloadsViewModel as MyVideosDownloadViewModel
import org.koin.core.scope.Scope

/**
 * The download manager comes from the scope; the parameters are not used.
 */
class MyVideosDownloadViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> MyVideosDownloadViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): MyVideosDownloadViewModel {
        return MyVideosDownloadViewModel(scope.get<DownloadManager>())
    }
}
