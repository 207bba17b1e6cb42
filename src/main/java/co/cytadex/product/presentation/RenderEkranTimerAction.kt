/*
 * Switches the product screen from the timer layout to the ticket layout. It moves the guideline,
 * hides the timer and controller views, and shows the ticket view wired to click listener 4. It
 * also marks the stored product content as the TICKET controller type.
 */
package co.cytadex.product.presentation

import androidx.constraintlayout.widget.ConstraintLayout
import clicklisteners.ProductFragmentClickListener
import com.jalvatec.kmp.productcommon.domain.model.ProductContent
import kotlinx.coroutines.flow.update
import viewext.makeGone
import viewext.makeVisible

/**
 * RenderEkranTimerAction
 *
 * The action that hides the Ekran timer views, shows the ticket controller
 * and switches the current product content stored in the ViewModel
 * to the ticket controller type.
 */
class RenderEkranTimerAction(
    private val fragment: ProductFragment
) : () -> Unit {

    override fun invoke() {
        // Throws if the view binding has been cleared, so this must run only while the view
        // exists.
        val binding = fragment.binding!!
        val params = binding.guideline.layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = 0.7483f
        // Reassigning the layout params is what applies the changed guide percent.
        binding.guideline.layoutParams = params

        binding.txtProductEkranTimerTitle.makeGone()
        binding.countdownView.makeGone()
        binding.layoutController.root.makeGone()
        binding.layoutTicket.root.makeVisible()

        binding.layoutTicket.root.makeVisible()
        binding.layoutTicket.root.setOnClickListener(ProductFragmentClickListener(fragment, 4))

        fragment.viewModel.run {
            // With no current product content, the product state is left unchanged.
            currentProductContent()?.let { new ->
                productState.update {
                    it.copy(
                        productContent = new.copy(
                            controllerType = ProductContent.ControllerType.TICKET
                        )
                    )
                }
            }
        }
    }
}
