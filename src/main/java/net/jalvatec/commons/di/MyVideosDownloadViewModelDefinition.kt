package net.jalvatec.commons.di

import net.jalvatec.features.myvideos.download.MyVideosDownloadViewModel
import org.koin.core.scope.Scope

/**
 * No-argument constructor; the scope and parameters are not used.
 */
class MyVideosDownloadViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> MyVideosDownloadViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): MyVideosDownloadViewModel {
        return MyVideosDownloadViewModel()
    }
}
