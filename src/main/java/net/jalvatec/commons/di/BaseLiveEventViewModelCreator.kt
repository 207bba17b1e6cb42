package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import parameters.ViewModelParams

/**
 * Six dependencies are resolved in the order written, starting with configId from the scope's
 * unqualified String. The banner, ads use case and manager are the same types
 * FloatLiveViewModelCreator takes, so changing those bindings affects both.
 */
class BaseLiveEventViewModelCreator : Function2<Scope, ViewModelParams, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ViewModelParams): Any = net.jalvatec.features.home.liveevent.BaseLiveEventViewModel(
        configId = viewModelScope.a(null, null, String::class),
        getEditorialUseCase = viewModelScope.a(null, null, com.jalvatec.kmp.editorial.domain.usecase.GetEditorialUseCase::class),
        getTagsUseCase = viewModelScope.a(null, null, com.jalvatec.kmp.channel.tag.domain.usecase.GetTagsUseCase::class),
        getLiveBannerUseCase = viewModelScope.a(null, null, com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCase::class),
        adsUseCase = viewModelScope.a(null, null, com.jalvatec.kmp.ads.domain.usecase.AdsUseCase::class),
        adsManager = viewModelScope.a(null, null, com.jalvatec.kmp.ads.AdsManager::class),
    )
}
