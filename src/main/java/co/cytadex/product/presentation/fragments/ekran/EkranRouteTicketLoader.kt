/*
 * Asks the view model to load ticket details by the model's content token, and does nothing when
 * that token is null.
 */
package co.cytadex.product.presentation.fragments.ekran

import app.navigation.model.EkranNavigationModel
import com.jalvatec.kmp.product.presentation.EkranViewModel

internal fun loadTicketDetailsIfAvailable(
    ekranModel: EkranNavigationModel,
    viewModel: EkranViewModel,
) {
    ekranModel.contentToken?.let { contentToken ->
        viewModel.loadTicketDetails(contentToken)
    }
}
