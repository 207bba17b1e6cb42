/*
 * Holds an AuthSession that Koin injects lazily on first access, inside a view model.
 */
package co.cytadex.profile.presentation

import co.cytadex.base.BaseViewModel2
import org.koin.core.component.inject
import auth.AuthSession

class ProfileDependencies : BaseViewModel2() {

    val authSession: AuthSession by inject()

}
