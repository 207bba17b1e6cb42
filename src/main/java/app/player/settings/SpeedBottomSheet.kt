/*
 * Shows a themed bottom sheet listing the playback-speed Selector items read from
 * BOTTOM_SHEET_SPEED_LIST_KEY. createBinding inflates the speed layout and verifies each required
 * child. onViewCreated applies the theme colors and fills a QualitySelectorAdapter whose click
 * hook dismisses the sheet. Each resume adjusts the width and expands the sheet, and onDestroyView
 * unhooks the adapter before the base teardown. The back arrow uses DialogClickListener kind 0.
 */
package app.player.settings

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.u1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.general.utils.DialogBottomSheetTheme
import co.cytadex.player.models.Selector
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.BottomSheetSpeedFloatBinding
import ui.extensions.hide
import ui.extensions.show2 as show
import androidx.viewbinding.ViewBindings
import net.jalvatec.R
import player.quality.QualitySelectorAdapter

/**
 * The theme defaults to BLACK and drives the base class, the title and border colors, and the
 * mapping of selectors to UI models.
 */
class SpeedBottomSheet(
    private val dialogBottomSheetTheme: DialogBottomSheetTheme = DialogBottomSheetTheme.BLACK
) : BaseBottomSheetFragment<BottomSheetSpeedFloatBinding>(dialogBottomSheetTheme) {

    override fun createBinding(): BottomSheetSpeedFloatBinding {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_speed_float, null, false)
        // Before each lookup missingId is set to the id being searched, so a null result names the
        // absent child. If every view up to txt_title exists but view_border does not, the message
        // names view_border.
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider) as View?
        if (divider != null) {
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<View>(view, R.id.iv_back) as ImageView?
            if (ivBack != null) {
                missingId = R.id.rv_speed_list
                val rvSpeedList = ViewBindings.findChildViewById<View>(view, R.id.rv_speed_list) as RecyclerView?
                if (rvSpeedList != null) {
                    missingId = R.id.txt_empty_list
                    val txtEmptyList = ViewBindings.findChildViewById<View>(view, R.id.txt_empty_list) as TextView?
                    if (txtEmptyList != null) {
                        missingId = R.id.txt_title
                        val txtTitle = ViewBindings.findChildViewById<View>(view, R.id.txt_title) as TextView?
                        if (txtTitle != null) {
                            missingId = R.id.view_border
                            val viewBorder = ViewBindings.findChildViewById<View>(view, R.id.view_border) as View?
                            if (viewBorder != null) {
                                // Built only when all six children are found. The inflated root
                                // must be a ConstraintLayout, or the cast throws
                                // ClassCastException.
                                return BottomSheetSpeedFloatBinding(
                                    view as ConstraintLayout,
                                    divider,
                                    ivBack,
                                    rvSpeedList,
                                    txtEmptyList,
                                    txtTitle,
                                    viewBorder
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/entry name for the exception text.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A bound reference to this sheet's dismiss, used both by the adapter's constructor lambda and
     * by the hook assigned in onViewCreated.
     */
    private val dismissAction = ::dismiss
    /**
     * Created lazily, so onDestroyView creates it if onViewCreated never touched it because no
     * list was present.
     */
    private val speedAdapter by lazy {
        QualitySelectorAdapter {
            dismissAction.invoke()
        }
    }

    override fun onDestroyView() {
        // The hook and the RecyclerView's adapter are cleared before super, because the adapter
        // outlives the destroyed view hierarchy.
        speedAdapter.onSelectorClick = null
        binding.rvSpeedList.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        adjustBottomSheetWidth()
        // If getBottomSheetBehavior returns null, the state assignment is skipped and only the
        // width adjustment happens.
        getBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.txtTitle.setTextColor(
            u1_2.q(
                dialogBottomSheetTheme,
                requireContext()
            )
        )
        binding.viewBorder.setBackgroundColor(
            u1_2.j(
                dialogBottomSheetTheme,
                requireContext()
            )
        )

        requireArguments().run {
            val selectorList =
                when {
                    // API 33 and later use the class-typed getParcelableArrayList, and earlier
                    // versions fall back to the untyped overload.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        getParcelableArrayList(
                            "BOTTOM_SHEET_SPEED_LIST_KEY",
                            Selector::class.java
                        )
                    }

                    else -> {
                        getParcelableArrayList<Selector>("BOTTOM_SHEET_SPEED_LIST_KEY")
                    }
                }
            // When the arguments hold no speed list, no adapter is attached and the back arrow has
            // no listener.
            if (selectorList != null) {
                speedAdapter.onSelectorClick = { dismissAction.invoke() }
                binding.rvSpeedList.adapter = speedAdapter
                // An empty list only reveals the empty-list text. Otherwise that text is hidden
                // and the mapped models are handed to the adapter.
                if (selectorList.isEmpty())
                    binding.txtEmptyList.show()
                else {
                    binding.txtEmptyList.hide()
                    val mapSelectorToQualityUiModel =
                        u1_2.h(selectorList, dialogBottomSheetTheme)
                    speedAdapter.A(mapSelectorToQualityUiModel)
                }
                binding.ivBack.setOnClickListener(
                    DialogClickListener(target = this@SpeedBottomSheet, kind = 0)
                )
            }
        }
    }

}
