/*
 * Shows a bottom sheet with quality and speed rows whose labels come from the fragment arguments.
 * A tapped row is reported to the parent fragment manager as a fragment result, and the sheet then
 * dismisses itself. createBinding builds the view binding by hand and checks that each required
 * child exists. onViewCreated then colours and wires those views according to the theme passed to
 * the constructor, and onStart expands the sheet each time the fragment starts.
 */
package app.player.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.general.utils.DialogBottomSheetTheme
import com.google.android.material.bottomsheet.BottomSheetBehavior

import androidx.viewbinding.ViewBindings
import net.jalvatec.R

import z8.BottomSheetSettingsBinding

class SettingsBottomSheetFragment(
    private val theme: DialogBottomSheetTheme = DialogBottomSheetTheme.BLACK
) : BaseBottomSheetFragment<BottomSheetSettingsBinding>(theme) {

    override fun onStart() {
        super.onStart()
        adjustBottomSheetWidth()
        // The safe call skips expanding when no behavior is returned; otherwise the sheet opens at
        // full height rather than at a partial height.
        getBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws NullPointerException if no binding is available when the view is created.
        val binding = binding!!

        //set theme: light text on the black sheet, dark text on the light ones
        val textColor = if (theme == DialogBottomSheetTheme.BLACK) Color.WHITE else Color.BLACK
        binding.txtTitle.setTextColor(textColor)

        val backgroundColor = if (theme == DialogBottomSheetTheme.BLACK) Color.DKGRAY else Color.LTGRAY
        binding.viewBorder.setBackgroundColor(backgroundColor)

        // requireArguments throws if the fragment was created without arguments; a missing key
        // gives null, which leaves the TextView empty.
        binding.txtQuality.text = requireArguments().getString("ARG_QUALITY_TITLE_KEY")
        binding.txtSpeed.text = requireArguments().getString("ARG_SPEED_TITLE_KEY")

        // A row's choice goes to the player under BOTTOM_SHEET_SETTING_ONCLICK_KEY, and the sheet closes.
        binding.rowQuality.setOnClickListener { select("QUALITY") }

        binding.rowSpeed.setOnClickListener { select("SPEED") }
        binding.ivClose.setOnClickListener { dismiss() }
    }

    private fun select(setting: String) {
        // A listener must register on the parent fragment manager for the request key
        // BOTTOM_SHEET_SETTING_ONCLICK, and the bundle value is the literal QUALITY or SPEED.
        parentFragmentManager.setFragmentResult("BOTTOM_SHEET_SETTING_ONCLICK", bundleOf("BOTTOM_SHEET_SETTING_ONCLICK_KEY" to setting))
        dismiss()
    }

    override fun createBinding(): BottomSheetSettingsBinding {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_settings, null, false)
        // id of the child view currently looked up; reported if it is missing
        var id = R.id.divider
        // A lookup that finds nothing leaves the run block through return@run and skips the
        // binding constructor. Because id was set just before that lookup, the exception below
        // names the missing view: a layout without txt_speed fails with id still R.id.txt_speed.
        run {
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider) ?: return@run
            id = R.id.divider1
            val divider1 = ViewBindings.findChildViewById<View>(view, R.id.divider1) ?: return@run
            id = R.id.iv_arrow
            // The arrows and the two title TextViews are not kept in the binding, yet if any of
            // them is absent the build still stops.
            ViewBindings.findChildViewById<View>(view, R.id.iv_arrow) as ImageView? ?: return@run
            id = R.id.iv_arrow1
            ViewBindings.findChildViewById<View>(view, R.id.iv_arrow1) as ImageView? ?: return@run
            id = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<View>(view, R.id.iv_close) as ImageView? ?: return@run
            id = R.id.row_quality
            val rowQuality = ViewBindings.findChildViewById<View>(view, R.id.row_quality) as LinearLayout? ?: return@run
            id = R.id.row_speed
            val rowSpeed = ViewBindings.findChildViewById<View>(view, R.id.row_speed) as LinearLayout? ?: return@run
            id = R.id.txt_quality
            val txtQuality = ViewBindings.findChildViewById<View>(view, R.id.txt_quality) as TextView? ?: return@run
            id = R.id.txt_quality_title
            ViewBindings.findChildViewById<View>(view, R.id.txt_quality_title) as TextView? ?: return@run
            id = R.id.txt_speed
            val txtSpeed = ViewBindings.findChildViewById<View>(view, R.id.txt_speed) as TextView? ?: return@run
            id = R.id.txt_speed_title
            ViewBindings.findChildViewById<View>(view, R.id.txt_speed_title) as TextView? ?: return@run
            id = R.id.txt_title
            val txtTitle = ViewBindings.findChildViewById<View>(view, R.id.txt_title) as TextView? ?: return@run
            id = R.id.view_border
            val viewBorder = ViewBindings.findChildViewById<View>(view, R.id.view_border) ?: return@run
            return BottomSheetSettingsBinding(
                view as ConstraintLayout,
                divider,
                divider1,
                ivClose,
                rowQuality,
                rowSpeed,
                txtQuality,
                txtSpeed,
                txtTitle,
                viewBorder
            )
        }
        // Reached only when a lookup failed; getResourceName turns the id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
