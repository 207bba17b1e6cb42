package app.defaults

import androidx.compose.animation.core.k2_2
import registry.ModuleRegistry

/** Default configuration, built once when the class is initialized. */
object AppDefaults {
    /** Fresh registry filled in by its initializer. */
    @JvmField
    val config: ModuleRegistry = ModuleRegistry(0).also { k2_2(24).invoke(it) }
}
