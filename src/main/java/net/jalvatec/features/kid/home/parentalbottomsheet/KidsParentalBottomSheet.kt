/*
 * Shows a bottom sheet dialog whose body is a Compose route built from the fragment's arguments.
 * createBinding supplies an empty FrameLayout, and onViewCreated adds a ComposeView to it. The
 * composable reads the model, the start flag and the selected item id from the arguments, and
 * passes ClickResultHandler the sheet itself. That handler sets onDismissCallback, which onDismiss
 * runs after the base dismissal.
 */
package net.jalvatec.features.kid.home.parentalbottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import co.cytadex.general.utils.DialogBottomSheetTheme
import co.cytadex.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode
import app.parental.ParentalBottomSheetModel
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlManager
import net.jalvatec.features.kid.home.KidsHomeFragmentParentalListener
import org.koin.android.ext.android.get

class KidsParentalBottomSheet: BaseBottomSheetFragment<ViewBinding>(DialogBottomSheetTheme.PRIMARY) {
    var parentalListener: KidsHomeFragmentParentalListener? = null

    /**
     * Koin resolves this on first use. SYNCHRONIZED makes concurrent first reads share one
     * instance.
     */
    val parentalControlManager: ParentalControlManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ParentalControlManager>()
    }

    /**
     * onDismiss runs this on every dismissal. Nothing here clears it after it runs.
     */
    var onDismissCallback: (() -> Unit)? = null

    companion object{
        @Composable
        fun parentalSheetContent(sheet: KidsParentalBottomSheet) {
            // This is null when there are no arguments or the key is absent. Below API 33 the as?
            // cast also gives null when the stored Parcelable is a different type.
            val model: ParentalBottomSheetModel? = sheet.arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable("ARG_BOTTOM_SHEET_MODEL", ParentalBottomSheetModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>("ARG_BOTTOM_SHEET_MODEL") as? ParentalBottomSheetModel
                }
            }
            ParentalBottomSheetRoute(
                model,
                sheet.arguments?.getBoolean("TAG_START_VERIFICATION") ?: false,
                sheet.arguments?.getString("TAG_SELECTED_ITEM_ID"),
                { },
                ClickResultHandler(sheet),
                { _ -> },
                { _ -> },
            )
        }
    }

    override fun createBinding(): ViewBinding {
        // This frame is the binding's root. onViewCreated later fills it with the Compose content.
        val view = FrameLayout(requireContext())
        return ViewBinding { view }
    }

    override fun onDestroyView() {
        // This is cleared before the base teardown, so a callback that runs later finds no
        // listener and does nothing.
        parentalListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                parentalSheetContent(this@KidsParentalBottomSheet)
            }
        }
        (binding!!.root as ViewGroup).addView(
            composeView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base dismissal runs first, then the stored callback if one was set.
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // SOFT_INPUT_ADJUST_NOTHING stops the dialog window from resizing or panning when the
        // keyboard opens.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        return dialog
    }
}
