/*
 * Holds four nullable, mutable references to Compose material and foundation state objects; each
 * stays null until assigned.
 */
package player.state

import androidx.compose.foundation.l_2
import androidx.compose.foundation.m0_2
import androidx.compose.foundation.text.contextmenu.internal.i_2
import androidx.compose.material.y0_2

class ThemeComponents {
    var materialState: y0_2? = null
    var scrollState: m0_2? = null
    var textSelectionState: i_2? = null
    var foundationState: l_2? = null
}
