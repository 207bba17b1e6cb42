/*
 * Shows a purchase screen for the ticket passed in the fragment arguments and routes the payment
 * result back into navigation. onCreateView reads the EkranNavigationModel and composes EkranRoute
 * only when a model is present. EkranRoute gets a back action, a lambda that starts the store
 * payment with a discount token, a Koin view model and a shared button-enabled state. The inner
 * PaymentListener receives the payment outcome and flips that same state. On success it bundles a
 * result model and moves to the success screen.
 */
package co.cytadex.product.presentation.fragments.ekran

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.navigation.model.EkranNavigationModel
import app.navigation.model.EkranResultNavigationModel
import co.cytadex.base.BaseFragment
import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.general.snackbar.SnackBarRequirement
import co.cytadex.base.BaseActivity
import com.jalvatec.payment.common.PaymentListener
import com.jalvatec.payment.common.PurchaseRequestDetails
import org.koin.androidx.compose.koinViewModel
import net.jalvatec.R

class EkranInformationFragment : BaseFragment() {

    /**
     * Set in onCreateView; the success callback copies its title, image and amount, each of which
     * is null if no model was read.
     */
    private var ekranModel: EkranNavigationModel? = null
    /**
     * Created by the composition and changed by the payment callbacks; as a lateinit, it throws if
     * a callback reads it before the content has composed.
     */
    private lateinit var buttonEnabledState: MutableState<Boolean>
    private var resultCallback: EkranResultCallback? = EkranResultCallback()

    private inner class EkranResultCallback : PaymentListener {
        override fun onPurchaseSuccess(
            validityTime: Int?,
            expireTime: Long?,
            trackingCode: String?,
            orderId: String?
        ) {
            // Merges what the payment returns (validity, expiry, tracking code and order id) with
            // display fields from the opening model.
            val resultModel = EkranResultNavigationModel(
                title = ekranModel?.title,
                validityTime = validityTime,
                expireTime = expireTime,
                image = ekranModel?.image,
                payableAmountInToman = ekranModel?.payableAmountInToman,
                trackingCode = trackingCode,
                orderId = orderId
            )

            val bundle = Bundle().apply {
                putParcelable("EKRAN_RESULT_MODEL", resultModel)
            }

            // EkranSuccessFragment reads the bundle back under the same EKRAN_RESULT_MODEL key.
            postNavigate(
                currentDestinationID = R.id.ekranFragment,
                navigateDestinationID = R.id.action_ekranFragment_to_ekranSuccessFragment,
                bundle = bundle
            )
        }

        override fun onCancelled() {
            // Re-enables the button so the user can start the purchase again.
            buttonEnabledState.value = true
        }

        override fun onComplete() {
            buttonEnabledState.value = false
        }

        override fun onError(message: String) {
            CustomSnackBar.showSnackBar(
                SnackBarRequirement(
                    title = message,
                    view = requireView(),
                    context = requireContext()
                ),
                {}
            )
            // After the error snackbar, the screen is popped and the button is re-enabled.
            this@EkranInformationFragment.findNavController().popBackStack()
            buttonEnabledState.value = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // API 33 has the typed lookup; older releases use the deprecated lookup with a safe cast,
        // so a value of the wrong type becomes null.
        ekranModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(
                "EKRAN_MODEL",
                EkranNavigationModel::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>("EKRAN_MODEL") as? EkranNavigationModel
        }

        return ComposeView(requireContext()).apply {
            setContent {
                val model = ekranModel
                // Without a model nothing is composed and buttonEnabledState stays unassigned.
                if (model != null) {
                    buttonEnabledState = remember { mutableStateOf(true) }
                    // Looks up the controller from this ComposeView.
                    val navController = this.findNavController()
                    EkranRoute(
                        model,
                        { navController.popBackStack() },
                        { discountToken ->
                            // The ticket's store purchase; its outcome reaches resultCallback.
                            (requireActivity() as BaseActivity).startPayment(
                                PurchaseRequestDetails(resultCallback, model.contentId ?: "", model.contentToken ?: "", discountToken)
                            )
                        },
                        koinViewModel(),
                        buttonEnabledState
                    )
                }
            }
        }
    }

    /**
     * Clears the listener reference when the view is destroyed.
     */
    override fun onDestroyView() {
        resultCallback = null
        super.onDestroyView()
    }
}
