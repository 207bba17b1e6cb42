package app.di2

import androidx.compose.animation.core.f1_2
import androidx.compose.animation.core.k2_2
import org.koin.core.module.Module

object AnimationDefaults {
    init {
        // Builds a module whose result is not kept
        k2_2(5).invoke(Module(false))
    }

    /**
     * JvmField exposes this as a static field, built once when the object is first used.
     */
    @JvmField
    val module: Module = run {
        val module = Module(false)
        f1_2(4).invoke(module)
        module
    }
}
