/*
 * Base bottom sheet that builds its dialog with a style chosen from DialogBottomSheetTheme and
 * inflates its view through createBinding. binding is live only between onCreateView and
 * onDestroyView. On each start it dismisses itself if the activity is in picture-in-picture mode.
 * When shouldExpandOnStart is true, it also opens the sheet fully expanded. getBottomSheetBehavior
 * and adjustBottomSheetWidth both reach the sheet through the dialog's design_bottom_sheet view.
 */
package co.cytadex.base

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import co.cytadex.general.tools.getDimensionInDp
import co.cytadex.general.tools.toDensityPixels
import co.cytadex.general.utils.DialogBottomSheetTheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import kotlinx.coroutines.launch
import net.jalvatec.R

abstract class BaseBottomSheetFragment<T : androidx.viewbinding.ViewBinding>(
    private val dialogTheme: DialogBottomSheetTheme
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and set back to null in onDestroyView.
     */
    var binding: T? = null

    val analyticsLazy: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AnalyticsTracker>()
    }

    fun getAnalytics(): AnalyticsTracker {
        return analyticsLazy.value
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val style = when (dialogTheme) {
            DialogBottomSheetTheme.BLACK -> R.style.TwTopRadiusBlackBottomSheetDialog
            DialogBottomSheetTheme.PRIMARY -> R.style.TwTopRadiusBottomSheetLightDialog
            DialogBottomSheetTheme.SECONDARY -> R.style.TwTopRadiusSecondaryBottomSheetDialog
        }
        return BottomSheetDialog(
            requireContext(),
            style
        )
    }

    open fun shouldExpandOnStart(): Boolean = false

    /**
     * Final so every subclass goes through createBinding; the non-null assertion holds because
     * binding was set on the line before.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding()
        return binding!!.root
    }

    abstract fun createBinding(): T

    /**
     * In landscape the width comes from the _wpp87_7 dimension passed through getDimensionInDp and
     * toDensityPixels; in portrait it is the full display width in pixels. Does nothing until the
     * dialog and its sheet view exist.
     */
    fun adjustBottomSheetWidth() {
        val dialog = this.dialog as? BottomSheetDialog
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val isLandscape =
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val layoutParams = it.layoutParams
            val displayMetrics = resources.displayMetrics
            val screenWidth =
                if (isLandscape) R.dimen._wpp87_7.getDimensionInDp(resources).toDensityPixels()
                    .toInt() else displayMetrics.widthPixels
            layoutParams.width = screenWidth
            it.layoutParams = layoutParams
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        FloatingActionButton(context).hide(null)
    }

    override fun onStart() {
        super.onStart()
        listenToPipMode()
        // skipCollapsed makes the sheet hide straight from expanded instead of stopping at the
        // collapsed height.
        if (shouldExpandOnStart()) {
            val bottomSheetBehavior = getBottomSheetBehavior()
            bottomSheetBehavior?.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Checks once per start, inside a coroutine bound to the view lifecycle, so the check is
     * cancelled if the view is destroyed first.
     */
    private fun listenToPipMode() {
        viewLifecycleOwner.lifecycleScope.launch {
            if (requireActivity().isInPictureInPictureMode) {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Null when the dialog is not a BottomSheetDialog, has not been created yet, or has no sheet
     * view.
     */
    fun getBottomSheetBehavior(): BottomSheetBehavior<*>? {
        val dialog = this.dialog as? BottomSheetDialog
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        return bottomSheet?.let { BottomSheetBehavior.from(it) }
    }
}
