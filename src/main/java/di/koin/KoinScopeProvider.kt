/*
 * Resolves the Koin Scope provided to the current composition through a LazyValue, creating it on
 * first use and caching it in that holder.
 */
package di.koin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import org.koin.core.scope.Scope
private val scopeLocal = staticCompositionLocalOf<LazyValue<Scope>> {
    error("Composition isn't provided")
}

// The composition local is consumed through the composer directly, as composable calls may not sit inside try/catch.
@OptIn(InternalComposeApi::class)
@Composable
fun rememberKoinScope(): Scope {
    val composer = currentComposer
    return try {
        return with(composer.consume(scopeLocal)) {
            // The initializer runs only while the holder is empty, so later compositions reuse the
            // cached Scope.
            if (value == null) value = initializer?.invoke()
            value
                ?: error("Can't retrieve value for ")
        }
    } catch (e: Exception) {
        // On failure the initializer runs again unconditionally, replacing any cached value.
        val scope: Scope? = with(composer.consume(scopeLocal)) {
            value = initializer?.invoke()
            value
        }
        scope ?: throw IllegalStateException("Can't get Koin scope due to error: $e")
    }
}
