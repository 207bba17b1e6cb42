/*
 * Wraps a button and a progress spinner from one layout in a LinearLayout that switches between a
 * clickable labelled state and a disabled loading state. The constructor builds the binding by
 * hand from the inflated FrameLayout and its two children, hides the spinner, and takes the label
 * from XML attributes when any are given. showLoading disables the button, blanks its text and
 * shows the spinner, and resetState reverses all three. Clicks go through a debounced listener to
 * the supplied callback.
 */
package net.jalvatec.components.customview.progressbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import databinding.LayoutProgressButtonBinding
import co.cytadex.general.utils.setOnDebouncedClickListener
import net.jalvatec.R

class ProgressButton(
        context: Context,
        attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    private lateinit var binding: LayoutProgressButtonBinding

    private var buttonName: String = context.getString(R.string.btn_continue)

    companion object {
        const val DEFAULT_STATE = 0
    }

    init {
        // Inflated with attachToRoot false and then added explicitly, so the FrameLayout root
        // becomes this layout's child.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_progress_button, this, false)
        addView(view)
        // Same failure as generated view binding when a required child is missing
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btn_continue)
            ?: run {
                val resourceName = view.resources.getResourceName(R.id.btn_continue)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        val rootLayout = view as FrameLayout
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_waiting)
            ?: run {
                val resourceName = view.resources.getResourceName(R.id.pb_waiting)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        binding = LayoutProgressButtonBinding(rootLayout, button, progressBar)

        progressBar.visibility = View.GONE

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ProgressButton
            )
            // Index 0 is the first attribute of the ProgressButton styleable; when it is unset,
            // the continue label is kept.
            buttonName =
                typedArray.getString(0) ?: context.getString(
                    R.string.btn_continue)
            typedArray.recycle()
            // With null attrs this is skipped and the button keeps its inflated text.
            setButtonText(buttonName)
        }

    }

    /**
     * Reads buttonName, which holds the default continue label unless attrs supplied one in init.
     */
    fun resetState() {
        binding.btnContinue.isEnabled = true
        binding.pbWaiting.visibility = View.GONE
        binding.btnContinue.text = buttonName
    }

    fun showLoading() {
        binding.btnContinue.isEnabled = false
        binding.pbWaiting.visibility = View.VISIBLE
        binding.btnContinue.text = ""
    }

    /**
     * buttonName is not updated here, so a later resetState restores the earlier label instead of
     * this text.
     */
    fun setButtonText(text: String) {
        binding.btnContinue.text = text
    }


    fun setProgressButtonClickListener(onClick: () -> Unit) {
        binding.btnContinue.setOnDebouncedClickListener {
            onClick()
        }
    }
}
