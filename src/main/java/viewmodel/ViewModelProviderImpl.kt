/*
 * Returns the ViewModel stored under a key, or creates one through the factory and stores it when
 * the slot is empty or holds another class. Every call runs under one lock, so concurrent requests
 * for the same key see the stored instance instead of each creating one.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

public class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: CreationExtras
) {
    private val lock = Any()

    public fun <T : ViewModel> getViewModel(key: String, modelClass: KClass<T>): T {
        synchronized(lock) {
            val viewModel = store[key]
            // isInstance is false for null, so both an empty slot and a value of a different class
            // lead to creation, and the new instance is put under the same key.
            if (modelClass.isInstance(viewModel)) {
                val f = factory
                // A reused instance is passed to an OnRequeryFactory before it is returned.
                if (f is ViewModelProvider.OnRequeryFactory) {
                    f.onRequery(viewModel!!)
                }
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            } else {
                val mutableExtras = MutableCreationExtras(defaultExtras)
                // The key is added to a copy of the default extras, so the factory can see which
                // key the new instance will be stored under.
                mutableExtras[ViewModelProvider.VIEW_MODEL_KEY] = key
                // If the factory lacks the newer overload and the call throws AbstractMethodError,
                // this falls back to the Class overload with extras, then to the one without
                // extras.
                val newViewModel: T = try {
                    factory.create(modelClass, mutableExtras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.create(modelClass.java, mutableExtras)
                    } catch (e: AbstractMethodError) {
                        factory.create(modelClass.java)
                    }
                }
                store.put(key, newViewModel)
                return newViewModel
            }
        }
    }
}
