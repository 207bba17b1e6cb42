/*
 * One shared f3_2 value, built from l0_2(19) when the object initializes.
 */
package app.compose.internal

import androidx.compose.material.l0_2
import androidx.compose.runtime.f3_2

object ProgressDefaults {
    val spec = f3_2(l0_2(19))
}
