/*
 * Returns the given fragment itself wherever a function producing a fragment is expected.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentOwnerProvider(
    private val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke() = fragment
}
