package animation.specs

import registry.ModuleRegistry

object AnimationSpecs {


    /**
     * Built once, on first access of the object. The empty apply block leaves it as constructed.
     */
    val defaultSpec = ModuleRegistry(0).apply {
    }
}
