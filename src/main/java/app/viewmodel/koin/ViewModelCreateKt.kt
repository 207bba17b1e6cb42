/*
 * Returns a ViewModel of the given class from the given store, building it through a Koin factory
 * bound to the given scope and parameters. It is stored under a key built from the class's
 * qualified name, so later calls with the same store and class find the same key.
 */
package app.viewmodel.koin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope
import org.koin.viewmodel.factory.KoinViewModelFactory
import kotlin.reflect.KClass
import viewmodel.ViewModelProviderImpl

/**
 * Creates or gets the [vmClass] view model held in [viewModelStore], built through [scope].
 */
fun <T : ViewModel> createViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    extras: CreationExtras,
    scope: Scope,
    parameters: ParametersDefinition?,
): T {
    val factory = KoinViewModelFactory(vmClass, scope, null, parameters)
    val provider = ViewModelProviderImpl(viewModelStore, factory, extras)
    // For a class with a null qualified name, such as a local or anonymous class, no key can be
    // built, so this throws IllegalArgumentException.
    return provider.getViewModel(
        "androidx.lifecycle.ViewModelProvider.DefaultKey:${vmClass.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")}",
        vmClass,
    )
}
