/*
 * Provides Koin with a factory for MyVideosHomeViewModel that takes no arguments.
 */
package net.jalvatec.commons.di

import net.jalvatec.features.home.MyVideosHomeViewModel
import org.koin.core.scope.Scope

class MyVideosHomeViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> MyVideosHomeViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): MyVideosHomeViewModel {
        // The scope and parameters go unused, so no lookup here can fail.
        return MyVideosHomeViewModel()
    }
}
