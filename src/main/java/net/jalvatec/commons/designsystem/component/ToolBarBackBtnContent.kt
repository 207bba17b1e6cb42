/*
 * Fills a caller's Row with the title followed by an arrow icon. As a RowScope extension it can
 * only be called inside a Row. Its spacing uses plain dp rather than the scaled sizes of the
 * sibling components.
 */
package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.R
import net.jalvatec.commons.designsystem.theme.TextStyles

@Composable
internal fun RowScope.ToolBarBackBtnContent(title: String) {
    Text(
        modifier = Modifier
            .padding(end = 13.dp).wrapContentSize(),
        text = title,
        style = TextStyles.label1,
    )
    // Only the icon carries a content description, read from the navigate_back string. Its white
    // tint is fixed and does not follow the theme.
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right),
        contentDescription = stringResource(id = R.string.navigate_back),
        tint = Color.White
    )
}
