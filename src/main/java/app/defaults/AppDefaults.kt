package app.defaults

import androidx.compose.animation.core.k2_2
import org.koin.core.module.Module as ModuleRegistry

/** Default configuration, built once when the class is initialized. */
object AppDefaults {
    /** Fresh registry filled in by its initializer. */
    @JvmField
    val config: ModuleRegistry = ModuleRegistry(false).also { k2_2(24).invoke(it) }
}
