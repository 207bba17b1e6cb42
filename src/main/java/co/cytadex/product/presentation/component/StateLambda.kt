/*
 * Shares one MutableState between two roles picked by kind: kind 0 reads the state as a graphics
 * layer's alpha, and any other kind stores a text layout's size in it.
 */
package co.cytadex.product.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.text.TextLayoutResult

class StateLambda : (Any?) -> Unit {
    private val state: MutableState<Any?>
    private val kind: Int

    constructor(kind: Int, state: MutableState<Any?>)
    {
        this.kind = kind;
        this.state = state;
    }

    override fun invoke(data: Any?) {
        when (this.kind) {
            0 -> {
                val ph = data as GraphicsLayerScope
                // A state of 0.5 gives an alpha of 0.5f, and a non-Number value makes the cast
                // throw.
                ph.alpha = (state.value as Number).toFloat()
                Unit
            }

            else -> {
                val layoutResult = data as TextLayoutResult
                state.value = layoutResult.size
                Unit
            }
        }
    }
}
