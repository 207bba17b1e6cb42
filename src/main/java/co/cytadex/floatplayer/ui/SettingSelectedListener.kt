package co.cytadex.floatplayer.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import app.player.getSpeedList
import co.cytadex.general.utils.DialogBottomSheetTheme
import net.jalvatec.R
import ui.dialog.action.ActionBottomSheetDialog

/**
 * The settings sheet's pick (written from its caller): SPEED opens the list of speeds, anything
 * else the list of qualities, in the app's selector sheet (ActionBottomSheetDialog, of which the
 * float sheets in `bottomsheets/` are twins); the picked option goes to the float player's
 * onSpeedSelected or onQualitySelected under the keys they read.
 */
class SettingSelectedListener(private val fragment: FloatPlayerFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val manager = fragment.childFragmentManager
        val speed = result.getString("BOTTOM_SHEET_SETTING_ONCLICK_KEY") == "SPEED"
        val options = if (speed) getSpeedList(fragment.exoManager.playerWrapper, fragment.requireContext()) else fragment.exoManager.getQualityOptions()
        ActionBottomSheetDialog<Any>(DialogBottomSheetTheme.BLACK) {}.apply {
            arguments = bundleOf(
                "bundle_title_key" to fragment.getString(if (speed) R.string.speedPlay else R.string.qualityPlay),
                "bundle_key" to ArrayList(options),
            )
        }.show(manager, null)
        manager.setFragmentResultListener("bundle_result_key", fragment.viewLifecycleOwner) { _, bundle ->
            val picked = bundle.get("bundle_result_key")
            if (speed) fragment.onSpeedSelected("BOTTOM_SHEET_SPEED_ONCLICK", bundleOf("BOTTOM_SHEET_SPEED_ONCLICK_KEY" to picked))
            else fragment.onQualitySelected("BOTTOM_SHEET_QUALITY_ONCLICK", bundleOf("BOTTOM_SHEET_QUALITY_ONCLICK_KEY" to picked))
        }
    }
}
