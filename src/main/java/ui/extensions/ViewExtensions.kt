/*
 * Extension helpers for views and contexts: visibility toggles, opening a link in a Custom Tab, a
 * vertical gradient background and colored toasts. The visibility helpers assign only when the
 * value differs. Each toast helper builds a ColoredToast on the application context with a fixed
 * pair of colors.
 */
package ui.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import net.jalvatec.R
import toasts.ColoredToast

fun View.show2() {
    if (this.visibility != View.VISIBLE)
    this.visibility = View.VISIBLE
}

fun View.hide() {
    if (this.visibility != View.GONE)
    this.visibility = View.GONE
}

// The same two, called with the view as their argument.
@JvmName("showView") fun show2(view: View) = view.show2()
@JvmName("hideView") fun hide(view: View) = view.hide()

/**
 * INVISIBLE keeps the view's layout space, unlike hide().
 */
fun View.makeInvisible(){
    if (this.visibility != View.INVISIBLE)
    this.visibility = View.INVISIBLE
}

fun Activity.openUrl(path: String) {
    try {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        val intent = customTabsIntent.intent
        intent.data = Uri.parse(path)
        startActivity(intent, customTabsIntent.startAnimationBundle)
    } catch (ane: ActivityNotFoundException) {
        ane.printStackTrace()
    }
}

fun View.setGradientBackground(startColor: Int?, endColor: Int?) {
    // Either color null leaves the current background unchanged.
    if(startColor == null || endColor == null) return
    GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(startColor, endColor)
    ).also {
        background = it
    }
}

fun Context.showToast(message: String) {
    ColoredToast.make(applicationContext, message, ResourcesCompat.getColor(resources, R.color.white, null), ResourcesCompat.getColor(resources, R.color.black, null)).show()
}

fun Context.showToastThen(text: String?, then: () -> Unit) {
    // Null text shows nothing and skips then().
    text?:return
    ColoredToast.make(applicationContext, text, ResourcesCompat.getColor(resources, R.color.white, null), ResourcesCompat.getColor(resources, R.color.black, null)).show()
    then()
}

fun Context.showErrorToast(text: String) {
    // Same as showToast, but with red_1 and white as the two colors.
    ColoredToast.make(applicationContext, text, ResourcesCompat.getColor(resources, R.color.red_1, null), ResourcesCompat.getColor(resources, R.color.white, null)).show()
}

fun Context.showSuccessToast(message: String) {
    ColoredToast.make(applicationContext, message, ResourcesCompat.getColor(resources, R.color.green_2_40, null), ResourcesCompat.getColor(resources, R.color.white, null)).show()
}
