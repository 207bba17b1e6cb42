/*
 * Shows a bottom sheet listing the playback speed choices passed in the fragment arguments, and
 * returns the chosen one to the parent fragment manager. Setup runs in three steps. createBinding
 * validates and binds the child views, onViewCreated applies theme colors and fills the adapter
 * with the mapped list, and onStart expands the sheet. A tap produces a fragment result and
 * dismisses the sheet. onDestroyView unhooks the adapter before the base class drops the view.
 */
package co.cytadex.floatplayer.ui.bottomsheets

import adapters.UiSelectorAdapter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.general.utils.Theme
import colors.backgroundColor
import colors.textColor
import com.google.android.gms.internal.measurement.T1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.FloatSpeedListBinding
import mappers.ProgramMapper
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector
import ui.extensions.hide
import ui.extensions.show2 as show

class FloatSpeedListBottomSheet(val theme3: Theme = Theme.BLACK) :
    BaseBottomSheetFragment(theme3) {

    /**
     * Items here carry Float values. The request key and bundle key must match what the receiving
     * listener on the parent fragment manager reads. The sheet closes after the first pick.
     */
    private val onItemSelected = { item: UiSelector<Float> ->
        parentFragmentManager.setFragmentResult(
            "BOTTOM_SHEET_SPEED_ONCLICK",
            bundleOf("BOTTOM_SHEET_SPEED_ONCLICK_KEY" to item),
        )
        dismiss()
    }
    /**
     * Lazy and fragment-scoped, so the same adapter survives view recreation, which is why its
     * listener is nulled in onDestroyView.
     */
    private val adapter by lazy { UiSelectorAdapter(onItemSelected) }

    /**
     * Non-null only between binding creation and view destruction, because the !! throws
     * otherwise.
     */
    private val binding: FloatSpeedListBinding
        get() = _binding!! as FloatSpeedListBinding

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the surviving adapter no longer references the
        // callback and the RecyclerView releases the adapter.
        adapter.listener = null
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog is shown. A null behavior simply skips the forced
        // expansion.
        updateWidth()
        behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.txtTitle.setTextColor(
            textColor(
                theme = theme3,
                context = requireContext(),
            ),
        )
        binding.viewBackground.setBackgroundColor(
            backgroundColor(
                theme = theme3,
                context = requireContext(),
            ),
        )

        // The API 33+ branch passes the element class explicitly, and the older branch relies on
        // the generic call. Either returns null for a missing key.
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelableArrayList(
                "BOTTOM_SHEET_SPEED_LIST_KEY",
                UiSelector::class.java,
            )
        } else {
            requireArguments().getParcelableArrayList<UiSelector<*>>("BOTTOM_SHEET_SPEED_LIST_KEY")
        }

        // A null list skips all setup below, including the close handler. An empty list shows the
        // empty-state text instead of items.
        if (list != null) {
            binding.recyclerView.adapter = adapter

            if (list.isEmpty()) {
                binding.txtEmptyList.show()
            } else {
                binding.txtEmptyList.hide()
                // Entries are mapped with the sheet's theme before display.
                val clearList = ProgramMapper.mapToSelectors(list, theme3)
                adapter.setItems(clearList)
            }
            binding.closeButton.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun createBinding(): ViewBinding {
        // Lookups run in a fixed order, and id is set ahead of each one, so the first missing view
        // is the one reported. This layout's recycler view id differs from the quality sheet's,
        // while the other ids are the same.
        val view = layoutInflater.inflate(2131558444, null, false)
        var id = 2131362258
        // This view is required by the layout but is not kept in the binding.
        if (T1_2.e(view, 2131362258) != null) {
            id = 2131362514
            val closeButton = T1_2.e(view, 2131362514) as ImageView?
            if (closeButton != null) {
                id = 2131362989
                val recyclerView = T1_2.e(view, 2131362989) as RecyclerView?
                if (recyclerView != null) {
                    id = 2131363223
                    val txtEmptyList = T1_2.e(view, 2131363223) as TextView?
                    if (txtEmptyList != null) {
                        id = 2131363307
                        val txtTitle = T1_2.e(view, 2131363307) as TextView?
                        if (txtTitle != null) {
                            id = 2131363341
                            val viewBackground = T1_2.e(view, 2131363341)
                            if (viewBackground != null) {
                                // Reached only when every lookup succeeded. The inflated root must
                                // be a ConstraintLayout, or the cast throws.
                                return FloatSpeedListBinding(
                                    view as ConstraintLayout,
                                    closeButton,
                                    recyclerView,
                                    txtEmptyList,
                                    txtTitle,
                                    viewBackground,
                                )
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
