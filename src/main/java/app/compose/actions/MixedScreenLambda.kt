/*
 * Dispatches on klass to one of four composable behaviours, each of which reinterprets
 * functionReference. With 0 it draws the String beside an icon, with padding and icon size scaled
 * through DimensionsHelper. With 1 it runs functionReference as a composable lambda, and with 2 it
 * passes the Throwable given in p1 to it. Any other value hands it to FavoriteVideosScreen as a
 * no-argument function. Only branch 2 reads p1, and every branch fails at its cast if
 * functionReference holds another type.
 */
package app.compose.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper
import net.jalvatec.R
import net.jalvatec.features.favoritevideos.FavoriteVideosScreen
import theme.TypographyDefaults

class MixedScreenLambda(
    val functionReference: Any,
    val klass: Int
) {
    // klass selects which of the merged lambda bodies this instance runs
    @Composable
    operator fun invoke(p1 : Any?) {
        when (this.klass) {
            0 -> {
                val title = this.functionReference as String
                // Sizes are scaled only when scale.smallestScreenWidthDp > 0; otherwise the raw values stay, 2 dp
                // padding and a 20 dp icon.
                val scale = DimensionsHelper.config
                Row(
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        title,
                        Modifier.padding(
                            end = if (scale.smallestScreenWidthDp > 0) DimensionsHelper.scale(
                                2.dp
                            ) else 2.dp
                        ),
                        style = TypographyDefaults.textStyleAboutUs
                    )

                    Icon(
                        painterResource(R.drawable.ic_goftino),
                        null,
                        Modifier.size(if (scale.smallestScreenWidthDp > 0) DimensionsHelper.scale(
                            20.dp
                        ) else 20.dp)
                    )
                }
            }

            1 -> {
                // Calling the lambda here emits its content into the current composition at this
                // position.
                val lambda = this.functionReference as @Composable () -> Unit
                lambda()
            }

            2 -> {
                val function1 = this.functionReference as androidx.compose.foundation.text.contextmenu.internal.a_2
                // A null p1, or one that is not a Throwable, fails this cast before the function
                // is called.
                val throwable = p1 as Throwable
                function1.invoke(throwable)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val zeroArgFunction = this.functionReference as () -> Unit
                // The function is passed to FavoriteVideosScreen unchanged, and this branch
                // ignores p1.
                FavoriteVideosScreen(zeroArgFunction)
            }
        }
    }
}
