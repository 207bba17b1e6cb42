@file:JvmName("LoadingSpinner")

package loading

import androidx.compose.animation.core.i_2
import androidx.compose.animation.core.m0_2
import androidx.compose.animation.core.z_2
import androidx.compose.foundation.b1_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.text.contextmenu.internal.o_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.e0_2
import app.brush.ProductThemeHolder
import app.design.tokens.DesignTokens
import s0.d_2

/**
 * Spinner sized by the theme's loader size and colored by the given color, or by the theme's
 * primary main color when none is given.
 */
fun Content(modifier: Modifier?, color: e0_2?, composer: Composer, changed: Int, defaults: Int) {
    val restartComposer = composer.h(-810706169)
    // Bit flags record which arguments changed and which were left at their defaults
    val modifierDefaulted = defaults and 1
    var dirty: Int
    var currentModifier: Modifier?
    if (modifierDefaulted != 0) {
        // A defaulted modifier sets both of its change bits, so it is treated as settled without
        // comparing it.
        dirty = changed or 6
        currentModifier = modifier
    } else {
        currentModifier = modifier
        dirty = (if (restartComposer.J(modifier)) 4 else 2) or changed
    }
    val colorDefaulted = defaults and 2
    var currentColor: e0_2?
    if (colorDefaulted != 0) {
        dirty = dirty or 0x30
        currentColor = color
    } else {
        currentColor = color
        dirty = dirty or (if (restartComposer.J(color)) 32 else 16)
    }
    // The body is skipped only when the composer allows it and the flags do not show a changed
    // argument.
    if (restartComposer.o(dirty and 1, (dirty and 0x13) != 18)) {
        if (modifierDefaulted != 0) {
            // Defaults are resolved only when the body runs; the restart lambda gets the original
            // arguments.
            currentModifier = Modifier
        }
        if (colorDefaulted != 0) {
            currentColor = null
        }
        val theme = restartComposer.L(ProductThemeHolder.themeLocal) as DesignTokens
        // A null color falls back to the theme's primary main color.
        val spinnerColor = if (currentColor != null) currentColor.a else theme.colors.primary.main
        val transition = m0_2.c("LOADING", restartComposer, 0)
        val rotationSpec = i_2.d(800, 2, z_2.d)
        val rotation = m0_2.a(
            transition, 0.0f, 360.0f, i_2.a(rotationSpec, 4), "LOADING_ROTATION", restartComposer, 29112,
            0
        )
        val sizedModifier = s_2.i(currentModifier, theme.dimensions.loaderSize)
        // Uses the non-short-circuit or so every comparison runs on every recomposition.
        val invalid = restartComposer.J(theme) or restartComposer.e(spinnerColor) or restartComposer.J(rotation)
        var onDraw = restartComposer.v()
        // The draw callback is rebuilt only when theme, color or rotation changed, or when nothing
        // was remembered yet.
        if (invalid || onDraw === Composer.Empty) {
            onDraw = LoadingSpinnerDraw(theme, spinnerColor, rotation)
            restartComposer.p(onDraw)
        }
        @Suppress("UNCHECKED_CAST")
        val drawBlock = onDraw as (d_2) -> Unit
        b1_2.b(sizedModifier, drawBlock, restartComposer, 0)
    } else {
        restartComposer.B()
    }
    val scope = restartComposer.W()
    if (scope != null) {
        // Stores the arguments and flags so this function can be rerun the same way when its scope
        // restarts.
        scope.d = o_2(currentModifier, currentColor, changed, defaults)
    }
}
