/*
 * Shows a Compose screen built from an EkranNavigationModel passed in the fragment arguments, and
 * starts a payment for that content. The back action and both payment outcomes pop this fragment
 * off the navigation stack. Payment results arrive through paymentListener, which shows a snackbar
 * before popping.
 */
package co.cytadex.product.presentation

import ui.extensions.show2 as show
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController

import co.cytadex.base.BaseActivity
import co.cytadex.base.BaseFragment
import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.general.snackbar.SnackBarConfig
import co.cytadex.navigation.model.product.EkranNavigationModel

import com.jalvatec.payment.common.PaymentListener

class EkranInformationFragment : BaseFragment() {
    /**
     * The callbacks call requireView and requireContext, so they expect the fragment to still be
     * attached and to have a view when a result comes in.
     */
    val paymentListener = object : PaymentListener {
        override fun onError(message: String?) {
            CustomSnackBar.show(
                SnackBarConfig(
                    message,
                    getString(co.cytadex.general.R.string.accept),
                    requireView(),
                    requireContext()
                )
            ) {
            }
            findNavController().popBackStack()
        }

        override fun onSuccess() {
            CustomSnackBar.show(
                SnackBarConfig(
                    getString(co.cytadex.player.R.string.channel_subscribed),
                    getString(co.cytadex.general.R.string.accept),
                    requireView(),
                    requireContext()
                )
            ) {
            }
            // Success and error both end by leaving this screen.
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // A missing argument, or one of another type, gives null, and then nothing is rendered.
        val model: EkranNavigationModel? = arguments?.getParcelable<Parcelable>("EKRAN_MODEL") as? EkranNavigationModel

        setContent {
            // With a model, the route gets the back and payment actions, and a null content id or
            // token is passed to startPayment as an empty string.
            model?.let { model ->
                EkranRoute(
                    ekranModel = model,
                    onClickBack = findNavController()::popBackStack,
                    onClickPayment = {
                        (requireActivity() as BaseActivity).startPayment(
                            paymentListener,
                            model.contentId ?: "",
                            model.contentToken ?: ""
                        )
                    }
                )
            }
        }
    }
}
