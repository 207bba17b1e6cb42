/*
 * Supplies design tokens to Compose content through two static composition locals, one holding the
 * tokens built by buildDesignTokens and one holding the ProductThemeKey they were built from.
 * ProvideProductTheme builds the key from mode, product and tone, remembers the tokens for that
 * key, and provides both to its content together with right-to-left layout direction.
 * currentProductTheme reads the tokens back. Content outside any provider falls back to Tw, Dark
 * and Daylight in both locals. ProductThemeHolder only re-exposes these members under further
 * names.
 */
package app.brush

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.design.tokens.DesignTokens
import app.design.tokens.buildDesignTokens
import io.siahrokh.designsystem.Mode
import io.siahrokh.designsystem.Product
import io.siahrokh.designsystem.Tone

/**
 * Because this local is static, providing a new value recomposes everything under the provider,
 * not only its readers; the default tokens are built only when the local is read with no provider
 * above.
 */
val LocalProductTheme =
    staticCompositionLocalOf { buildDesignTokens(ProductThemeKey(Product.Tw, Tone.Dark, Mode.Daylight)) }

public val LocalProductThemeKey: ProvidableCompositionLocal<ProductThemeKey> =
    staticCompositionLocalOf { ProductThemeKey(Product.Tw, Tone.Dark, Mode.Daylight) }

@Composable
public fun ProvideProductTheme(
    mode: Mode,
    product: Product = Product.Tw,
    tone: Tone = Tone.Dark,
    content: @Composable () -> Unit,
) {
    // The key is rebuilt whenever mode, product or tone changes.
    val key = remember(product, tone, mode) { ProductThemeKey(product, tone, mode) }
    // The key is a data class, so equal product, tone and mode values reuse the same tokens, and
    // buildDesignTokens runs again only when one of them changes.
    val tokens = remember(key) { buildDesignTokens(key) }
    // Right-to-left direction overrides any direction set further out, for all content.
    CompositionLocalProvider(
        LocalProductTheme provides tokens,
        LocalProductThemeKey provides key,
        LocalLayoutDirection provides LayoutDirection.Rtl,
    ) {
        content()
    }
}

@Composable
@ReadOnlyComposable
public fun currentProductTheme(): DesignTokens = LocalProductTheme.current

/**
 * The product theme's locals and provider under the names the screens reach them by.
 */
object ProductThemeHolder {
    val LocalProductTheme get() = app.brush.LocalProductTheme
    val themeLocal get() = app.brush.LocalProductTheme
    val LocalDesignTokens get() = LocalProductTheme
    val localTokens get() = LocalProductTheme
    /**
     * Both this getter and currentProductTheme return the key local, not the tokens. The top-level
     * function with the same name returns the tokens instead.
     */
    val modeLocal get() = LocalProductThemeKey
    val currentProductTheme get() = LocalProductThemeKey

    @JvmStatic
    @Composable
    fun ProvideProductTheme(mode: Mode, product: Product = Product.Tw, tone: Tone = Tone.Dark, content: @Composable () -> Unit) =
        app.brush.ProvideProductTheme(mode, product, tone, content)

    /**
     * This forwards to the same provider, but none of its parameters have defaults.
     */
    @JvmStatic
    @Composable
    fun Theme(mode: Mode, product: Product, tone: Tone, content: @Composable () -> Unit) =
        app.brush.ProvideProductTheme(mode, product, tone, content)
}
