/*
 * Shows a themed bottom sheet listing the Selector items passed in its arguments, and closes
 * itself once one is picked. createBinding inflates the layout and checks each required view.
 * onViewCreated colors the title and border from dialogTheme and reads the list from the Bundle
 * returned by m0(). It then attaches qualityAdapter and either shows the empty-list text or
 * submits the converted items. Y detaches the callback and the adapter before the base class runs
 * its own Y.
 */
package symevio

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.u1_2
import androidx.recyclerview.widget.RecyclerView
import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.general.utils.DialogBottomSheetTheme
import co.cytadex.player.models.Selector
import databinding.BottomSheetQualityBinding
import androidx.viewbinding.ViewBinding
import net.jalvatec.R
import ui.extensions.hide
import ui.extensions.show2 as show

class QualityBottomSheet(private val dialogTheme: DialogBottomSheetTheme = DialogBottomSheetTheme.BLACK) :
    BaseBottomSheetFragment(dialogTheme) {

    override val fullScreen = true
    /**
     * dismissAllowingStateLoss lets a pick close the sheet even after the fragment's state has
     * been saved, where a plain dismiss would throw.
     */
    private val selectionCallback: (Selector) -> Unit = { dismissAllowingStateLoss() }

    public override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_quality, null, false)
        // missingId moves ahead before each lookup, so the exception names the first view not
        // found.
        var missingId = R.id.rv_quality_list
        val rvQualityList = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.rv_quality_list) as RecyclerView?
        if (rvQualityList != null) {
            missingId = R.id.txt_empty_list
            val txtEmptyList = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_empty_list) as TextView?
            if (txtEmptyList != null) {
                missingId = R.id.txt_title
                val txtTitle = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_title) as TextView?
                if (txtTitle != null) {
                    missingId = R.id.view_border
                    val viewBorder = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.view_border)
                    if (viewBorder != null) {
                        // The layout root must be a LinearLayout for this cast.
                        return BottomSheetQualityBinding(
                            view as LinearLayout,
                            rvQualityList,
                            txtEmptyList,
                            txtTitle,
                            viewBorder
                        )
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Created on first use and kept for this fragment instance, so onViewCreated and Y work on the
     * same adapter.
     */
    private val qualityAdapter by lazy { getQualityAdapter() }

    public override fun Y() {
        qualityAdapter.onSelect = null
        (binding!! as BottomSheetQualityBinding).recyclerView.adapter = null
        super.Y()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val titleColor = u1_2.q(dialogTheme, n0())
        (binding!! as BottomSheetQualityBinding).txtTitle.setTextColor(titleColor)
        val borderColor = u1_2.j(dialogTheme, n0())
        (binding!! as BottomSheetQualityBinding).viewBorder.setBackgroundColor(borderColor)
        // API 33 and later use the typed overload; older versions use the deprecated one. With no
        // list stored under the key, the method returns before any adapter is attached, leaving
        // the list and the empty text as the layout defines them.
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            m0().getParcelableArrayList(
                "BOTTOM_SHEET_QUALITY_LIST_KEY",
                Selector::class.java
            )
        } else {
            @Suppress("DEPRECATION") m0()
                .getParcelableArrayList<Selector>("BOTTOM_SHEET_QUALITY_LIST_KEY")
        }
            ?: return

        (binding!! as BottomSheetQualityBinding).recyclerView.adapter = qualityAdapter

        // An empty list shows the empty-list text and submits nothing; otherwise the text is
        // hidden and the themed items are submitted.
        if (list.isEmpty()) {
            (binding!! as BottomSheetQualityBinding).txtEmptyList.show()
        } else {
            (binding!! as BottomSheetQualityBinding).txtEmptyList.hide()
            qualityAdapter.submitList(u1_2.h(list, dialogTheme))
        }
    }

    /**
     * Wiring the callback here means every selection dismisses the sheet.
     */
    private fun getQualityAdapter(): QualityAdapter = QualityAdapter().apply {
        onSelect = selectionCallback
    }
}
