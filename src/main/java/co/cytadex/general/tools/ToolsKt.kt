/*
 * Top-level helpers for keyboard and focus, text selection, password fields, count and duration
 * formatting, color blending and URL building. The URL builders read ServiceLocator.config on
 * every call, so Koin must be running before they are used. Extension and plain-function pairs
 * share a JVM signature, hence the JvmName renames, and ToolsKt re-exposes some helpers as static
 * methods that delegate here.
 */
package co.cytadex.general.tools

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.DrawableRes

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.Locale

import kotlin.math.roundToInt

import net.jalvatec.R

// Returns true only when back is pressed a second time within one second.
fun checkExitDoubleBack(
    backPressCount: () -> Int,
    setCountValue: (Int) -> Unit,
    coroutineScope: CoroutineScope,
    specialAnalytics: (() -> Any?)?,
): Boolean {
    // The counter lives with the caller; a first press sets it to 1 and schedules a reset to 0
    // after 1000 ms, so presses at 0 and 600 ms give false then true, while a press at 1200 ms
    // starts over.
    val count = backPressCount()
    if (count < 1) {
        specialAnalytics?.invoke()
        setCountValue(count + 1)
        coroutineScope.launch {
            delay(1000)
            setCountValue(0)
        }
        return false
    } else {
        setCountValue(0)
        return true
    }
}

/**
 * The extension and the plain function would both compile to a static hideKeyboard(View), so the
 * extension gets another JVM name.
 */
@JvmName("hideKeyboardOnView")
fun View.hideKeyboard() = hideKeyboard(this)

fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Int.formatCount(
    term: String
): String {
    // Integer division truncates: 1500 shows as 1 with the thousand word, 999999 as 999; negative
    // values take the first branch.
    return if (this < 1000) {
        "$this $term"
    } else if (this < 1000000) {
        "${this / 1000} هزار $term"
    } else if (this < 1000000000) {
        "${this / 1000000} میلیون $term"
    } else {
        "${this / 1000000000} میلیارد $term"
    }
}

fun TextView.disableTextSelection() {
    isLongClickable = false;
    setTextIsSelectable(false);
    // Returning false from onCreateActionMode keeps the selection action mode from starting.
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onActionItemClicked(
            mode: ActionMode?,
            item: MenuItem?
        ): Boolean {
            return false
        }

        override fun onCreateActionMode(
            mode: ActionMode?,
            menu: Menu?
        ): Boolean {
            return false
        }

        override fun onDestroyActionMode(
            mode: ActionMode?
        ) {
        }

        override fun onPrepareActionMode(
            mode: ActionMode?,
            menu: Menu?
        ): Boolean {
            return false
        }

    }
}

fun Number.toDensityPixels(): Double {
    // Uses the system display density rather than the app's Resources; 10 at density 2.75 gives
    // 27.5, unrounded.
    val metrics = Resources.getSystem().displayMetrics
    val dp = this.toDouble() * metrics.density
    return dp
}

fun Int.getArgbComponents(): List<Int> {
    val alpha = Color.alpha(this)
    val red = Color.red(this)
    val green = Color.green(this)
    val blue = Color.blue(this)
    // blendColors reads this list by index, so the alpha, red, green, blue order must stay.
    return listOf(alpha, red, green, blue)
}

fun buildAssetUrl(path: String): String {
    val baseUrl = ServiceLocator.config.baseUrl
    // Joined with one slash and not trimmed, so a path starting with a slash yields a double
    // slash.
    return "$baseUrl/$path"
}

fun Int.getDimensionInDp(resources: Resources): Float {
    val densityValue = resources.displayMetrics.density
    // getDimension returns pixels, so a 16dp dimension reads 48 at density 3 and comes back as 16.
    val dp = resources.getDimension(this) / densityValue
    return dp
}

@JvmName("getDimensionInDpOf")
fun getDimensionInDp(id: Int, resources: Resources): Float = id.getDimensionInDp(resources)

fun Int.formatDuration(): String {
    // The receiver is seconds: 3725 gives 01:02:05 and 125 gives 02:05; hours are not capped and
    // digits follow the default locale.
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val seconds = this % 60
    if (hours > 0) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }
}

fun Context.isKidsSpace(spaceMenuPersianName: String): Boolean =
    spaceMenuPersianName.contains(getString(R.string.kids))

// Interpolates from the first color (fraction 0) to the second color (fraction 1).
fun blendColors(
    from: Pair<String, String>,
    index: Int,
    total: Int
): Int {
    // total must be non-zero, since 0/0 is NaN and roundToInt throws on it; index 1 of total 4
    // gives 0.25, so a channel going from 0 to 200 becomes 50. Unparseable color strings make
    // parseColor throw.
    val fraction = index.toFloat() / total.toFloat()
    val color1 = Color.parseColor(from.first).getArgbComponents()
    val color2 = Color.parseColor(from.second).getArgbComponents()
    val startA = color2[0] * fraction + color1[0] * (1 - fraction)
    val startR = color2[1] * fraction + color1[1] * (1 - fraction)
    val startG = color2[2] * fraction + color1[2] * (1 - fraction)
    val startB = color2[3] * fraction + color1[3] * (1 - fraction)
    return Color.argb(startA.roundToInt(), startR.roundToInt(), startG.roundToInt(), startB.roundToInt())
}

fun Context.openInBrowser(url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    // NEW_TASK lets this start from a non-Activity Context; any failure to start is caught and
    // only printed.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent.setDataAndType(Uri.parse(url), "text/html")
    intent.addCategory(Intent.CATEGORY_BROWSABLE)
    try {
        startActivity(intent)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

@JvmName("requestFocusWithKeyboardOnView")
fun View.requestFocusWithKeyboard() = requestFocusWithKeyboard(this)

fun requestFocusWithKeyboard(view: View) {
    view.requestFocus()
    // Focus is requested at once, and the keyboard is asked for 250 ms later on the view's message
    // queue.
    view.postDelayed({
        val imm = view.context.getSystemService(InputMethodManager::class.java)
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }, 250)
}

fun String?.buildHttpsUrl(): String {
    var cleanPath = this
    if (cleanPath?.startsWith("/") == true) {
        cleanPath = cleanPath.substring(1)
    }
    val baseUrl = ServiceLocator.config.gatewayHost.replace("https://", "")
    return "https://$baseUrl/$cleanPath"
}

fun buildDefaultImagePath(
    contentType: String, posterId: String
): String =
    "${ServiceLocator.config.staticUrl}/$contentType/$posterId/default"

fun EditText.setupPasswordField(
    @DrawableRes startDrawable: Int,
    isVisible: Boolean,
    @DrawableRes runningDrawable: Int
) {
    // Order is left, top, right, bottom: runningDrawable goes on the left, startDrawable on the
    // right.
    setCompoundDrawablesWithIntrinsicBounds(runningDrawable, 0, startDrawable, 0)
    if (isVisible)
        transformationMethod = HideReturnsTransformationMethod.getInstance()
    else
        transformationMethod = PasswordTransformationMethod.getInstance()

    // Puts the cursor back at the end after the transformation change.
    setSelection(length())
}

fun formatCountWithDefault(viewCount: Int, term: String?): String {
    // Same thresholds as formatCount; a null term falls back to a default word.
    return if (viewCount < 1000) {
        "$viewCount ${term ?: "بازدید"}"
    } else if (viewCount < 1000000) {
        "${viewCount / 1000} هزار ${term ?: "بازدید"}"
    } else if (viewCount < 1000000000) {
        "${viewCount / 1000000} میلیون ${term ?: "بازدید"}"
    } else {
        "${viewCount / 1000000000} میلیارد ${term ?: "بازدید"}"
    }
}

fun String.buildProgramUrl(): String {
    return "${ServiceLocator.config.baseUrl}/program/$this"
}

/** The helpers above as the callers call them: `ToolsKt.hideKeyboard(view)`, from Kotlin and Java. */
object ToolsKt {
    /**
     * Fully qualified calls are needed because an unqualified name inside this object would
     * resolve to its own member and recurse.
     */
    @JvmStatic fun checkExitDoubleBack(backPressCount: () -> Int, setCountValue: (Int) -> Unit, coroutineScope: CoroutineScope, specialAnalytics: (() -> Any?)?) =
        co.cytadex.general.tools.checkExitDoubleBack(backPressCount, setCountValue, coroutineScope, specialAnalytics)
    @JvmStatic fun hideKeyboard(view: View) = co.cytadex.general.tools.hideKeyboard(view)
    @JvmStatic fun buildAssetUrl(path: String) = co.cytadex.general.tools.buildAssetUrl(path)
    @JvmStatic fun buildProgramUrl(id: String) = id.buildProgramUrl()
    @JvmStatic fun toDensityPixels(value: Number) = value.toDensityPixels()
}
