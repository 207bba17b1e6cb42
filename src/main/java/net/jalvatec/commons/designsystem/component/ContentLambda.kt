package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults
import app.watched.ui.BackButtonBar

/** Row content: a leading arrow icon followed by the given title. */
fun arrowTitleRowContent(title: String): @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_left_gray),
        contentDescription = null,
        modifier = Modifier.size(20.scaledDp()),
        tint = ColorPalette.Rose,
    )
    Text(
        text = title,
        color = ColorPalette.White,
        style = TypographyDefaults.tagStyle,
    )
}

/** List item showing the watched-videos bar with a back action. */
fun watchedVideosHeaderItem(onBackClick: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    BackButtonBar(
        Modifier.background(color = ColorPalette.Black),
        stringResource(id = R.string.watched_videos),
        onClickBack = onBackClick,
    )
}
