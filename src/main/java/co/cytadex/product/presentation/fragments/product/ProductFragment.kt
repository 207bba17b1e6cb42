/*
 * Hosts the product screen as Compose content inside a fragment. The content id is resolved from
 * the navigation arguments before anything is rendered.
 */
package co.cytadex.product.presentation.fragments.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import co.cytadex.base.BaseFragment
import co.cytadex.navigation.model.product.ProductNavigationModel

class ProductFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val navArgs = getArgument<ProductNavigationModel>("navigationModel")
        // With no navigation model or content id, the fragment payload is used, and an empty
        // string if the payload is null too.
        val contentIdArg = navArgs?.contentId ?: payload.orEmpty()
        // The page name is recorded with the same id that is passed to the content.
        setPageName(contentIdArg, "normal")

        return ComposeView(requireContext()).apply {
            setContent {
                // The fragment itself is passed in so the content can navigate through it.
                ProductFragmentContent(contentIdArg, this@ProductFragment)
            }
        }
    }
}
