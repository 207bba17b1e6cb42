/*
 * Hosts a Compose product list inside a fragment: onCreateView sets the page name, turns the
 * status bar black, reads the view type from arguments, then returns a ComposeView whose screen
 * gets this fragment and a navigate-up back action.
 */
package net.jalvatec.features.home.productlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import co.cytadex.base.BaseFragment
import androidx.core.content.ContextCompat
import net.jalvatec.R
import co.cytadex.base.ViewType

class ProductListByTagFragment : BaseFragment() {
    lateinit var viewType: ViewType

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // The page name is a non-blank tagId argument, else the payload, else an empty string.
        setPageName(
            getArgument<String>("tagId").takeIf { !it.isNullOrBlank() } ?: getPayload() ?: "",
            "normal"
        )

        requireActivity().window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.black)

        val type = arguments?.getString("type", ViewType.DEFAULT.value)
        // A missing arguments bundle gives a null type, which falls back to DEFAULT.
        viewType = if (type != null) ViewType.fromValue(type) else ViewType.DEFAULT
        return ComposeView(requireContext()).apply {
            setContent {
                ProductListByTagScreen(fragment = this@ProductListByTagFragment) {
                    findNavController().navigateUp()
                }
            }
        }
    }
}
