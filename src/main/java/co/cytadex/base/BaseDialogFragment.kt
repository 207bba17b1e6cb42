/*
 * Base dialog fragment that applies its style on attach and inflates its view through
 * createBinding. On every resume it attaches a BackKeyListener built with the lazily resolved
 * analytics. Each start sets a window background by theme and runs setupViews and setupListeners.
 * It then dismisses the dialog if the activity is in picture-in-picture mode.
 */
package co.cytadex.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.lifecycle.lifecycleScope
import co.cytadex.general.utils.DialogBottomSheetTheme
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import kotlinx.coroutines.launch
import net.jalvatec.R
import player.BackKeyListener

/**
 * Base dialog with a binding. Subclasses build views in setupViews and wire input in
 * setupListeners, and both run from onStart.
 */
abstract class BaseDialogFragment<FragmentViewBinding : androidx.viewbinding.ViewBinding>(
    @StyleRes private val themeRes: Int,
    private val dialogTheme: DialogBottomSheetTheme
) : EdgeToEdgeDialogFragment() {

    /**
     * Uses the black theme when only a style resource is given.
     */
    constructor(@StyleRes themeRes: Int) : this(themeRes, DialogBottomSheetTheme.BLACK)

    var binding: FragmentViewBinding? = null

    val analyticsLazy: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AnalyticsTracker>()
    }

    fun getAnalytics(): AnalyticsTracker {
        return analyticsLazy.value
    }

    final override fun onAttach(context: Context) {
        // setStyle only affects a dialog created afterwards, so it runs here, before the dialog
        // exists.
        setStyle(1, themeRes)
        super.onAttach(context)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        return binding!!.root
    }

    final override fun onResume() {
        dialog?.setOnKeyListener(BackKeyListener(getAnalytics()))
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    abstract fun createBinding(): FragmentViewBinding

    override fun onStart() {
        super.onStart()
        when (dialogTheme) {
            // PRIMARY gets the white border; BLACK and SECONDARY share the black one.
            DialogBottomSheetTheme.BLACK -> dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_rectangle_border_black)
            DialogBottomSheetTheme.PRIMARY -> dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_rectangle_border_white)
            DialogBottomSheetTheme.SECONDARY -> dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_rectangle_border_black)
        }
        // onStart runs again each time the dialog returns to the foreground, so both setup methods
        // must tolerate repeated calls.
        setupViews()
        setupListeners()
        listenToPipMode()
    }

    private fun listenToPipMode() {
        viewLifecycleOwner.lifecycleScope.launch {
            if (requireActivity().isInPictureInPictureMode) {
                dismiss()
            }
        }
    }

    abstract fun setupViews()

    abstract fun setupListeners()
}
