/*
 * Shows a full-screen dialog that lists spaces and reports the one the user picks back to its
 * parent. The items and current title arrive as arguments, go to SpaceMenuViewModel to be marked
 * selected or not, and come back through its state flow into the list adapter. onCreateView builds
 * the binding and onViewCreated wires it, so the binding is non-null only between onCreateView and
 * onDestroyView. Tapping a space sets a fragment result on the parent manager and closes the
 * dialog.
 */
package co.cytadex.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import bindings.AdHolder
import co.cytadex.base.EdgeToEdgeDialogFragment
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import kotlinx.coroutines.launch
import net.jalvatec.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.BackKeyListener
import app.spacemenu.SpaceMenuUi
import menu2.MenuAdapter

class SpaceMenuDialogFragment : EdgeToEdgeDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses elsewhere throw if they run
     * outside that window.
     */
    private var binding: AdHolder? = null
    private val analytics: AnalyticsTracker by inject()
    private var spaceMenuList: List<SpaceMenuUi> = emptyList()
    private var selectedTitle: String? = null


    private val viewModel: SpaceMenuViewModel by viewModel()

    // The list of spaces; a picked one goes back to the home as RESULT_CLICK_SPACE with ARG_SELECTED_SPACE.
    private val menuAdapter = MenuAdapter {
        // The result goes to whatever listener the parent registered for RESULT_CLICK_SPACE; the
        // dialog is dismissed only after the result is set.
        parentFragmentManager.setFragmentResult("RESULT_CLICK_SPACE", bundleOf("ARG_SELECTED_SPACE" to it))
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Applied in onAttach so the style is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Eerie_Black_Full)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_fragment_menu_space, container, false)
        // Each lookup throws a NullPointerException naming the missing resource id, so a layout
        // mismatch fails at inflation instead of later.
        val closeButton: ImageView =
            root.findViewById<ImageView?>(R.id.img_close) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.img_close
                    )
                )
            )
        val recyclerView: RecyclerView =
            root.findViewById<RecyclerView?>(R.id.rc_space_menu) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.rc_space_menu
                    )
                )
            )
        val view: View = root.findViewById<View?>(R.id.view) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    R.id.view
                )
            )
        )
        // The layout root must be a MotionLayout, or this cast throws ClassCastException.
        val layout = root as MotionLayout
        binding = AdHolder(layout, closeButton, recyclerView, view)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding!!.recyclerView as RecyclerView).adapter = null
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog exists by then; the listener gets the analytics
        // tracker.
        dialog?.setOnKeyListener(BackKeyListener(analytics))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.closeButton as ImageView).setOnClickListener(MenuClickListener(this, 0))
        (binding!!.recyclerView as RecyclerView).adapter = menuAdapter

        // Collection starts before the arguments are pushed, and the StateFlow gives the latest
        // list either way.
        listenToViewModel()

        // Without ARG_ITEMS the view model is never updated, so the list stays empty.
        arguments?.getParcelableArrayList<SpaceMenuUi>("ARG_ITEMS")?.let {
            spaceMenuList = it
            // A missing ARG_SELECTED_TITLE becomes an empty string.
            selectedTitle = arguments?.getString("ARG_SELECTED_TITLE") ?: ""

            viewModel.updateSpaceMenu(spaceMenuList, selectedTitle)
        }


    }

    private fun listenToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs on the view lifecycle scope, so it stops when the view is destroyed; the first
            // emission is the initial empty list.
            viewModel.state.collect { menuAdapter.submitList(it.spaceMenuList) }
        }
    }


}
