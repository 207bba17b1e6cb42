package net.jalvatec.commons.di

import net.jalvatec.features.home.MyVideosHomeViewModel
import org.koin.core.scope.Scope

/**
 * Nothing is resolved and parameters are ignored; each call gives a fresh instance.
 */
class MyVideosHomeViewModelDefinition : (Scope, kf.a_2) -> MyVideosHomeViewModel {
    override fun invoke(scope: Scope, parameters: kf.a_2): MyVideosHomeViewModel {
        return MyVideosHomeViewModel()
    }
}
