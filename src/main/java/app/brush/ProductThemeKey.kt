/*
 * Identifies one theme variant by product, tone and mode. As a data class, equal triples compare
 * equal, so they can serve as a remember key.
 */
package app.brush

import io.siahrokh.designsystem.Mode
import io.siahrokh.designsystem.Product
import io.siahrokh.designsystem.Tone

data class ProductThemeKey(
    val product: Product,
    val tone: Tone,
    val mode: Mode,
) {

    override fun toString(): String {
        return "ProductTheme(product=$product, tone=$tone, mode=$mode)"
    }
}
