/*
 * Holds one ModuleRegistry, created with 0 and passed to the function that SwitchFunction(14)
 * returns, built on first access.
 */
package app.theme

import app.di.SwitchFunction
import registry.ModuleRegistry

internal object ThemeDefaults {

    val defaultStyle: ModuleRegistry =
        run {
            val styling =
                ModuleRegistry(0).apply {
                    SwitchFunction(14).invoke(this)
                }
            styling
        }
}
