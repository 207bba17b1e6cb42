/*
 * Renders a composable label: a row holding the text in functionReference followed by the Bale
 * icon, spaced 3 dp apart and centred vertically.
 */
package app.compose.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.jalvatec.R
import theme.TypographyDefaults

class BaleButtonLambda(
    val functionReference: String
) {
    /**
     * invoke ignores p1. The icon has a null content description, so accessibility services read
     * only the text.
     */
    @Composable
    operator fun invoke(p1 : Any?) {
        Row (
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            Text(functionReference, style = TypographyDefaults.textStyleAboutUs)
            Icon(painterResource(R.drawable.ic_bale), null)
        }
    }
}
