package net.jalvatec.features.kids.space

import androidx.compose.animation.core.l2_2
import androidx.compose.animation.core.q1_2
import androidx.compose.foundation.r1_2
import app.di.FragmentHostBase

/**
 * Callbacks for the Kids Space page.
 */
class KidsSpaceCallbacks(
    fragment: KidsSpacePageFragment
) : FragmentHostBase() {
    /**
     * All three are built once per instance, and only the first and third receive the fragment.
     */
    override val fragmentChangeCallback: (Boolean) -> Unit = q1_2(fragment, 13)
    override val toggleCallback: (Boolean) -> Unit = l2_2(12)
    override val lifecycleCallback: (Boolean) -> Unit = r1_2(fragment, 11)
}
