/*
 * Koin factory that builds BaseChannelArchiveViewModel from four scope lookups: two episode use
 * cases, an EpisodeLookup and an ArchiveSelector. The ParametersHolder is never read, and
 * episodeListMerger receives EpisodeLookup while archiveDateManager receives ArchiveSelector.
 */
package net.jalvatec.commons.di

import archive.selection.ArchiveSelector
import archive.selection.EpisodeLookup
import co.cytadex.television.presentation.fragments.channelarchive.BaseChannelArchiveViewModel
import com.jalvatec.kmp.channel.episode.domian.usecase.GetChannelEpisodesByDateUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import org.koin.core.scope.Scope

class BaseChannelArchiveViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> BaseChannelArchiveViewModel {
    /**
     * Each scope.get resolves by type, so if any of the four types has no definition, Koin throws
     * before a view model exists.
     */
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): BaseChannelArchiveViewModel {
        // Unlike the float variant, this takes ArchiveSelector and no ads or favorite use cases.
        return BaseChannelArchiveViewModel(
            episodesByDateUseCase = scope.get<GetChannelEpisodesByDateUseCase>(),
            episodeDetailUseCase = scope.get<GetEpisodeDetailUseCase>(),
            episodeListMerger = scope.get<EpisodeLookup>(),
            archiveDateManager = scope.get<ArchiveSelector>()
        )
    }
}
