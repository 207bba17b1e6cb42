package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * FloatLiveViewModel takes this same GetChannelsUseCase type as channelsUseCase. Whether both get
 * one instance depends on how that type is bound.
 */
class ChannelViewModelCreator : Function2<Scope, ParametersHolder, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ParametersHolder): Any = co.cytadex.channel.presentation.viewmodel.ChannelViewModel(
        getChannelsUseCase = viewModelScope.get<com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCase>(com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCase::class, null, null),
    )
}
