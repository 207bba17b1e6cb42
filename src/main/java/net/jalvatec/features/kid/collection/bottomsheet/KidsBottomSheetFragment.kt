/*
 * Hosts the kids details sheet in a bottom sheet fragment. The dialog is sized to the full screen
 * height and expanded on show. An empty FrameLayout serves as the binding root, and a ComposeView
 * added to it in onViewCreated renders KidsBottomSheetScreen with the model read from the fragment
 * arguments. Closing from the Compose side dismisses this fragment.
 */
package net.jalvatec.features.kid.collection.bottomsheet

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.viewbinding.ViewBinding
import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.general.utils.DialogBottomSheetTheme
import com.google.android.material.bottomsheet.BottomSheetDialog

class KidsBottomSheetFragment : BaseBottomSheetFragment<ViewBinding>(DialogBottomSheetTheme.PRIMARY) {
	/**
	 * Screen height in pixels, read once on first use. It is used as both peek and max height so
	 * the sheet opens at full height.
	 */
	private val peekHeight: Int by lazy { resources.displayMetrics.heightPixels }

	override fun createBinding(): ViewBinding {
		val layout = FrameLayout(requireContext())
		return ViewBinding { layout }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val composeView = ComposeView(requireContext()).apply {
			// The composition is disposed when the fragment's view lifecycle is destroyed, not
			// when the view is detached from the window.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				Content(this@KidsBottomSheetFragment)
			}
		}
		(binding!!.root as ViewGroup).addView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
			behavior.maxHeight = peekHeight
			behavior.peekHeight = peekHeight
			setOnShowListener(DialogShowListener())
		}
	}
}

@Composable
private fun Content(fragment: KidsBottomSheetFragment) {
	// This is null when there are no arguments or no model under the key. API 33+ uses the typed
	// getParcelable overload; older versions use a safe cast that also yields null on a type
	// mismatch.
	val model: KidsBottomSheetModel? = fragment.arguments?.let {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			it.getParcelable("ARG_BOTTOM_SHEET_MODEL", KidsBottomSheetModel::class.java)
		} else {
			@Suppress("DEPRECATION")
			it.getParcelable("ARG_BOTTOM_SHEET_MODEL") as? KidsBottomSheetModel
		}
	}
	KidsBottomSheetScreen(model, { fragment.dismiss() })
}
