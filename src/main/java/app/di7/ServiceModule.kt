/*
 * Exposes a registry created once when the object first loads, and a factory that builds a
 * StorageStateHolder from a Koin scope. ServiceFactory resolves StorageRepository and then Context
 * from that scope without a qualifier. It ignores the parameters it receives, so both types must
 * already be resolvable in the scope.
 */
package app.di7

import android.content.Context
import androidx.compose.animation.core.m2
import org.koin.core.scope.Scope
import registry.ModuleRegistry
import repository.StorageRepository
import app.storage2.StorageStateHolder

object ServiceModule {

  val serviceModule: ModuleRegistry = ModuleRegistry(0).also { m2(15).invoke(it) }

  class ServiceFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> StorageStateHolder {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): StorageStateHolder {
      val repository: StorageRepository = scope.get(StorageRepository::class, null, null)
      val context: Context = scope.get(Context::class, null, null)
      return StorageStateHolder(repository, context)
    }
  }


}
