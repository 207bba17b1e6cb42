/*
 * Registers GetIspCostUseCaseImp as a Koin singleton whose local factory fetches DanaRepository
 * from the resolving scope and passes it in as the repository.
 */
package di.module

import com.jalvatec.kmp.player_business.dana.domain.implementation.GetIspCostUseCaseImp
import va.DanaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

internal val PlayerBusinessModule = module {

    class PlayerBusinessFactory : Function2<Scope, ParametersHolder, GetIspCostUseCaseImp> {

        override fun invoke(scope: Scope, parameters: ParametersHolder): GetIspCostUseCaseImp {

            // Resolved with no qualifier or parameters; without a DanaRepository binding,
            // creation fails.
            val subscriptionDataSource = scope.get<DanaRepository>(null, null)

            return GetIspCostUseCaseImp(
                repository = subscriptionDataSource
            )
        }
    }

    // Koin builds this once, on first request, and shares it afterwards; the injection parameters
    // reach the factory, but it ignores them.
    single<GetIspCostUseCaseImp> { PlayerBusinessFactory().invoke(this, it) }
}
