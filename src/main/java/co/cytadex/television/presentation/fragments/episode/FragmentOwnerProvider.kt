/*
 * Returns the wrapped fragment itself, so it can act as a ViewModelStoreOwner producer.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
