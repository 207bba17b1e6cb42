/*
 * Play-button click handler: reads the current product from productState, logs a product_play
 * event and routes by the product's play type.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.runtime.State
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.productcommon.domain.model.ProductContent.ControllerType
import app.viewstate.ProductViewState

class ProductPlayAction(
    val analytics: AnalyticsTracker,
    val preferInline: Boolean,
    val onFullscreen: (Any?) -> Any?,
    val onInline: () -> Any?,
    val onControllerSelect: (Any?, Any?) -> Any?,
    val productState: State<ProductViewState>,
) : () -> Any? {
    override fun invoke(): Any? {
        // With no product it returns before anything is tracked.
        val product = productState.value.product ?: return Unit
        analytics.trackEvent("product_play")
        // Play types other than the three listed are tracked but trigger no callback.
        when (product.playType) {
            ControllerType.CYTADEX -> {
                // When preferInline is true the product goes to onFullscreen; otherwise onInline
                // runs with no argument.
                if (preferInline) {
                    onFullscreen.invoke(product)
                } else {
                    onInline.invoke()
                }
            }

            ControllerType.PLAYER_VIEW, ControllerType.MY_CUSTOM_CONTROLLER -> {
                // Both controller types receive the content id and the product.
                onControllerSelect.invoke(product.contentId, product)
            }

            else -> Unit
        }
        return Unit
    }
}
