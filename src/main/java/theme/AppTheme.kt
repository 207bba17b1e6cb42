/*
 * Supplies one ThemeType's colors and typography, plus the type itself, to every composable inside
 * ProvideAppTheme's content through three static composition locals. Reads made outside any
 * provider get the MARS values.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import net.jalvatec.commons.designsystem.theme.ThemeType

object AppTheme {

    /**
     * Static locals skip read tracking, so providing a different type recomposes the whole
     * content, not only the readers.
     */
    val LocalColors = staticCompositionLocalOf { ThemeType.MARS.colors }
    val LocalDimens = staticCompositionLocalOf { ThemeType.MARS.typography }
    val LocalStyle = staticCompositionLocalOf { ThemeType.MARS }

    @Composable
    fun ProvideAppTheme(
        type: ThemeType,
        darkTheme: Boolean = (LocalConfiguration.current.uiMode and
            android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES,
        content: @Composable () -> Unit
    ) {
        CompositionLocalProvider(
            LocalColors provides type.colors,
            LocalDimens provides type.typography,
            LocalStyle provides type
        ) {
            content()
        }
    }
}
