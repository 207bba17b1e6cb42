package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import parameters.ViewModelParams

/**
 * Returns a new EpisodeByTagViewModel as Any. Its configId is looked up by the same unqualified
 * String type the live creators use.
 */
class EpisodeByTagViewModelCreator : Function2<Scope, ViewModelParams, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ViewModelParams): Any = co.cytadex.television.presentation.fragments.episodebytag.EpisodeByTagViewModel(
        configId = viewModelScope.a(null, null, String::class),
        getTagsUseCase = viewModelScope.a(null, null, com.jalvatec.kmp.channel.tag.domain.usecase.GetTagsUseCase::class),
    )
}
