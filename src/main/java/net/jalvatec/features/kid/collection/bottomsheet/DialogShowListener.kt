/*
 * Forces a bottom sheet dialog to open fully expanded by switching its behavior state to expanded
 * when the dialog is shown.
 */
package net.jalvatec.features.kid.collection.bottomsheet

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.jalvatec.R

class DialogShowListener : DialogInterface.OnShowListener {
	override fun onShow(di: DialogInterface) {
		// The cast throws for any dialog other than a BottomSheetDialog.
		val bottomSheetDialog = di as BottomSheetDialog
		// Expansion is applied only when the standard sheet container view is found.
		bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
			val bottomSheetBehavior = bottomSheetDialog.behavior
			bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
		}
	}
}
