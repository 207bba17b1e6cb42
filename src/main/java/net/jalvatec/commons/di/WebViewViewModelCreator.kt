package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ViewModelParams

/**
 * Implementing Function2 lets an instance be passed wherever a (Scope, ViewModelParams) -> Any
 * function is expected.
 */
class WebViewViewModelCreator : Function2<Scope, ViewModelParams, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ViewModelParams): Any = co.cytadex.webview.presentation.WebViewViewModel()
}
