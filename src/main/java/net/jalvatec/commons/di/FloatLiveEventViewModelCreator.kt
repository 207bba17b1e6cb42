package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * This creator has eleven dependencies, resolved top to bottom. It shares the String, page,
 * row and ads bindings with BaseLiveEventViewModelCreator. It adds the separator removal, episode
 * detail and the three favorite use cases (status, archive, remove).
 */
class FloatLiveEventViewModelCreator : Function2<Scope, ParametersHolder, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ParametersHolder): Any = net.jalvatec.features.home.liveevent.FloatLiveEventViewModel(
        episodeId = viewModelScope.get(String::class, null, null),
        episodeDetailsUseCase = viewModelScope.get(com.jalvatec.kmp.editorial.domain.usecase.PageContentUseCase::class, null, null),
        clipsUseCase = viewModelScope.get(com.jalvatec.kmp.editorial.domain.usecase.EditorialRowTransformer::class, null, null),
        playlistUseCase = viewModelScope.get(com.jalvatec.kmp.editorial.domain.usecase.SeparatorRemovalUseCase::class, null, null),
        channelEpisodeUseCase = viewModelScope.get(com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase::class, null, null),
        favoriteUseCase = viewModelScope.get(com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCase::class, null, null),
        favoriteToggleUseCase = viewModelScope.get(com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCase::class, null, null),
        favoriteStatusUseCase = viewModelScope.get(com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteEpisodeUseCase::class, null, null),
        adsUseCase = viewModelScope.get(com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase::class, null, null),
        adsBannerUseCase = viewModelScope.get(com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCase::class, null, null),
        adsConfig = viewModelScope.get(com.jalvatec.kmp.ads.AdIdentifier::class, null, null),
    )
}
