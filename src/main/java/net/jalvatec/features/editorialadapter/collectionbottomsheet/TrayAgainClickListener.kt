/*
 * Handles the retry tap on the failure layout: it shows the loading view, hides the failure
 * layout, repeats the product request for the current tag and records the retry in analytics.
 */
package net.jalvatec.features.editorialadapter.collectionbottomsheet

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import ui.extensions.hide
import ui.extensions.show2 as show
import kotlinx.coroutines.launch

class TrayAgainClickListener(private val fragment: CollectionBottomSheet): View.OnClickListener {
    override fun onClick(view: View?) {
        // Loading shows here at once; fetchProductList resets the status when the request starts.
        fragment.binding!!.progressLoad.show()
        fragment.binding!!.layoutKidProductUiFailed.root.hide()
        // fetchProductList launches its own coroutine, so this launch returns at once.
        fragment.lifecycleScope.launch {
            fragment.viewModel.fetchProductList()
        }
        AnalyticsEvents.trackErrorHandling(fragment.getAnalytics())
    }

}
