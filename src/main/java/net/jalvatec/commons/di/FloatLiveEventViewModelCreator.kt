package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import parameters.ViewModelParams

/**
 * This creator has eleven dependencies, resolved top to bottom. It shares the configId, editorial,
 * tags and ads bindings with BaseLiveEventViewModelCreator. It adds episode detail, the three
 * favorite use cases (add, archive, remove) and AdsConfigUseCase.
 */
class FloatLiveEventViewModelCreator : Function2<Scope, ViewModelParams, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ViewModelParams): Any = net.jalvatec.features.home.liveevent.FloatLiveEventViewModel(
        configId = viewModelScope.a(null, null, String::class),
        getEditorialUseCase = viewModelScope.a(null, null, com.jalvatec.kmp.editorial.domain.usecase.GetEditorialUseCase::class),
        getTagsUseCase = viewModelScope.a(null, null, com.jalvatec.kmp.channel.tag.domain.usecase.GetTagsUseCase::class),
        getEpisodeDetailUseCase = viewModelScope.a(null, null, com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase::class),
        addFavoriteUseCase = viewModelScope.a(null, null, com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteUseCase::class),
        addFavoriteArchiveUseCase = viewModelScope.a(null, null, com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCase::class),
        removeFavoriteUseCase = viewModelScope.a(null, null, com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteUseCase::class),
        adsUseCase = viewModelScope.a(null, null, com.jalvatec.kmp.ads.domain.usecase.AdsUseCase::class),
        adsConfigUseCase = viewModelScope.a(null, null, com.jalvatec.kmp.ads.domain.usecase.AdsConfigUseCase::class),
        getLiveBannerUseCase = viewModelScope.a(null, null, com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCase::class),
        adsManager = viewModelScope.a(null, null, com.jalvatec.kmp.ads.AdsManager::class),
    )
}
