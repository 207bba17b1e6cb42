package co.cytadex.product.uihelper

import android.graphics.Color
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs

internal suspend fun calculateViewColor(
    listener: ProductAppbarUiHelper,
    offset: Int,
    total: Int
) {
    // Alpha grows with the share of the app bar that has been scrolled away
    val precentage = (abs(offset).toFloat() * 100f / total.toFloat()) / 100f
    // This reduces to 255 × share. For example, offset -60 and total 120 give 0.5, so alpha is
    // 127.
    val secondaryRGBA = Color.argb((255f - (255f - 255f * precentage)).toInt(), 44, 44, 44)
    // The colour is delivered on the main thread whatever dispatcher the caller uses.
    withContext(Dispatchers.Main) {
        listener.appBarCallback?.setColor(secondaryRGBA)
    }
}
