/*
 * Holds two cubic-Bézier easings; the second's diagonal control points give linear timing.
 */
package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.animation.core.CubicBezierEasing

object EditorialEasings {
val standardEasing = CubicBezierEasing(0.2f, 0f, 0f, 1f)
val linearEasing = CubicBezierEasing(0f, 0f, 1f, 1f)
}
