package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * @param VM The class of the ViewModel this initializer creates.
 * @property clazz: A `Class` whose instance is requested to be created.
 * @property initializer: A factory lambda taking [CreationExtras] as a parameter and returning an
 *                         instance of [VM].
 */
public class ViewModelInitializer<VM : ViewModel>(
        public val clazz: KClass<VM>,
        internal val initializer: (CreationExtras) -> VM
)
