package specs

import androidx.compose.animation.core.d2_2
import registry.ModuleRegistry

/**
 * defaultSpec is built once, on first access to this object, and shared by all callers.
 */
internal object DefaultSpecs {

    /** Registry filled in by the shared declaration lambda with id 13. */
    val defaultSpec: ModuleRegistry = ModuleRegistry(0).also { d2_2(13).invoke(it) }
}
