/*
 * Holds one ModuleRegistry, created with 0 and passed to the function that k2_2(20) returns, built
 * on first access.
 */
package app.motion

import androidx.compose.animation.core.k2_2
import registry.ModuleRegistry

internal object MotionDefaults {

    val defaultSpec: ModuleRegistry =
        run {
            val motion =
                ModuleRegistry(0).apply {
                    k2_2(20).invoke(this)
                }
            motion
        }
}
