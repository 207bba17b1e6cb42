/*
 * Builds a Koin module by applying PrimaryDispatcher(12) to its declaration scope, and provides a
 * factory function that constructs TwApplicationViewModel from a Koin scope.
 */
package app.di4

import android.content.SharedPreferences
import net.jalvatec.presentation.TwApplicationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object TransitionModule {
    val module = module {
        PrimaryDispatcher(12)(this)
    }

    class ViewModelFactory : Function2<Scope, ParametersHolder, TwApplicationViewModel> {
        override fun invoke(scope: Scope, params: ParametersHolder): TwApplicationViewModel {
            // Only the first argument names its type; the other eight are inferred from the
            // constructor's parameter types, so each needs a matching definition in the scope or
            // get throws.
            return TwApplicationViewModel(
                scope.get<SharedPreferences>(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )
        }
    }
}
