/*
 * Wires LoginSessionViewModel with a source string, three session use cases and a state holder,
 * all taken from the Koin scope, while the parameters go unused.
 */
package net.jalvatec.commons.di

import com.jalvatec.kmp.session.domain.usecase.GetLoginSessionsUseCase
import com.jalvatec.kmp.session.domain.usecase.LoginFromSessionUseCase
import com.jalvatec.kmp.session.domain.usecase.SessionsFlowProvider
import mapper.DefaultStateHolder
import net.jalvatec.features.session.loginsession.LoginSessionViewModel
import org.koin.core.scope.Scope

class LoginSessionViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> LoginSessionViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): LoginSessionViewModel {
        // source is resolved as a bare String, so it gets whichever String the scope binds, not a
        // value passed at injection time. loginWithSessionUseCase gets SessionsFlowProvider and
        // closeSessionUseCase gets LoginFromSessionUseCase.
        return LoginSessionViewModel(
            source = scope.get<String>(),
            getSessionsUseCase = scope.get<GetLoginSessionsUseCase>(),
            loginWithSessionUseCase = scope.get<SessionsFlowProvider>(),
            closeSessionUseCase = scope.get<LoginFromSessionUseCase>(),
            sessionUiMapper = scope.get<DefaultStateHolder>()
        )
    }
}
