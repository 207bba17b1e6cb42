package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a new FloatLiveViewModel on every call and returns it as Any, so the caller has to cast
 * it. Kotlin evaluates the named arguments in the order written, so their order need not match the
 * constructor. descriptor is looked up by the bare String type, so it gets whichever String the
 * scope binds.
 */
class FloatLiveViewModelCreator : Function2<Scope, ParametersHolder, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ParametersHolder): Any = co.cytadex.television.presentation.fragments.live.FloatLiveViewModel(
        descriptor = viewModelScope.get<String>(String::class, null, null),
        channelsUseCase = viewModelScope.get<com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCase>(com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCase::class, null, null),
        tagUseCase = viewModelScope.get<com.jalvatec.kmp.channel.tag.domain.usecase.LiveGetEpisodesByTagIdUseCase>(com.jalvatec.kmp.channel.tag.domain.usecase.LiveGetEpisodesByTagIdUseCase::class, null, null),
        episodeUseCase = viewModelScope.get<com.jalvatec.kmp.channel.episode.domian.usecase.LiveGetChannelEpisodesByDateUseCase>(com.jalvatec.kmp.channel.episode.domian.usecase.LiveGetChannelEpisodesByDateUseCase::class, null, null),
        epgUseCase = viewModelScope.get<com.jalvatec.kmp.channel.channel.domian.usecase.GetEpgByDescriptorUseCase>(com.jalvatec.kmp.channel.channel.domian.usecase.GetEpgByDescriptorUseCase::class, null, null),
        episodeMapper = viewModelScope.get<config.ConfigProvider>(config.ConfigProvider::class, null, null),
        bannerAdsUseCase = viewModelScope.get<com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCase>(com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCase::class, null, null),
        adsIdProvider = viewModelScope.get<com.jalvatec.kmp.ads.AdIdentifier>(com.jalvatec.kmp.ads.AdIdentifier::class, null, null),
        impressionUseCase = viewModelScope.get<com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase>(com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase::class, null, null),
    )
}
