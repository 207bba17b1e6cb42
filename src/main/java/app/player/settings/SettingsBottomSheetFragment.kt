package app.player.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.platform.u1_2
import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.FragmentClickListener
import app.ui.SettingsClickListener

import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.general.utils.DialogBottomSheetTheme

import androidx.viewbinding.ViewBindings
import net.jalvatec.R

import z8.BottomSheetSettingsBinding

/**
 * The theme is passed to the base sheet and also sets the title colour and border background in
 * h0, so these always follow the chosen theme.
 */
class SettingsBottomSheetFragment(
    private val theme: DialogBottomSheetTheme = DialogBottomSheetTheme.BLACK
) : BaseBottomSheetFragment<BottomSheetSettingsBinding>(theme) {

    override fun f0() {
        super.f0()
        adjustBottomSheetWidth()
        getBottomSheetBehavior()?.J(3)
    }

    override fun h0(view: View, savedInstanceState: Bundle?) {

        //set theme
        val textColor = u1_2.q(theme, n0())
        binding.txtTitle.setTextColor(textColor)

        val backgroundColor = u1_2.j(theme, n0())
        binding.viewBorder.setBackgroundColor(backgroundColor)

        binding.txtQuality.text = m0().getString("ARG_QUALITY_TITLE_KEY")
        binding.txtSpeed.text = m0().getString("ARG_SPEED_TITLE_KEY")

        binding.rowQuality.setOnClickListener(SettingsClickListener(this, 1))

        binding.rowSpeed.setOnClickListener(SettingsSheetClickListener(this, 0))
        binding.ivClose.setOnClickListener(FragmentClickListener(this, 1))
    }

    override fun createBinding(): BottomSheetSettingsBinding {
        val view = F().inflate(R.layout.bottom_sheet_settings, null, false)
        // id of the child view currently looked up; reported if it is missing
        var id = R.id.divider
        // At the first missing view this block is left with id still holding that view's ID, so
        // the exception below names it. Each id assignment must stay just before its own lookup.
        run {
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider) ?: return@run
            id = R.id.divider1
            val divider1 = ViewBindings.findChildViewById<View>(view, R.id.divider1) ?: return@run
            id = R.id.iv_arrow
            // The two arrows and the two row titles are only checked for presence. The binding
            // keeps no reference to them.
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
