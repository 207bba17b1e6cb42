package net.jalvatec.commons.di

import co.cytadex.television.presentation.fragments.episode.FloatEpisodeViewModel
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.channel.program.domain.usecase.GetProgramUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.ChannelTagUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteUseCase
import org.koin.core.scope.Scope
import P4.TagUseCase

/**
 * Koin definition for FloatEpisodeViewModel; every argument comes from the scope and parameters go
 * unused.
 */
class FloatEpisodeViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> FloatEpisodeViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): FloatEpisodeViewModel {
        // The three ads types are written fully qualified but are the same types
        // FloatChannelArchiveViewModelDefinition imports. A missing binding for any of the ten
        // makes get throw.
        return FloatEpisodeViewModel(
            episodeDetailUseCase = scope.get<GetEpisodeDetailUseCase>(),
            addFavoriteUseCase = scope.get<AddFavoriteUseCase>(),
            addFavoriteArchiveUseCase = scope.get<AddFavoriteArchiveUseCase>(),
            removeFavoriteUseCase = scope.get<RemoveFavoriteUseCase>(),
            programUseCase = scope.get<GetProgramUseCase>(),
            channelTagUseCase = scope.get<ChannelTagUseCase>(),
            tagUseCase = scope.get<TagUseCase>(),
            adsUseCase = scope.get<com.jalvatec.kmp.ads.domain.usecase.AdsUseCase>(),
            adsConfigUseCase = scope.get<com.jalvatec.kmp.ads.domain.usecase.AdsConfigUseCase>(),
            adsManager = scope.get<com.jalvatec.kmp.ads.AdsManager>()
        )
    }
}
