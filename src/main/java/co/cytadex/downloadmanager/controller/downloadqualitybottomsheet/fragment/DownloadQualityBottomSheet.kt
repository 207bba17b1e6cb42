/*
 * Shows the download quality options passed in the fragment arguments and closes itself according
 * to state from DownloadQualityViewModel. Item clicks go through DownloadQualityItemClickListener
 * to the view model, which publishes a BottomSheetCloseState. The fragment observes that state for
 * the life of its view and either just dismisses, or first hands the library route to LiveReceiver
 * and the hosting activity. The adapter is created in onViewCreated and released in onDestroyView.
 */
package co.cytadex.downloadmanager.controller.downloadqualitybottomsheet.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cytadex.base.BaseActivity
import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.base.DeepLinkUtils
import co.cytadex.base.ROUTE
import co.cytadex.downloadmanager.controller.downloadqualitybottomsheet.model.BottomSheetCloseState
import co.cytadex.general.utils.DialogBottomSheetTheme
import databinding.BottomSheetDownloadQualityBinding
import com.google.android.material.divider.MaterialDividerItemDecoration
import downloadquality.DownloadQualityAdapter
import app.connection.ConnectionStateStore as LiveReceiver
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import download.quality.DownloadQuality

internal class DownloadQualityBottomSheet :
    BaseBottomSheetFragment<BottomSheetDownloadQualityBinding>(DialogBottomSheetTheme.BLACK) {
    val viewModel by viewModel<DownloadQualityViewModel>()

    /**
     * Builds the binding by hand and throws a NullPointerException naming the missing resource if
     * the layout has no RecyclerView with that ID; the root is cast to LinearLayout, so any other
     * root type throws ClassCastException.
     */
    override fun createBinding(): BottomSheetDownloadQualityBinding {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_download_quality, null, false)
        val rvDownloadQualitys: RecyclerView? = androidx.viewbinding.ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_download_qualitys)
        if (rvDownloadQualitys == null) {
            val resourceName = view.resources.getResourceName(R.id.rv_download_qualitys)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return BottomSheetDownloadQualityBinding(view as LinearLayout, rvDownloadQualitys)
    }

    private var adapter: DownloadQualityAdapter? = null
    /**
     * Detaches and drops the adapter once the view is gone, since the adapter holds a click
     * listener that points back at this fragment.
     */
    override fun onDestroyView() {
        binding!!.rvDownloadQualitys.adapter = null
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Null when the arguments or the "download_quality_list" entry are missing, and that null
        // is what submitList receives.
        val downloadQualityItemsList = arguments?.getParcelableArrayList<DownloadQuality>(
            "download_quality_list"
        )
        adapter = DownloadQualityAdapter(DownloadQualityItemClickListener(this))
            .apply { submitList(downloadQualityItemsList) }
        binding!!.rvDownloadQualitys.apply {
            adapter = this@DownloadQualityBottomSheet.adapter
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            setHasFixedSize(true)
            // Dividers go between rows but not after the last one, inset on both sides by
            // divider_padding truncated to whole pixels.
            addItemDecoration(MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply {
                isLastItemDecorated = false
                val lineColor = ContextCompat.getColor(requireContext(), R.color.neutral_base)
                dividerColor = lineColor
                val padding = this@DownloadQualityBottomSheet.resources.getDimension(R.dimen.divider_padding).toInt()
                dividerInsetEnd = padding
                dividerInsetStart = padding
            })
        }
        // The state starts as NONE, so the first value delivered does nothing until an item click
        // changes it.
        viewModel.closeState.asLiveData().observe(viewLifecycleOwner) {
            when (it) {
                BottomSheetCloseState.CLOSE_AND_NAVIGATE -> {
                    // The activity is notified only when it is a BaseActivity, and the sheet is
                    // dismissed either way.
                    DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_LIBRARY, null).toString().let { uriString ->
                        LiveReceiver.setUri(Uri.parse(uriString))
                        ((requireActivity() as? BaseActivity)?.onUrlHandled())
                    }
                    dismiss()
                }

                BottomSheetCloseState.CLOSE -> dismiss()
                BottomSheetCloseState.NONE -> Unit
            }
        }

    }
}
