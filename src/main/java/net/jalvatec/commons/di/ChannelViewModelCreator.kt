package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import parameters.ViewModelParams

/**
 * FloatLiveViewModel takes this same ChannelUseCase type as getChannelUseCase. Whether both get
 * one instance depends on how that type is bound.
 */
class ChannelViewModelCreator : Function2<Scope, ViewModelParams, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ViewModelParams): Any = co.cytadex.channel.presentation.viewmodel.ChannelViewModel(
        channelUseCase = viewModelScope.a<com.jalvatec.kmp.channel.channel.domian.usecase.ChannelUseCase>(null, null, com.jalvatec.kmp.channel.channel.domian.usecase.ChannelUseCase::class),
    )
}
