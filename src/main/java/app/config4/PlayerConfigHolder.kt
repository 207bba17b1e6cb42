/*
 * On first access, builds the shared config by passing a fresh instance to a declaration and
 * keeping it.
 */
package app.config4

import androidx.compose.foundation.text.selection.h0_2

object PlayerConfigHolder {
    val config: u70.a_2

    init {
        val declaration = h0_2(10)
        val module = u70.a_2(0)
        declaration.invoke(module)
        config = module
    }
}
