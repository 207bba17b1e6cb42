package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import parameters.ViewModelParams

/**
 * UgcUseCase is resolved before UgcRatingUseCase because arguments are evaluated in the order
 * written. A new UgcViewModel is returned as Any.
 */
class UgcViewModelCreator : Function2<Scope, ViewModelParams, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ViewModelParams): Any = co.cytadex.ugc.presentation.UgcViewModel(
        ugcUseCase = viewModelScope.a<ugc.UgcUseCase>(null, null, ugc.UgcUseCase::class),
        ugcRatingUseCase = viewModelScope.a<ugc.UgcRatingUseCase>(null, null, ugc.UgcRatingUseCase::class),
    )
}
