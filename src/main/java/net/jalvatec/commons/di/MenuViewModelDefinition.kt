package net.jalvatec.commons.di

import co.cytadex.menu.MenuViewModel
import org.koin.core.scope.Scope

/**
 * Koin definition for [MenuViewModel].
 */
class MenuViewModelDefinition : (Scope, kf.a_2) -> MenuViewModel {
    /**
     * There are no dependencies, so neither the scope nor the parameters are consulted.
     */
    override fun invoke(scope: Scope, parameters: kf.a_2): MenuViewModel {
        return MenuViewModel()
    }
}
