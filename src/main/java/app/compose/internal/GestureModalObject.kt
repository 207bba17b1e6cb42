package app.compose.internal

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import databinding.LoginModalBinding
import modalcontent.ModalContentBinder

/**
 * The one modal of the process as the shorts feed calls it (written from its caller; the gesture
 * modal view of GestureModalUtils.kt is not in the build): [prepare] makes it for a context,
 * [GestureModal.show] fills and shows it, [dismissModal] closes it.
 */
object GestureModalUtils {
    var modal: GestureModal? = null

    fun prepare(context: Context) {
        dismissModal()
        modal = GestureModal(context)
    }

    /** Clearing modal makes a repeated call do nothing. */
    fun dismissModal() {
        modal?.dialog?.dismiss()
        modal = null
    }

    class GestureModal(private val context: Context) {
        var dialog: Dialog? = null

        fun show(binder: ModalContentBinder) {
            val binding = LoginModalBinding.inflate(LayoutInflater.from(context))
            val shown = Dialog(context)
            shown.setContentView(binding.root)
            binder.bind(binding) { dismissModal() }
            dialog = shown
            shown.show()
        }
    }
}
