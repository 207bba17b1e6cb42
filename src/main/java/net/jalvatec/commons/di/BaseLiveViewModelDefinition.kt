/*
 * Gives Koin a factory that builds BaseLiveViewModel around one resolved channel use case.
 */
package net.jalvatec.commons.di

import co.cytadex.television.presentation.fragments.live.BaseLiveViewModel
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCase
import org.koin.core.scope.Scope

/**
 * Builds BaseLiveViewModel from GetChannelsUseCase alone; parameters are not read.
 */
class BaseLiveViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> BaseLiveViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): BaseLiveViewModel {
        // Each call builds a new view model, and the use case comes from whatever definition the
        // scope holds for GetChannelsUseCase.
        return BaseLiveViewModel(
            channelUseCase = scope.get<GetChannelsUseCase>()
        )
    }
}
