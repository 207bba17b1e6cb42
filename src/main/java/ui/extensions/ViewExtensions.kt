package ui.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import net.jalvatec.R
import res.FontLoader
import toast.makeText

/**
 * These helpers write visibility only when it differs from the current value.
 */
fun View.show2() {
    if (this.visibility != View.VISIBLE)
    this.visibility = View.VISIBLE
}

fun View.hide() {
    if (this.visibility != View.GONE)
    this.visibility = View.GONE
}

fun View.makeInvisible(){
    if (this.visibility != View.INVISIBLE)
    this.visibility = View.INVISIBLE
}

/**
 * If no activity can handle the intent, the exception is printed and nothing else happens.
 */
fun Activity.openUrl(path: String) {
    try {
        val customTabsIntent = q.a_2.d_2().a()
        val intent = customTabsIntent.a
        intent.data = Uri.parse(path)
        startActivity(intent, customTabsIntent.b)
    } catch (ane: ActivityNotFoundException) {
        ane.printStackTrace()
    }
}

fun View.setGradientBackground(startColor: Int?, endColor: Int?) {
    // If either colour is null, the existing background is left as is.
    if(startColor == null || endColor == null) return
    // With TOP_BOTTOM, startColor is at the top edge and endColor at the bottom.
    GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(startColor, endColor)
    ).also {
        background = it
    }
}

fun Context.showToast(message: String) {
    makeText(applicationContext, message, FontLoader.getColor(R.color.white, resources), FontLoader.getColor(R.color.black, resources)).show()
}

fun Context.showToastThen(text: String?, then: () -> Unit) {
    // A null text skips both the toast and then().
    text?:return
    makeText(applicationContext, text, FontLoader.getColor(R.color.white, resources), FontLoader.getColor(R.color.black, resources)).show()
    then()
}

fun Context.showErrorToast(text: String) {
    makeText(applicationContext, text, FontLoader.getColor(R.color.red_1, resources), FontLoader.getColor(R.color.white, resources)).show()
}

fun Context.showSuccessToast(message: String) {
    makeText(applicationContext, message, FontLoader.getColor(R.color.green_2_40, resources), FontLoader.getColor(R.color.white, resources)).show()
}
