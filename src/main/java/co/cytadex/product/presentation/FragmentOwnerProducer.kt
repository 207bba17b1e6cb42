package co.cytadex.product.presentation

import androidx.fragment.app.Fragment

/**
 * FragmentOwnerProducer
 *
 * Provides the fragment itself as the ViewModel owner for Koin.
 */
class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Any {

    /**
     * A Fragment implements ViewModelStoreOwner, which the ViewModel producer requires.
     */
    override fun invoke(): Any = fragment
}
