package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Builds a collection of [ViewModelInitializer] to be used in constructing a
 * [ViewModelFactoryChain]
 */
public class ViewModelInitializerBuilder {

    private val initializers: MutableMap<KClass<*>, ViewModelInitializer<*>> = mutableMapOf()

    /**
     * Add an initializer lambda as a factory for a class, which may be used to instantiate an
     * instance of that ViewModel.
     *
     * @param [clazz] A class to associate with `initializer`.
     * @param [initializer]  A factory lambda taking [CreationExtras] as a parameter and returns a
     *      newly created ViewModel instance of the associated `clazz`.
     */
    public fun <T : ViewModel> addInitializer(
            clazz: KClass<T>,
            initializer: (CreationExtras) -> T
    ) {
        // A duplicate clazz throws IllegalArgumentException. The chain uses the first match, so a
        // second initializer could never be reached.
        require(!initializers.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}."
        }
        initializers[clazz] = ViewModelInitializer(clazz, initializer)
    }

    /**
     * Build a [ViewModelFactoryChain] instance to pass in as the `factory` argument when
     * creating a `ViewModelProvider`.
     */
    public fun build(): ViewModelFactoryChain = ViewModelFactoryChain(*initializers.values.toTypedArray())
}
