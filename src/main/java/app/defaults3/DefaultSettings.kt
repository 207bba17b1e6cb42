package app.defaults3

import androidx.compose.animation.core.s1_2
import registry.ModuleRegistry

object DefaultSettings {
    @JvmField
    val defaults: ModuleRegistry = ModuleRegistry(0).apply { s1_2(23).invoke(this) }
}
