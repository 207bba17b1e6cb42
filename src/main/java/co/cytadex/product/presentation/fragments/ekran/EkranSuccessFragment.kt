/*
 * Shows the purchase success content for the result model that the information fragment bundled
 * under EKRAN_RESULT_MODEL, and its button pops the back stack.
 */
package co.cytadex.product.presentation.fragments.ekran

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import app.navigation.model.EkranResultNavigationModel
import co.cytadex.base.BaseFragment

class EkranSuccessFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Uses the same version split as the information fragment: the typed lookup from API 33,
        // otherwise the deprecated lookup with a safe cast.
        val resultModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(
                "EKRAN_RESULT_MODEL",
                EkranResultNavigationModel::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>("EKRAN_RESULT_MODEL") as? EkranResultNavigationModel
        }

        return ComposeView(requireContext()).apply {
            setContent {
                val navController = this.findNavController()
                PurchaseSuccessContent(
                    ekranResultModel = resultModel ?: return@setContent,
                    onButtonClick = { navController.popBackStack() }
                )
            }
        }
    }
}
