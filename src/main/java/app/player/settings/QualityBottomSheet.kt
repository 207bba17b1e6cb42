/*
 * Shows a themed bottom sheet listing the quality Selector items passed in its arguments.
 * createBinding inflates the layout and checks each required child view. onViewCreated colors the
 * title and border from the theme, reads the list and fills the QualitySelectorAdapter, whose
 * click hook dismisses the sheet. onResume adjusts the width and expands the sheet each time it
 * resumes, and onDestroyView detaches the adapter and its hook before the base teardown.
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
import databinding.BottomSheetQualityFloatBinding
import ui.extensions.hide
import ui.extensions.show2 as show
import androidx.viewbinding.ViewBindings
import net.jalvatec.R
import player.quality.QualitySelectorAdapter

/**
 * The theme defaults to BLACK and goes to the base class as well as to the title color, border
 * color and UI model mapping below.
 */
class QualityBottomSheet(
    private val dialogBottomSheetTheme: DialogBottomSheetTheme = DialogBottomSheetTheme.BLACK
) : BaseBottomSheetFragment<BottomSheetQualityFloatBinding>(dialogBottomSheetTheme) {

    override fun createBinding(): BottomSheetQualityFloatBinding {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_quality_float, null, false)
        // missingId is updated before each lookup, so when a lookup returns null it names that
        // view. For example, if divider and iv_back are found but rv_quality_list is not, the
        // chain falls through with missingId set to rv_quality_list.
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider) as View?
        if (divider != null) {
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<View>(view, R.id.iv_back) as ImageView?
            if (ivBack != null) {
                missingId = R.id.rv_quality_list
                val rvQualityList = ViewBindings.findChildViewById<View>(view, R.id.rv_quality_list) as RecyclerView?
                if (rvQualityList != null) {
                    missingId = R.id.txt_empty_list
                    val txtEmptyList = ViewBindings.findChildViewById<View>(view, R.id.txt_empty_list) as TextView?
                    if (txtEmptyList != null) {
                        missingId = R.id.txt_title
                        val txtTitle = ViewBindings.findChildViewById<View>(view, R.id.txt_title) as TextView?
                        if (txtTitle != null) {
                            missingId = R.id.view_border
                            val viewBorder = ViewBindings.findChildViewById<View>(view, R.id.view_border) as View?
                            if (viewBorder != null) {
                                // Reached only when all six children exist. The root is cast to
                                // ConstraintLayout, so a layout with a different root type throws
                                // ClassCastException.
                                return BottomSheetQualityFloatBinding(
                                    view as ConstraintLayout,
                                    divider,
                                    ivBack,
                                    rvQualityList,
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
        // getResourceName gives the package:type/entry form of the id for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A bound reference to this sheet's dismiss, shared by the adapter's constructor lambda and
     * the hook set in onViewCreated.
     */
    private val dismissAction = ::dismiss
    /**
     * Built on first access, which is onDestroyView if onViewCreated never reached the adapter
     * because the arguments held no list.
     */
    private val qualityAdapter by lazy {
        QualitySelectorAdapter {
            dismissAction.invoke()
        }
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment while the view is destroyed, so the hook and
        // the RecyclerView's adapter are cleared before the base class runs.
        qualityAdapter.onSelectorClick = null
        binding.rvQualityList.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        adjustBottomSheetWidth()
        // getBottomSheetBehavior may return null, and then only the width adjustment takes effect.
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
                    // From API 33 the typed getParcelableArrayList overload is used, and older
                    // versions use the untyped one with the same key.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        getParcelableArrayList(
                            "BOTTOM_SHEET_QUALITY_LIST_KEY",
                            Selector::class.java
                        )
                    }

                    else -> {
                        getParcelableArrayList<Selector>("BOTTOM_SHEET_QUALITY_LIST_KEY")
                    }
                }
            // Without a list under the key, the adapter is never attached and the back arrow gets
            // no listener.
            if (selectorList != null) {
                qualityAdapter.onSelectorClick = { dismissAction.invoke() }
                binding.rvQualityList.adapter = qualityAdapter
                // An empty list shows the empty-list text and leaves the adapter unfilled. A
                // non-empty list hides that text and passes the theme-mapped models to the
                // adapter.
                if (selectorList.isEmpty())
                    binding.txtEmptyList.show()
                else {
                    binding.txtEmptyList.hide()
                    val mapSelectorToQualityUiModel =
                        u1_2.h(selectorList, dialogBottomSheetTheme)
                    qualityAdapter.A(mapSelectorToQualityUiModel)
                }
                binding.ivBack.setOnClickListener(
                    NavigationClickListener(target = this@QualityBottomSheet, kind = 0)
                )
            }
        }
    }
}
