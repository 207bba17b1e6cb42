/*
 * Koin factory that builds a UgcTokenProvider from the scope's TokenRefresher and ignores the
 * supplied parameters.
 */
package app.di3

import auth.TokenRefresher
import net.jalvatec.data.ugc.UgcRepositoryImpl as UgcTokenProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UgcDataFactory : (Scope, ParametersHolder) -> UgcTokenProvider {
    override fun invoke(scope: Scope, it: ParametersHolder): UgcTokenProvider {
        return UgcTokenProvider(scope.get<TokenRefresher>())
    }
}
