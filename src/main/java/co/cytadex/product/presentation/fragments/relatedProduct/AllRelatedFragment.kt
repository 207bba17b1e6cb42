/*
 * Shows the related-products page inside a fragment. It works out a content id and records the
 * page name, then returns a ComposeView. That view gets a ProductViewModel from Koin, asks it to
 * load related items, and passes the model to RelatedProductScreen along with open-product and
 * back callbacks.
 */
package co.cytadex.product.presentation.fragments.relatedProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import co.cytadex.base.BaseFragment
import co.cytadex.base.DeepLinkUtils
import co.cytadex.base.ROUTE
import com.jalvatec.kmp.product.presentation.ProductViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AllRelatedFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tries the "contentId" argument, then payload, then an empty string, so contentId is
        // never null.
        val contentId = getArgument<String>("contentId") ?: (payload ?: "")
        setPageName(contentId, "normal")
        return ComposeView(requireContext()).apply {
            setContent {
                val productViewModel = getViewModel<ProductViewModel>()
                // Keyed on contentId, so the load runs when the content first appears and not
                // again on every recomposition.
                LaunchedEffect(contentId) {
                    productViewModel.loadRelated(contentId)
                }
                RelatedProductScreen(
                    onClickItem = ::onClickItem,
                    onClickBack = ::back,
                    model = productViewModel
                )
            }
        }
    }

    /** A related card opens its product page. */
    private fun onClickItem(contentId: String) = openUrl(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PRODUCT, contentId).toString())

    private fun back() = navigateBack()
}
