package co.cytadex.profile.presentation.fragments.report

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.jalvatec.R
import net.jalvatec.commons.designsystem.theme.ThemeColors
import net.jalvatec.commons.designsystem.theme.ThemeTextStyles

/**
 * A custom button composable for the toolbar's back button.
 *
 * @param modifier Modifier to apply to the button.
 * @param onClick Lambda function to be invoked when the button is clicked.
 * @param title The text to display on the button.
 */
@Composable
internal fun ToolBarBackBtnButton(
    modifier: Modifier,
    onClick: () -> Unit,
    title: String
) {
    // Null elevation drops the button's shadow, and the transparent background leaves only the
    // title and arrow visible; the height stays fixed at 55dp whatever the modifier passed in.
    Button(
        onClick = onClick,
        modifier = modifier.height(55.dp),
        elevation = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ThemeColors.colorTransparent,
        ),
    )
    {
        // Button lays out its content as a row, so the title comes before the icon, and the 13dp
        // end padding is the gap between them.
        Text(
            modifier = Modifier.padding(end = 13.dp).wrapContentSize(),
            text = title,
            style = ThemeTextStyles.toolbarTitleStyle
        )

        Icon(
            painter = painterResource(R.drawable.ic_arrow_right_white),
            contentDescription = stringResource(R.string.back),
            tint = Color.White
        )
    }
}
