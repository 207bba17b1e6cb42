/*
 * Shows a version-update prompt built from a VersionConfig and a Market passed in the fragment
 * arguments. createBinding inflates the layout and checks six child views, throwing if any is
 * missing. onViewCreated then reads the arguments, sets the message and the update button's
 * action, and picks cancelability and the other button's visibility from the config's update type.
 * Each start of the dialog also tells the activity-shared float player view model to switch to its
 * destroyed mode.
 */
package update.dialog

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.DialogButtonsBinding as DialogVersionBinding
import co.cytadex.base.BaseDialogFragment
import co.cytadex.floatplayer.ui.FloatPlayerMode
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.general.utils.setOnDebouncedClickListener
import com.jalvatec.kmp.appconfigcommon.domain.model.VersionConfig
import com.jalvatec.kmp.network.client.Market
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.extensions.makeInvisible
import ui.extensions.show2

/**
 * Version Dialog
 * */
class VersionUpdateDialog : BaseDialogFragment<DialogVersionBinding>(R.style.Dialog) {
    /**
     * Scoped to the activity, so the float player sees the same instance.
     */
    private val floatPlayerViewModel: FloatPlayerViewModel by activityViewModel<FloatPlayerViewModel>()

    /**
     * Both stay null until onViewCreated, and stay null if the argument is absent or of another
     * type.
     */
    var versionConfig: VersionConfig? = null
    var market: Market? = null

    override fun createBinding(): DialogVersionBinding {

        val view = layoutInflater.inflate(R.layout.dialog_version, null, false)
        // Id of the child view checked last, reported when it is missing
        var missingId = R.id.btn_skip
        val skipButton: Button? = androidx.viewbinding.ViewBindings.findChildViewById<Button>(view, R.id.btn_skip)
        if (skipButton != null) {
            missingId = R.id.btn_update
            val updateButton: Button? = androidx.viewbinding.ViewBindings.findChildViewById<Button>(view, R.id.btn_update)
            if (updateButton != null) {
                missingId = R.id.img_background
                // img_background and img_logo must exist but are not handed to the binding.
                if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, R.id.img_background) != null) {
                    missingId = R.id.img_logo
                    if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, R.id.img_logo) != null) {
                        missingId = R.id.txt_description
                        val descriptionView: TextView? = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.txt_description)
                        if (descriptionView != null) {
                            missingId = R.id.txt_title
                            if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.txt_title) != null) {
                                // The cast throws ClassCastException if the layout root is not a
                                // ConstraintLayout.
                                return DialogVersionBinding(view as ConstraintLayout, skipButton, updateButton, descriptionView)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {

    }

    override fun setupListeners() {

    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, not only the first.
        floatPlayerViewModel.onModeChange(FloatPlayerMode.Destroyed(true))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val configArguments = requireArguments()
        // API 33 added the typed getParcelable; older releases use the untyped call and a safe
        // cast, which yields null on a type mismatch.
        versionConfig = if (Build.VERSION.SDK_INT >= 33) {
            configArguments.getParcelable(VERSION_CONFIG_KEY, VersionConfig::class.java)
        } else {
            configArguments.getParcelable<Parcelable>(VERSION_CONFIG_KEY) as? VersionConfig
        }
        // The same bundle as above; reading it twice has no side effect.
        val marketArguments = requireArguments()
        market = if (Build.VERSION.SDK_INT >= 33) {
            marketArguments.getSerializable(MARKET_NAME_KEY, Market::class.java)
        } else {
            marketArguments.getSerializable(MARKET_NAME_KEY) as? Market
        }

        // With no config, none of the text, listeners or cancel rules below are set.
        versionConfig?.let { config ->
            val message = config.message ?: requireContext().getText(R.string.version_description)
            (binding!! as DialogVersionBinding).messageView.text = message

            // negativeButton is btn_update: it opens the market's page for the app.
            (binding!! as DialogVersionBinding).negativeButton.setOnDebouncedClickListener(net.jalvatec.presentation.dialog.PopulateViewAction(this))

            val type = config.updateType

            // Only these two exact strings are handled; any other value, such as a lowercase one,
            // falls to else.
            when (type){
                "FORCE_APP_UPDATE"->{
                    // A forced update makes the dialog not cancelable and hides the
                    // positive button.
                    isCancelable=false
                    // Set on both the fragment and the live dialog; the ?. skips the call when
                    // there is no dialog.
                    dialog?.setCancelable(false)
                    (binding!! as DialogVersionBinding).positiveButton.makeInvisible()
                }
                "OPTIONAL_APP_UPDATE"->{
                    isCancelable=true
                    dialog?.setCancelable(true)
                    (binding!! as DialogVersionBinding).positiveButton.show2()
                }
                else ->{
                    // Dismissing here does not stop the code below, so the listener is still
                    // attached.
                    dismiss()
                }
            }
            (binding!! as DialogVersionBinding).positiveButton.setOnClickListener {
                // Set for every type, though under a forced update the button is invisible and
                // cannot be tapped.
                dismiss()
            }
        }


    }
    companion object{
        /**
         * Bundle keys the caller must use when filling the arguments.
         */
        private const val VERSION_CONFIG_KEY = "VERSION_CONFIG_KEY"
        private const val MARKET_NAME_KEY = "MARKET_NAME_KEY"
    }
}
