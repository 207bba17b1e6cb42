/*
 * Shows a bottom sheet listing the quality choices passed in the fragment arguments, and reports
 * the one the user picks to the parent fragment manager. createBinding builds the view binding,
 * checking each required child view. onViewCreated colors the title and background from the theme,
 * reads the list, maps it through ProgramMapper and gives it to the adapter. onStart widens and
 * expands the sheet. A pick is sent as a fragment result and the sheet then closes, and
 * onDestroyView detaches the adapter before the base class tears down the view.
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
import databinding.FloatQualityListBinding
import mappers.ProgramMapper
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector
import ui.extensions.hide
import ui.extensions.show2 as show

class FloatQualityListBottomSheet(val theme2: Theme = Theme.BLACK) :
    BaseBottomSheetFragment(theme2) {

    /**
     * A listener on the parent fragment manager must use this same request key and read the item
     * under the bundle key, so both strings must match on that side. The sheet dismisses right
     * after, so each opening delivers at most one pick.
     */
    private val onItemSelected = { item: UiSelector<Int> ->
        parentFragmentManager.setFragmentResult(
            "BOTTOM_SHEET_QUALITY_ONCLICK",
            bundleOf("BOTTOM_SHEET_QUALITY_ONCLICK_KEY" to item),
        )
        dismiss()
    }
    /**
     * Built on first access and kept for the fragment's whole life, so it outlives any one view;
     * this is why onDestroyView clears its listener.
     */
    private val adapter by lazy { UiSelectorAdapter(onItemSelected) }

    /**
     * Throws whenever _binding is null, so read it only while the view exists.
     */
    private val binding: FloatQualityListBinding
        get() = _binding!! as FloatQualityListBinding

    override fun onDestroyView() {
        // These links are cut before super.onDestroyView, so the long-lived adapter stops pointing
        // at the selection callback and the old RecyclerView stops pointing at the adapter.
        adapter.listener = null
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Sizing and expansion happen here because the dialog exists by onStart. If behavior is
        // null, the sheet keeps its default state.
        updateWidth()
        behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.txtTitle.setTextColor(
            textColor(
                theme = theme2,
                context = requireContext(),
            ),
        )
        binding.viewBackground.setBackgroundColor(
            backgroundColor(
                theme = theme2,
                context = requireContext(),
            ),
        )

        // From API 33 the typed overload is used, and older versions use the untyped generic call.
        // Both return null when the key is absent.
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelableArrayList(
                "BOTTOM_SHEET_QUALITY_LIST_KEY",
                UiSelector::class.java,
            )
        } else {
            requireArguments().getParcelableArrayList<UiSelector<*>>("BOTTOM_SHEET_QUALITY_LIST_KEY")
        }

        // With no list under the key, nothing below runs. An empty list shows txtEmptyList and
        // gives the adapter no items.
        if (list != null) {
            binding.recyclerView.adapter = adapter
            if (list.isEmpty()) {
                binding.txtEmptyList.show()
            } else {
                binding.txtEmptyList.hide()
                val clearList = ProgramMapper.mapToSelectors(list, theme2)
                adapter.setItems(clearList)
            }
            binding.closeButton.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun createBinding(): ViewBinding {
        // Each id is assigned before its lookup, and the chain stops at the first null result. The
        // exception below then names that view. For example, if the recycler view lookup fails, id
        // already holds 2131362980 and the message reports that resource's name.
        val view = layoutInflater.inflate(2131558442, null, false)
        var id = 2131362258
        // This view is required by the layout but is not kept in the binding.
        if (T1_2.e(view, 2131362258) != null) {
            id = 2131362514
            val closeButton = T1_2.e(view, 2131362514) as ImageView?
            if (closeButton != null) {
                id = 2131362980
                val recyclerView = T1_2.e(view, 2131362980) as RecyclerView?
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
                                // Reached only when all six lookups are non-null. The root is cast
                                // to ConstraintLayout, which throws ClassCastException if the
                                // layout's root is another type.
                                return FloatQualityListBinding(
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
