package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import parameters.ViewModelParams

/**
 * Builds a new FloatLiveViewModel on every call and returns it as Any, so the caller has to cast
 * it. Kotlin evaluates the named arguments in the order written, so their order need not match the
 * constructor. configId is looked up by the bare String type, so it gets whichever String the
 * scope binds.
 */
class FloatLiveViewModelCreator : Function2<Scope, ViewModelParams, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ViewModelParams): Any = co.cytadex.television.presentation.fragments.live.FloatLiveViewModel(
        configId = viewModelScope.a<String>(null, null, String::class),
        getChannelUseCase = viewModelScope.a<com.jalvatec.kmp.channel.channel.domian.usecase.ChannelUseCase>(null, null, com.jalvatec.kmp.channel.channel.domian.usecase.ChannelUseCase::class),
        getTagsByIdsUseCase = viewModelScope.a<com.jalvatec.kmp.channel.tag.domain.usecase.GetTagsByIdsUseCase>(null, null, com.jalvatec.kmp.channel.tag.domain.usecase.GetTagsByIdsUseCase::class),
        liveGetChannelEpisodesByDateUseCase = viewModelScope.a<com.jalvatec.kmp.channel.episode.domian.usecase.LiveGetChannelEpisodesByDateUseCase>(null, null, com.jalvatec.kmp.channel.episode.domian.usecase.LiveGetChannelEpisodesByDateUseCase::class),
        getChannelsUseCase = viewModelScope.a<com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCase>(null, null, com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCase::class),
        getLiveEpgUseCase = viewModelScope.a<epg.GetLiveEpgUseCase>(null, null, epg.GetLiveEpgUseCase::class),
        getLiveBannerUseCase = viewModelScope.a<com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCase>(null, null, com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCase::class),
        adsManager = viewModelScope.a<com.jalvatec.kmp.ads.AdsManager>(null, null, com.jalvatec.kmp.ads.AdsManager::class),
        adsUseCase = viewModelScope.a<com.jalvatec.kmp.ads.domain.usecase.AdsUseCase>(null, null, com.jalvatec.kmp.ads.domain.usecase.AdsUseCase::class),
    )
}
