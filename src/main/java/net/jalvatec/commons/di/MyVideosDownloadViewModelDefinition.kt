package net.jalvatec.commons.di

import net.jalvatec.features.myvideos.download.MyVideosDownloadViewModel
import org.koin.core.scope.Scope

/**
 * No-argument constructor; the scope and parameters are not used.
 */
class MyVideosDownloadViewModelDefinition : (Scope, kf.a_2) -> MyVideosDownloadViewModel {
    override fun invoke(scope: Scope, parameters: kf.a_2): MyVideosDownloadViewModel {
        return MyVideosDownloadViewModel()
    }
}
