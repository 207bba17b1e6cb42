package app.compose.ui

import androidx.compose.animation.core.p_2
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.u1_2
import dimens.DimensionsHelper
import f1.e0_2
import theme.ColorPalette
import theme.TypographyDefaults
import app.layout.rowcolumn.u0_2

/**
 * Draws a button whose content is an optional icon plus text, with an optional border. The button
 * is disabled whenever loading is true.
 */
fun IconButton(
    modifier: Modifier,
    onClick: () -> Unit,
    text: String,
    border: Color?,
    icon: Painter?,
    containerColor: Long,
    textColor: Long,
    textStyle: e0_2?,
    iconTint: Long,
    iconSize: Float,
    loading: Boolean,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    val m = composer.startRestartGroup(-1909191851)
    // Each parameter owns a 3-bit slot of changed, starting at bit 1, and the low bit forces a
    // rerun. A slot the caller already filled is kept; otherwise the composer fills it with 4 when
    // the value changed and 2 when it did not.
    var dirty = if ((changed and 6) == 0) {
        (if (m.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (m.changedInstance(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (m.changed(text)) 256 else 128)
    }

    val borderDefault = changed1 and 8
    var borderValue = border
    // A defaulted border is marked static (0xc00), so it never causes a rerun on its own.
    if (borderDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (m.changed(border)) 2048 else 1024)
    }
    var dirtyFull = dirty or 0x6000
    val iconDefault = changed1 and 0x20
    if (iconDefault != 0) {
        // A defaulted icon marks both its own slot and the unused slot below it static.
        dirtyFull = 0x36000 or dirty
    } else if ((changed and 0x30000) == 0) {
        dirtyFull = dirtyFull or (if (m.changedInstance(icon)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirtyFull = dirtyFull or (if (m.changed(containerColor)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirtyFull = dirtyFull or (if (m.changed(textColor)) 8388608 else 4194304)
    }

    val styleDefault = changed1 and 0x100
    var style = textStyle
    if (styleDefault != 0) {
        dirtyFull = dirtyFull or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirtyFull = dirtyFull or (if (m.changed(textStyle)) 67108864 else 33554432)
    }
    val tintDefault = changed1 and 0x200
    var tint = iconTint
    if (tintDefault != 0) {
        dirtyFull = dirtyFull or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirtyFull = dirtyFull or (if (m.changed(iconTint)) 536870912 else 268435456)
    }

    val loadingDefault = changed1 and 0x800
    val dirtyExtra = (if (loadingDefault != 0) 54 else (6 or (if (m.changed(loading)) 32 else 16))) or 0x180

    val painterValue: Painter?
    var size = iconSize
    var isLoading = loading
    // 0x12492492 is the pattern where every slot reads unchanged or static and the force bit is
    // clear, and only then is the body skipped. For example, a changed modifier gives slot value
    // 4, whose bit 1 is clear, so the masked value differs and the body runs.
    if (m.shouldExecute(dirtyFull and 1, (dirtyFull and 0x12492493) != 306783378 || (dirtyExtra and 0x93) != 146)) {
        if (borderDefault != 0) {
            borderValue = null
        }
        painterValue = if (iconDefault != 0) null else icon
        if (styleDefault != 0) {
            style = TypographyDefaults.defaultTypography
        }
        if (tintDefault != 0) {
            tint = ColorPalette.Black
        }

        // Sizes are scaled only once a window width is known
        val sizeDp = 20f
        val windowSize = DimensionsHelper.config
        // A window width of 0 means the size is unknown, so the raw 20 is used.
        size = if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(sizeDp) else sizeDp
        if (loadingDefault != 0) {
            isLoading = false
        }

        val click = u1_2.e(onClick, m, dirtyFull and 0x70)
        val enabled = !isLoading
        val colors = c_2.a(containerColor, 0L, 0L, 0L, m, 14)
        val cornerDp = 2f
        val shape = a0.g_2.a(if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(cornerDp) else cornerDp)
        val currentBorder = borderValue
        val stroke = if (currentBorder != null) {
            // The packed Color bits are reinterpreted as a Long without change.
            val color = currentBorder.value.toLong()
            val widthDp = 1f
            p_2.g(if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(widthDp) else widthDp, color)
        } else {
            null
        }

        var padding = 0f
        if (windowSize.smallestScreenWidthDp > 0) {
            padding = DimensionsHelper.scale(padding)
        }

        // Shifting left by 3 moves the modifier slot into the second position, which matches its
        // place in this call. A changed modifier, 4, becomes 32.
        ButtonKt.a(
            click,
            modifier,
            enabled,
            shape,
            colors,
            null,
            stroke,
            u0_2(padding, padding, padding, padding),
            null,
            o0.b_2.b(
                -1340821147,
                IconButtonContent(painterValue, isLoading, tint, text, textColor, style, size),
                m
            ),
            m,
            ((dirtyFull shl 3) and 0x70) or 0x30c00000,
            288
        )
    } else {
        m.skipToGroupEnd()
        painterValue = icon
    }

    // The rerun sets the force bit, so it is never skipped.
    m.endRestartGroup()?.updateScope { nextComposer, _ ->
        IconButton(
            modifier, onClick, text, borderValue, painterValue, containerColor, textColor, style, tint, size,
            isLoading, nextComposer, changed or 1, changed1
        )
    }
}
