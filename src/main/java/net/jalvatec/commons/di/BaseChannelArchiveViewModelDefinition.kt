package net.jalvatec.commons.di

import J4.SharedSettings
import J4.SharedUseCase
import co.cytadex.television.presentation.fragments.channelarchive.BaseChannelArchiveViewModel
import com.jalvatec.kmp.channel.episode.domian.usecase.GetChannelEpisodesByDateUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import org.koin.core.scope.Scope

/**
 * Builds the base archive view model from four scope lookups; parameters are ignored.
 */
class BaseChannelArchiveViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> BaseChannelArchiveViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): BaseChannelArchiveViewModel {
        // Unlike the float variant, this takes SharedSettings and no ads or favorite use cases.
        return BaseChannelArchiveViewModel(
            episodeUseCase = scope.get<GetChannelEpisodesByDateUseCase>(),
            episodeDetailUseCase = scope.get<GetEpisodeDetailUseCase>(),
            sharedUseCase = scope.get<SharedUseCase>(),
            sharedSettings = scope.get<SharedSettings>()
        )
    }
}
