/*
 * Builds the watched-videos action bar: ActionsBar places a delete label, a select-all button and
 * a quiet label in one Row on the surface colour, and each child forwards its own click callback.
 * The two side labels use the same padding rule and title style and differ only in string resource
 * and colour. The JvmName annotation sets the JVM class name for these top-level functions.
 */
@file:JvmName("WatchedVideosActions")

package app.watched.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper as DimensionScale
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults

/**
 * Delete action label, formatted with [labelText].
 */
@Composable
internal fun DeleteLabel(
    labelText: String,
    onClick: () -> Unit,
) {
    // labelText is the format argument of the delete string, so the caller's queries value appears
    // inside the localized label.
    val label = stringResource(R.string.watched_videos_delete_format, labelText)
    // Scaled through DimensionScale.scale only when config.factor is positive; otherwise it stays
    // 8 dp. Because padding comes before clickable, the padding sits outside the click area.
    val padding = 8f
    Text(
        modifier = Modifier
            .padding(horizontal = (if (DimensionScale.config.factor > 0) DimensionScale.scale(padding) else padding).dp)
            .clickable(onClick = onClick),
        text = label,
        style = TypographyDefaults.titleStyle,
        color = ColorPalette.accentText,
    )
}

/**
 * Quiet action label.
 */
@Composable
internal fun QuietLabel(
    onClick: () -> Unit,
) {
    // Unlike the delete label, this string takes no format argument, and it uses the secondary
    // colour instead of the accent colour.
    val label = stringResource(R.string.watched_videos_quiet)
    val padding = 8f
    Text(
        modifier = Modifier
            .padding(horizontal = (if (DimensionScale.config.factor > 0) DimensionScale.scale(padding) else padding).dp)
            .clickable(onClick = onClick),
        text = label,
        style = TypographyDefaults.titleStyle,
        color = ColorPalette.secondaryText,
    )
}

/** "Select all" text button. */
@Composable
internal fun SelectAllButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Adds no padding of its own and extends the caller's modifier, which ActionsBar uses to pass
    // a weight.
    Text(
        modifier = modifier.clickable(onClick = onClick),
        text = stringResource(R.string.watched_videos_select_all),
        style = TypographyDefaults.titleStyle,
        color = ColorPalette.secondaryText,
    )
}

/**
 * Of the parameters, only queries reaches DeleteLabel; the other two children receive only their
 * callbacks.
 */
@Composable
internal fun ActionsBar(
    modifier: Modifier,
    queries: String,
    onClickDelete: () -> Unit,
    onClickSelectAll: () -> Unit,
    onClickQuiet: () -> Unit,
) {
    Row(
        modifier = modifier.background(ColorPalette.surface, RectangleShape),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DeleteLabel(
            labelText = queries,
            onClick = onClickDelete,
        )

        // weight(1f) gives the select-all text all the width the two labels leave over, so the
        // delete label sits at the start and the quiet label at the end.
        SelectAllButton(
            modifier = Modifier.weight(1f),
            onClick = onClickSelectAll,
        )

        QuietLabel(
            onClick = onClickQuiet,
        )
    }
}
