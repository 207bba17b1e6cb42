/*
 * Registers a factory that creates MenuViewModel with no dependencies.
 */
package net.jalvatec.commons.di

import co.cytadex.menu.MenuViewModel
import org.koin.core.scope.Scope

/**
 * Koin definition for [MenuViewModel].
 */
class MenuViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> MenuViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): MenuViewModel {
        // Neither the scope nor the parameters are used, and each invocation returns a new
        // instance.
        return MenuViewModel()
    }
}
