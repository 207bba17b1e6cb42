package app.viewmodel.koin

import androidx.lifecycle.b1_2
import androidx.lifecycle.x0_2
import app.scope.ViewModelParameters
import org.koin.core.scope.Scope
import kotlin.reflect.KClass
import viewmodel.CreationExtras
import viewmodel.ViewModelProviderImpl

/**
 * Creates or gets the [vmClass] view model held in [viewModelStore], built through [scope].
 */
fun <T : x0_2> createViewModel(
    vmClass: KClass<T>,
    viewModelStore: b1_2,
    extras: CreationExtras,
    scope: Scope,
    parameters: (() -> Any?)?,
): T {
    val factory = ViewModelParameters(vmClass, scope, parameters)
    val provider = ViewModelProviderImpl(viewModelStore, factory, extras)
    // Uses the same key format as ViewModelProvider's default key. Local and anonymous classes
    // have no qualified name and are rejected.
    return provider.getViewModel(
        "androidx.lifecycle.ViewModelProvider.DefaultKey:${vmClass.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")}",
        vmClass,
    )
}
