/*
 * Shows a list of quality selectors read from the fragment arguments and reports the tapped one
 * back to the caller through the fragment result API, then closes itself. The theme passed to the
 * constructor colors the title and drag handle and is also passed to toUiSelectors when items are
 * handed to the adapter. The adapter is created on first access, and its click callback is wired
 * to onClickQuality. Both the callback and the RecyclerView's adapter are cleared in
 * onDestroyView.
 */
package net.jalvatec.newplayer.qualityBottomSheet

import Je.QualityAdapter
import Je.QualityAdapterDelegate
import He.BottomSheetQualityListBinding
import Mb.getBackgroundColor
import Mb.getTextColor
import y3.hide
import y3.show
import s8.toUiSelectors
import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.general.utils.Theme
import co.cytadex.floatplayer.ui.bottomsheets.BottomSheetBundleHelper
import com.google.android.gms.internal.measurement.T1_2
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView

class QualityListBottomSheet(
    private val theme: Theme
) : BaseBottomSheetFragment<BottomSheetQualityListBinding>(theme) {

    /**
     * Android recreates fragments through a no-argument constructor, so a recreated sheet always
     * uses Theme.BLACK, whatever theme the first instance was given.
     */
    constructor(): this(theme = Theme.BLACK)

    /**
     * Posts the chosen item under a request key, with the item stored under a second key, then
     * dismisses, so at most one pick is delivered per tap before the sheet closes.
     */
    private val onClickQuality: (UiSelector<Int?>) -> Unit = { item ->
        setFragmentResult("BOTTOM_SHEET_QUALITY_ONCLICK",
            bundleOf("BOTTOM_SHEET_QUALITY_ONCLICK_KEY" to item)
        )
        dismiss()
    }

    /**
     * The adapter is built once per fragment instance and kept across view recreation.
     */
    private val qualityAdapter by lazy {
        QualityAdapter(QualityAdapterDelegate()).apply {
            onClickSelectQuality = onClickQuality
        }
    }

    // Binds the inflated layout's child views; fails with the id of the first missing one.
    override fun createBinding(): BottomSheetQualityListBinding {
        val view = layoutInflater.inflate(2131558441, null, false)
        // id is reassigned before each lookup, so on failure it holds the id of the view that was
        // not found.
        var id = 2131362980
        val rvQualities = T1_2.e(view, 2131362980) as RecyclerView?
        if (rvQualities != null) {
            id = 2131363223
            val txtEmptyList = T1_2.e(view, 2131363223) as TextView?
            if (txtEmptyList != null) {
                id = 2131363307
                val title = T1_2.e(view, 2131363307) as TextView?
                if (title != null) {
                    id = 2131363341
                    val dragView = T1_2.e(view, 2131363341)
                    if (dragView != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // LinearLayout.
                        return BottomSheetQualityListBinding(
                            view as LinearLayout,
                            rvQualities,
                            txtEmptyList,
                            title,
                            dragView
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            title.setTextColor(theme.getTextColor(requireContext()))
            dragView.setBackgroundColor(theme.getBackgroundColor(requireContext()))
        }

        // requireArguments throws IllegalStateException when the sheet was shown without
        // arguments.
        val bundle = requireArguments()
        // On API 33 and above the list comes from BottomSheetBundleHelper.get; on older versions
        // it is read directly under BOTTOM_SHEET_QUALITY_LIST_KEY.
        val list: ArrayList<UiSelector<Int?>>? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                BottomSheetBundleHelper.get(bundle)
            else bundle.getParcelableArrayList("BOTTOM_SHEET_QUALITY_LIST_KEY")


        binding.apply {
            // A null list leaves the RecyclerView without an adapter and the empty text untouched.
            // An empty list only shows the empty text and submits nothing.
            list?.let {
                rvQualities.adapter = qualityAdapter

                if (it.isEmpty())
                    txtEmptyList.show()
                else {
                    txtEmptyList.hide()
                    qualityAdapter.submitItems(it.toUiSelectors(theme))
                }
            }
        }
    }

    override fun onDestroyView() {
        // The callback and adapter are cleared before super, because the lazily held adapter
        // outlives the view and would otherwise keep referencing it.
        qualityAdapter.onClickSelectQuality = null
        binding.rvQualities.adapter = null
        super.onDestroyView()
    }
}
