package text.span

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.foundation.text.s1_2
import androidx.compose.material.ripple.q_2
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.c1_2

/**
 * An android [CharacterStyle] that applies [alpha] and a shader derived from [brush] to the text paint.
 */
internal class BrushSpan(val brush: c1_2, val alpha: Float) :
    CharacterStyle(),
    UpdateAppearance {

    val size = mutableStateOf(Size.Unspecified)

    /**
     * derivedStateOf caches the shader and recomputes it only when the state it reads changes.
     */
    val shader = derivedStateOf(s1_2(this, 14))

    override fun updateDrawState(paint: TextPaint) {
        q_2.v(paint, alpha)
        // A null value removes any shader already set on the paint.
        paint.shader = shader.value as Shader?
    }
}
