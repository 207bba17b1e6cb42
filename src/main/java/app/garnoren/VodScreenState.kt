/*
 * Plain mutable holder of nullable references to handler and state objects, all null until a
 * caller assigns them; nothing here links or reads them.
 */
package app.garnoren

import androidx.compose.animation.core.e1_2
import androidx.compose.animation.core.i1_2
import androidx.compose.foundation.lazy.j_2
import androidx.compose.foundation.x0_2
import net.jalvatec.newplayer.presentation.vod.FastForwardHandler
import net.jalvatec.newplayer.presentation.vod.SpeedChangeHandler

class VodScreenState {
    var garnoRen: FastForwardHandler? = null
    var scrollState: x0_2? = null
    var animationState: e1_2? = null
    var lazyListState: j_2? = null
    var transitionState: i1_2? = null
    var playerState: SpeedChangeHandler? = null
}
