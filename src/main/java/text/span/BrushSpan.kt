package text.span

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.ShaderBrush

/**
 * An android [CharacterStyle] that applies [alpha] and a shader derived from [brush] to the text paint.
 */
internal class BrushSpan(val brush: ShaderBrush, val alpha: Float) :
    CharacterStyle(),
    UpdateAppearance {

    val size = mutableStateOf(Size.Unspecified)

    /**
     * derivedStateOf caches the shader and recomputes it only when the state it reads changes.
     */
    val shader = derivedStateOf {
        // No shader while the size is unspecified or empty (the merged s1_2's case 14).
        if (!size.value.isUnspecified && !size.value.isEmpty()) brush.createShader(size.value) else null
    }

    override fun updateDrawState(paint: TextPaint) {
        // Alpha is clamped to [0, 1] and scaled to 0..255; NaN leaves the paint's alpha (q_2.v).
        if (!alpha.isNaN()) paint.alpha = Math.round(alpha.coerceIn(0f, 1f) * 255)
        // A null value removes any shader already set on the paint.
        paint.shader = shader.value as Shader?
    }
}
