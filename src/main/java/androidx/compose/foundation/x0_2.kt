package androidx.compose.foundation

import net.jalvatec.R
import net.jalvatec.features.home.MyVideosFragment

/**
 * A merged lambda class (R8): [kind] picks the body, [receiver] is what it captured. Written from its
 * callers; only the kinds a built caller makes are here.
 */
class x0_2(private val receiver: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // MyVideosScreenComposable: the signed-out hub's log-in button opens the sign-in graph.
            19 -> (receiver as MyVideosFragment).postNavigate(R.id.LibraryFragment, R.id.login, null)
        }
    }
}
