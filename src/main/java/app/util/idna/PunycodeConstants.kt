/*
 * Singleton holding one shared u1_2 instance, created once with argument 28.
 */
package app.util.idna

import androidx.compose.ui.platform.u1_2

object PunycodeConstants {
    val shared: u1_2 = u1_2(28)
}
