package net.jalvatec.commons.di

import J4.SharedUseCase
import co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveViewModel
import com.jalvatec.kmp.ads.domain.usecase.AdsConfigUseCase
import com.jalvatec.kmp.ads.domain.usecase.AdsUseCase
import com.jalvatec.kmp.ads.AdsManager
import com.jalvatec.kmp.channel.episode.domian.usecase.GetChannelEpisodesByDateUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteUseCase
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a FloatChannelArchiveViewModel from the scope; the parameters
 * argument is never read.
 */
class FloatChannelArchiveViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> FloatChannelArchiveViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): FloatChannelArchiveViewModel {
        // All nine dependencies are looked up by type. If any has no binding, Koin's get throws
        // and no view model is created.
        return FloatChannelArchiveViewModel(
            episodeUseCase = scope.get<GetChannelEpisodesByDateUseCase>(),
            episodeDetailUseCase = scope.get<GetEpisodeDetailUseCase>(),
            sharedUseCase = scope.get<SharedUseCase>(),
            adsConfigUseCase = scope.get<AdsConfigUseCase>(),
            adsManager = scope.get<AdsManager>(),
            adsUseCase = scope.get<AdsUseCase>(),
            addFavoriteUseCase = scope.get<AddFavoriteUseCase>(),
            addFavoriteArchiveUseCase = scope.get<AddFavoriteArchiveUseCase>(),
            removeFavoriteUseCase = scope.get<RemoveFavoriteUseCase>()
        )
    }
}
