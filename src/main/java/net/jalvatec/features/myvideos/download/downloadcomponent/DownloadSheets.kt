/*
 * Draws the download bottom-sheet content: a full-width delete button, a divider and a tappable
 * text below it. Both taps are only passed on to the caller's callbacks, so deleting items or
 * closing the sheet is up to the caller, and the composable keeps no state of its own.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.component.button.CustomButton as FilledButton
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults

@Composable
fun DownloadSheets(
    modifier: Modifier = Modifier,
    onClickDeleteBottomSheet: () -> Unit,
    onClickQuitBottomSheet: () -> Unit,
    count: Int
) {

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // count is the format argument of the delete label, so the caller decides what number the
        // text reports; zero is formatted as given.
        FilledButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(horizontal = 16.dp),
            onClick = onClickDeleteBottomSheet,
            text = stringResource(id = R.string.bottom_sheet_delete_format, count),
            backgroundColor = ColorPalette.Mauve,
            textColor = ColorPalette.Silver
        )
        Divider(
            modifier = Modifier.padding(vertical = 16.dp),
            color = ColorPalette.Navy
        )
        // Padding comes before clickable, so only the text itself reacts to taps and the 16dp gap
        // below it does not.
        Text(
            text = stringResource(id = R.string.watched_videos_quiet),
            style = TypographyDefaults.footNoteStyle,
            color = ColorPalette.Silver,
            modifier = Modifier
                .padding(bottom = 16.dp)
                .clickable(onClick = onClickQuitBottomSheet)
        )
    }
}
