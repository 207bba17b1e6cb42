package co.cytadex.product.presentation.fragments.product

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.product.presentation.ProductViewModel

/** The product page's like: case 1 of the merged `ProductActionCallback`, moved out so that it builds without its other cases. */
class ProductLikeAction(private val first: Any?, private val second: Any?) : () -> Unit {
    override fun invoke() {
        val analyticsTracker = first as AnalyticsTracker
        val viewModel = second as ProductViewModel
        // The feeling event is logged before like() runs.
        AnalyticsEvents.trackExpressFeeling(analyticsTracker, "like")
        viewModel.like()
    }
}

/** The product page's dislike: case 1 of the merged `ProductClickAction`, moved out so that it builds without its other cases. */
class ProductDislikeAction(private val first: Any?, private val second: Any?) : () -> Unit {
    override fun invoke() {
        // The "dislike" vote is logged before dislike() is called on the view model.
        AnalyticsEvents.trackExpressFeeling(first as AnalyticsTracker, "dislike")
        (second as ProductViewModel).dislike()
        Unit
    }
}
