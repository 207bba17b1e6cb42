/*
 * Holds one process-wide f_2 instance, created when the object is first accessed.
 */
package co.cytadex.shorts.presentation.banner

import androidx.compose.ui.graphics.vector.f_2

object BannerVectorHolder {
    val vectorCache: f_2 = f_2(1).also { it.b = null }
}
