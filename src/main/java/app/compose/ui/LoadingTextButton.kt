package app.compose.ui

import androidx.compose.material3.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.t_2
import androidx.compose.ui.Modifier
import dimens.DimensionsHelper
import f1.e0_2
import app.layout.rowcolumn.u0_2

fun LoadingTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    loading: Boolean,
    enabled: Boolean,
    textStyle: e0_2?,
    textColor: Long,
    composer: Composer,
    changed: Int,
) {
    val m = composer.startRestartGroup(-2034311726)
    val dirtyText = if ((changed and 6) == 0) {
        (if (m.changed(text)) 4 else 2) or changed
    } else {
        changed
    }
    // The modifier slot is always marked static (0x180).
    var dirty = (if ((changed and 0x30) == 0) {
        dirtyText or (if (m.changedInstance(onClick)) 32 else 16)
    } else {
        dirtyText
    }) or 0x180
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (m.changed(loading)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (m.changed(enabled)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (m.changed(textStyle)) 131072 else 65536)
    }
    val dirtyAll = if ((changed and 0x180000) == 0) {
        dirty or (if (m.changed(textColor)) 1048576 else 524288)
    } else {
        dirty
    }

    val buttonModifier: Modifier
    // 0x92492 means every slot through textColor reads unchanged or static and the force bit is
    // clear, and only then is the body skipped.
    if (m.shouldExecute(dirtyAll and 1, (dirtyAll and 0x92493) != 599186)) {
        m.startDefaults()
        // On a forced rerun where defaults were already resolved, the previous modifier is kept.
        // Otherwise it resolves to the empty Modifier.
        if ((changed and 1) != 0 && !m.defaultsInvoked) {
            m.skipToGroupEnd()
            buttonModifier = modifier
        } else {
            buttonModifier = Modifier
        }
        m.endDefaults()

        // Holds the measured size of the text, used to size the progress indicator
        var remembered = m.rememberedValue()
        if (remembered == Composer.Empty) {
            // Starting at 0 keeps the indicator hidden until the text has been laid out once.
            remembered = t_2.f(r1.m_2(0L))
            m.updateRememberedValue(remembered)
        }
        val sizeState = remembered as MutableState<*>

        // Loading disables the button regardless of enabled.
        val buttonEnabled = enabled && !loading
        var padding = 0f
        if (DimensionsHelper.config.smallestScreenWidthDp > 0) {
            padding = DimensionsHelper.scale(padding)
        }
        val contentPadding = u0_2(padding, padding, padding, padding)
        val content = o0.b_2.b(14699983, TextButtonContent(loading, text, textColor, textStyle, sizeState), m)
        val shifted = dirtyAll shr 3

        ButtonKt.b(
            onClick,
            buttonModifier,
            buttonEnabled,
            null,
            null,
            null,
            null,
            contentPadding,
            null,
            content,
            m,
            (shifted and 0x70) or ((shifted and 0xe) or 0x30c00000),
            376
        )
    } else {
        m.skipToGroupEnd()
        buttonModifier = modifier
    }

    m.endRestartGroup()?.updateScope { nextComposer, _ ->
        LoadingTextButton(
            text, onClick, buttonModifier, loading, enabled, textStyle, textColor, nextComposer, changed or 1
        )
    }
}
