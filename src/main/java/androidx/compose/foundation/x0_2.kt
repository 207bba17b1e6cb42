package androidx.compose.foundation

import net.jalvatec.features.auth.phone.loginbottomsheet.LoginBottomSheet
import net.jalvatec.features.home.MyVideosFragment

/**
 * A merged lambda class (R8): [kind] picks the body, [receiver] is what it captured. Written from its
 * callers; only the kinds a built caller makes are here.
 */
class x0_2(private val receiver: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // MyVideosScreenComposable: the signed-out hub's log-in button (openLoginBottomSheet) opens the phone sheet.
            19 -> LoginBottomSheet().show((receiver as MyVideosFragment).parentFragmentManager, "login_bottom_sheet")
        }
    }
}
