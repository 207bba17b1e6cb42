/*
 * Builds FloatEpisodeViewModel from ten scope lookups covering episode details, favorite status
 * and changes, program and tag data, tab state and ads. The ParametersHolder is not read.
 */
package net.jalvatec.commons.di

import co.cytadex.television.presentation.fragments.episode.FloatEpisodeViewModel
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.channel.program.domain.usecase.GetProgramUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.GetEpisodesByTagIdUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteEpisodeUseCase
import org.koin.core.scope.Scope
import tabs.ProgramStateUseCase

class FloatEpisodeViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> FloatEpisodeViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): FloatEpisodeViewModel {
        // The three ad types are written with fully qualified names instead of imports. retry
        // receives GetArchiveBannerUseCase and adService receives AdIdentifier, the same types the
        // float archive definition passes as adsUseCase and adsManager.
        return FloatEpisodeViewModel(
            episodeUseCase = scope.get<GetEpisodeDetailUseCase>(),
            favoriteStatusUseCase = scope.get<GetIsFavoriteUseCase>(),
            addFavoriteUseCase = scope.get<AddFavoriteArchiveUseCase>(),
            removeFavoriteUseCase = scope.get<RemoveFavoriteEpisodeUseCase>(),
            programUseCase = scope.get<GetProgramUseCase>(),
            tagUseCase = scope.get<GetEpisodesByTagIdUseCase>(),
            tabSelector = scope.get<ProgramStateUseCase>(),
            adUseCase = scope.get<com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase>(),
            retry = scope.get<com.jalvatec.kmp.ads.domain.usecase.GetArchiveBannerUseCase>(),
            adService = scope.get<com.jalvatec.kmp.ads.AdIdentifier>()
        )
    }
}
