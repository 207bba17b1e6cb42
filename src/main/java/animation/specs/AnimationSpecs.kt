/*
 * Exposes one Koin module, defaultSpec, built with no definitions in it.
 */
package animation.specs

import org.koin.core.module.Module

object AnimationSpecs {


    val defaultSpec = Module(false).apply {
    }
}
