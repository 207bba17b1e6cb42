package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Runs through supplied ViewModelInitializers, checks for a type match, and calls the
 * `initializer` lambda if found
 *
 */
public class ViewModelFactoryChain internal constructor(
        vararg initializers: ViewModelInitializer<*>,
) : ViewModelProvider.Factory {

    private val initializers: Array<out ViewModelInitializer<*>> = initializers

    /**
     * This delegates to the Class overload, so both entry points share one lookup.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return create(modelClass.java, extras)
    }

    /**
     * Creates a new instance of the given `modelClass` with the initializer registered for it.
     *
     * @param [modelClass] a Class whose instance is requested
     * @param [extras] an additional information for this creation request
     * @return a newly created ViewModel
     * @throws java.lang.IllegalArgumentException if no initializer is set for the given `modelClass`
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val kClass = modelClass.kotlin
        // This is a linear scan by exact class equality. A subclass of a registered ViewModel
        // class is not matched.
        val initializer = initializers.firstOrNull { it.clazz == kClass }
        val viewModel = initializer?.initializer?.invoke(extras)
        // A null result only happens when no initializer matched, and it throws
        // IllegalArgumentException.
        requireNotNull(viewModel) { "No initializer set for given class ${kClass.qualifiedName}" }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }

    /**
     * Creation without extras always throws. Callers must use an overload that takes
     * CreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error."
        )
    }
}
