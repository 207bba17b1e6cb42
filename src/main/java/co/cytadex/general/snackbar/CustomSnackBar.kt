/*
 * Shows one custom snackbar at a time, replacing the default snackbar content with a white or
 * black layout filled from a SnackBarRequirement. currentSnackbar tracks the latest snackbar. The
 * dismissal callback clears it only while it still refers to the dismissed one, so an older
 * snackbar closing cannot wipe a newer reference. Each call restarts a five-second timer that
 * dismisses whatever snackbar is current.
 */
package co.cytadex.general.snackbar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvatec.R

object CustomSnackBar {
    var currentSnackbar: Snackbar? = null
    private var currentJob: Job? = null
    fun showSnackBar(snackBarRequirement: SnackBarRequirement, action: () -> Unit) {
        // LENGTH_INDEFINITE leaves dismissal to the coroutine timer started at the end.
        val snackbar = Snackbar.make(snackBarRequirement.view, "", Snackbar.LENGTH_INDEFINITE)

        currentSnackbar = snackbar
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                if (currentSnackbar === transientBottomBar) currentSnackbar = null
            }
        })

        @LayoutRes val layoutId: Int = when (snackBarRequirement.snackBarLayout) {
            SnackBarLayout.WHITE -> R.layout.custom_snakbar
            SnackBarLayout.BLACK -> R.layout.custom_snakbar_black
        }

        val snackBarView =
            LayoutInflater.from(snackBarRequirement.context).inflate(layoutId, null)
        val snackbarLayout = currentSnackbar?.view as Snackbar.SnackbarLayout
        // The default children are removed so only the inflated layout shows.
        snackbarLayout.removeAllViews()
        snackbarLayout.addView(snackBarView, 0)
        // A transparent background lets the inflated layout's own styling show, and the bottom
        // padding lifts it by paddingBottom pixels.
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        snackbarLayout.setPadding(0, 0, 0, snackBarRequirement.paddingBottom)
        snackbarLayout.setOnTouchListener(SnackBarTouchListener())


        val snackBarLayoutParams = snackbarLayout.layoutParams
        snackBarLayoutParams.width = LayoutParams.MATCH_PARENT
        snackbarLayout.layoutParams = snackBarLayoutParams

        val txtDefinition = snackBarView.findViewById<TextView>(R.id.txt_definition)
        val txtAction = snackBarView.findViewById<TextView>(R.id.txt_action)
        txtDefinition.text = snackBarRequirement.title
        txtAction.text = snackBarRequirement.actionText
        val img = snackBarView.findViewById<ImageView>(R.id.img_icon)
        // The icon is set and made visible only when iconRes is non-null; otherwise the layout's
        // own visibility stays.
        snackBarRequirement.iconRes?.let {
            img.setImageResource(it)
            img.visibility = VISIBLE
        }

        // The action runs on every click and does not dismiss the snackbar itself.
        txtAction.setOnClickListener { action() }
        txtAction.isVisible = snackBarRequirement.shouldShowActionButton

        currentSnackbar?.show()


        // Dismiss the snackbar after five seconds
        currentJob?.cancel()
        // Example: snackbars shown at 0 s and 3 s. Cancelling the first timer lets the second stay
        // until 8 s. Without the cancel, the first timer would dismiss the second at 5 s.
        currentJob = CoroutineScope(Dispatchers.Main).launch {
            delay(5000)
            currentSnackbar?.dismiss()
        }
    }
}
