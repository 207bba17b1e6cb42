package net.jalvatec.commons.di

import Ee.SessionStore
import com.jalvatec.kmp.session.domain.usecase.LoginSessionUseCase
import com.jalvatec.kmp.session.domain.usecase.SessionRepositoryUseCase
import com.jalvatec.kmp.session.domain.usecase.SessionUseCase
import net.jalvatec.features.session.loginsession.LoginSessionViewModel
import org.koin.core.scope.Scope

class LoginSessionViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> LoginSessionViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): LoginSessionViewModel {
        // As in the password flow, mobile is the scope's String binding. If that lookup throws,
        // the session use cases after it are never resolved.
        return LoginSessionViewModel(
            mobile = scope.get<String>(),
            loginSessionUseCase = scope.get<LoginSessionUseCase>(),
            sessionUseCase = scope.get<SessionUseCase>(),
            sessionRepository = scope.get<SessionRepositoryUseCase>(),
            sessionStore = scope.get<SessionStore>()
        )
    }
}
