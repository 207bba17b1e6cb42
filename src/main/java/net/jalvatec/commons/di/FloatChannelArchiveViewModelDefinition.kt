/*
 * Builds FloatChannelArchiveViewModel for Koin by resolving nine dependencies from the scope: two
 * episode use cases, an episode lookup, three ad collaborators and three favorite use cases. The
 * ParametersHolder is ignored, so each instance depends only on what the scope provides.
 */
package net.jalvatec.commons.di

import archive.selection.EpisodeLookup
import co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveViewModel
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetArchiveBannerUseCase
import com.jalvatec.kmp.ads.AdIdentifier
import com.jalvatec.kmp.channel.episode.domian.usecase.GetChannelEpisodesByDateUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteEpisodeUseCase
import org.koin.core.scope.Scope

class FloatChannelArchiveViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> FloatChannelArchiveViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): FloatChannelArchiveViewModel {
        // Constructor names differ from the resolved types: episodesByDateUseCase receives
        // GetEpisodeDetailUseCase, favoriteStatusUseCase receives AddFavoriteArchiveUseCase and
        // favoriteListUseCase receives RemoveFavoriteEpisodeUseCase, so check edits against the
        // constructor's declared types rather than these names.
        return FloatChannelArchiveViewModel(
            episodesUseCase = scope.get<GetChannelEpisodesByDateUseCase>(),
            episodesByDateUseCase = scope.get<GetEpisodeDetailUseCase>(),
            episodeListHelper = scope.get<EpisodeLookup>(),
            adsUseCase = scope.get<GetArchiveBannerUseCase>(),
            adsManager = scope.get<AdIdentifier>(),
            adsDomainUseCase = scope.get<AdEventUseCase>(),
            favoriteUseCase = scope.get<GetIsFavoriteUseCase>(),
            favoriteStatusUseCase = scope.get<AddFavoriteArchiveUseCase>(),
            favoriteListUseCase = scope.get<RemoveFavoriteEpisodeUseCase>()
        )
    }
}
