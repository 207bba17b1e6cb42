package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Returns a new EpisodesByTagViewModel as Any. Its tagId is looked up by the same unqualified
 * String type the live creators use.
 */
class EpisodeByTagViewModelCreator : Function2<Scope, ParametersHolder, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ParametersHolder): Any = co.cytadex.television.presentation.fragments.episodebytag.EpisodesByTagViewModel(
        tagId = viewModelScope.get(String::class, null, null),
        getEpisodesByTagUseCase = viewModelScope.get(com.jalvatec.kmp.channel.tag.domain.usecase.PagedEpisodesByTagIdUseCase::class, null, null),
    )
}
