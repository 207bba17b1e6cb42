package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Seven dependencies are resolved in the order written, starting with pageId from the scope's
 * unqualified String. The banner, ad event use case and ad id are the same types
 * FloatLiveViewModelCreator takes, so changing those bindings affects both.
 */
class BaseLiveEventViewModelCreator : Function2<Scope, ParametersHolder, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ParametersHolder): Any = net.jalvatec.features.home.liveevent.BaseLiveEventViewModel(
        pageId = viewModelScope.get(String::class, null, null),
        pageUseCase = viewModelScope.get(com.jalvatec.kmp.editorial.domain.usecase.PageContentUseCase::class, null, null),
        itemsUseCase = viewModelScope.get(com.jalvatec.kmp.editorial.domain.usecase.EditorialRowTransformer::class, null, null),
        conductorBannerUseCase = viewModelScope.get(com.jalvatec.kmp.editorial.domain.usecase.GetConductorByDateUseCase::class, null, null),
        bannerAdUseCase = viewModelScope.get(com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCase::class, null, null),
        adIdProvider = viewModelScope.get(com.jalvatec.kmp.ads.AdIdentifier::class, null, null),
        impressionUseCase = viewModelScope.get(com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase::class, null, null),
    )
}
