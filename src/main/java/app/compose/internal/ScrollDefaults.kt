/*
 * Same shape as ProgressDefaults: one shared f3_2 value, here built from n1_2(20).
 */
package app.compose.internal

import androidx.compose.foundation.n1_2
import androidx.compose.runtime.f3_2

object ScrollDefaults {
    val spec = f3_2(n1_2(20))
}
