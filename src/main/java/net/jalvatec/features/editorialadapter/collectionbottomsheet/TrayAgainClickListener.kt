package net.jalvatec.features.editorialadapter.collectionbottomsheet

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import ui.extensions.hide
import ui.extensions.show2 as show
import kotlinx.coroutines.launch

class TrayAgainClickListener(private val fragment: CollectionBottomSheet): View.OnClickListener {
    override fun onClick(view: View?) {
        // The status is not reset before retrying, so loading is shown here directly instead of
        // through the state flow.
        fragment.binding!!.progressLoad.show()
        fragment.binding!!.layoutKidProductUiFailed.root.hide()
        fragment.lifecycleScope.launch {
            fragment.viewModel.fetchProductList()
        }
        AnalyticsEvents.trackErrorHandling(fragment.getAnalytics())
    }

}
