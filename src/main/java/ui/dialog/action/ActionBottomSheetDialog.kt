/*
 * Shows a bottom sheet listing the Selector options passed in its arguments, posts the one picked
 * as a fragment result and closes. createBinding inflates dialog_action and collects its four
 * child views into a DialogActionBinding. setupViews fills the title and the list from the
 * arguments, onViewCreated colors the title and close button by theme, and onDismiss detaches the
 * list adapter and then runs onDismissCallback. Each of these steps reaches the views through
 * binding!!, so each needs the binding to exist when it runs.
 */
package ui.dialog.action

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.player.quality.QualitySelectorAdapter
import app.player.quality.QualitySelectorDiffCallback
import app.ui.binding4.DialogActionBinding
import co.cytadex.base.BaseDialogFragment
import co.cytadex.general.utils.DialogBottomSheetTheme
import co.cytadex.player.models.Selector
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector
import net.jalvatec.R
import ui.extensions.hide
import ui.extensions.show2 as show
import androidx.viewbinding.ViewBinding

class ActionBottomSheetDialog<T>(
    private val dialogTheme2: DialogBottomSheetTheme,
    private val onDismissCallback: () -> Unit,
) : BaseDialogFragment<ViewBinding>(R.style.Dialog_Half, dialogTheme2) {

    private val actionAdapter = QualitySelectorAdapter<T>(
        diffCallback = QualitySelectorDiffCallback(),
    ).apply {
        // selected goes into the bundle as it is, so bundleOf throws IllegalArgumentException if
        // its type can't be stored in a Bundle; dismiss runs only after the result is posted.
        onSelect = { selected ->
            // The screen that opened the sheet reads the pick under bundle_result_key.
            parentFragmentManager.setFragmentResult("bundle_result_key", bundleOf("bundle_result_key" to selected))
            dismiss()
        }
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.dialog_action, null, false)
        // missingId tracks the lookup in progress, so the exception names the first absent view; a
        // layout without rv_action reports rv_action and never looks for the two text views.
        var missingId = R.id.btn_action_close
        val closeButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.btn_action_close) as Button?
        if (closeButton != null) {
            missingId = R.id.rv_action
            val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.rv_action) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.txt_action_title
                val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_action_title) as TextView?
                if (title != null) {
                    missingId = R.id.txt_empty_list
                    val emptyText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_empty_list) as TextView?
                    if (emptyText != null) {
                        // The layout root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        return DialogActionBinding(
                            view as LinearLayout,
                            closeButton,
                            recyclerView,
                            title,
                            emptyText,
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        val title = requireArguments().getString("bundle_title_key")
        // The typed getParcelableArrayList overload exists only from API 33, so older releases use
        // the untyped getter.
        val selectorList =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelableArrayList(
                    "bundle_key",
                    Selector::class.java,
                )
            } else {
                requireArguments().getParcelableArrayList<Selector<*>>("bundle_key")
            }
        // With no list, the method returns before any view is touched, so the title, the adapter
        // and the close button listener all stay unset.
        if (selectorList == null) return

        (binding!! as DialogActionBinding).run run2@{
            this@run2.title.text = title

            recyclerView.run {
                adapter = actionAdapter
            }

            // An empty list shows the empty text and submits nothing to the adapter.
            if (selectorList.isEmpty()) {
                emptyText.show()
            } else {
                emptyText.hide()
                // The active option is drawn dark; the others keep the sheet's border.
                actionAdapter.submitList(selectorList.map {
                    // Generics are erased, so this cast checks nothing at runtime; a Selector
                    // holding another type only fails where its value is used as T.
                    @Suppress("UNCHECKED_CAST")
                    UiSelector(it as Selector<T>, R.color.white, if (it.isActive) R.drawable.ripple_rectangle_dark else R.drawable.shape_rectangle_border_black)
                })
            }

            closeButton.setOnClickListener(
                { dismiss() },
            )
        }
    }

    override fun setupListeners() {
        //no-op
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // PRIMARY gets black text and a dark ripple behind the close button; every other theme
        // gets white text and keeps the layout's own close button background.
        val textColor =
            if (dialogTheme2 == DialogBottomSheetTheme.PRIMARY) {
                ContextCompat.getColor(requireContext(), R.color.black)
            } else {
                ContextCompat.getColor(requireContext(), R.color.white)
            }

        (binding!! as DialogActionBinding).run {
            title.setTextColor(textColor)
            closeButton.setTextColor(textColor)
            if (dialogTheme2 == DialogBottomSheetTheme.PRIMARY) {
                closeButton.background = requireContext().getDrawable(R.drawable.ripple_rectangle_dark)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (binding!! as DialogActionBinding).recyclerView.adapter = null
        // Runs after the adapter is set to null, which makes the RecyclerView unregister from
        // actionAdapter.
        onDismissCallback.invoke()
    }
}
