/*
 * Holds a three-second Duration, which ObserveSectionVisibility accepts as its wait.
 */
package co.cytadex.product.presentation.utils

import kotlin.time.Duration.Companion.seconds

object VisibilityConstants {
    val SECTION_VISIBLE_DURATION = 3.seconds
}
