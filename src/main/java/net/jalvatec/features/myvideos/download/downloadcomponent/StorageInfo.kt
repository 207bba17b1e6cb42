/*
 * Shows a storage summary from StorageState: three labelled rows for free space, space taken by
 * downloaded videos and space taken by other programs, followed by a full-width button that hands
 * its tap to onClickShowPhoneStorage. Each row is drawn by StorageRow, which puts the size text,
 * the label and a small colored dot on one line. The sizes are shown exactly as the strings
 * StorageState holds, with no computing or unit conversion here. The downloaded-videos row and the
 * other-programs row share the same dot color, and only free space uses a different one.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.storage2.StorageState
import net.jalvatec.commons.designsystem.component.button.CustomButton as FilledButton
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults

@Composable
fun StorageInfo(
    downloadStorage: StorageState,
    modifier: Modifier = Modifier,
    onClickShowPhoneStorage: () -> Unit

) {

    Column(modifier = modifier) {

        StorageRow(
            color = ColorPalette.Blue,
            title = stringResource(R.string.free_space),
            value = downloadStorage.freeSpace,
            modifier = Modifier.padding(bottom = 4.dp)
        )
        StorageRow(
            color = ColorPalette.Mauve,
            title = stringResource(R.string.tw_downloaded_video),
            value = downloadStorage.jalvatecOccupiedDownloadSizeEnglish,
            modifier = Modifier.padding(bottom = 4.dp)
        )

        // The last row keeps 12dp below it instead of 4dp, which sets the list apart from the
        // button.
        StorageRow(
            color = ColorPalette.Mauve,
            title = stringResource(R.string.other_program),
            value = downloadStorage.occupiedSpace,
            modifier = Modifier.padding(bottom = 12.dp)
        )

        FilledButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .padding(horizontal = 12.dp),
            onClick = {
                onClickShowPhoneStorage()
            },
            text = stringResource(R.string.manage_storage_program),
            backgroundColor = ColorPalette.Lavender,
            textColor = ColorPalette.Charcoal
        )

    }

}

/**
 * Lays out one summary line. The caller's modifier is applied first, so its padding sits outside
 * the fixed 24dp height and outside the row's own 12dp side insets.
 */
@Composable
@JvmName("StorageRow")
fun StorageRow(color: Color, title: String, value: String, modifier: Modifier) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(24.dp)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Sizes are shown left-to-right regardless of the layout direction
        Text(
            text = value,
            modifier = Modifier
                .weight(0.2f)
                .padding(
                    horizontal = 8.dp,
                ),
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = TypographyDefaults.bodyStyle.copy(textDirection = TextDirection.Ltr),
            color = ColorPalette.White
        )

        // Only the value and the title carry weights, 0.2 and 0.6. The width left after the 8dp
        // dot is therefore split one to three between them: for example, with 248dp left, the
        // value gets 62dp and the title gets 186dp.
        Text(
            text = title,
            modifier = Modifier
                .wrapContentWidth()
                .weight(0.6f)
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            maxLines = 1,
            style = TypographyDefaults.footNoteStyle,
            color = ColorPalette.Silver
        )

        // The dot comes last in the Row, so it sits at the end edge, which follows the layout
        // direction.
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(color)
        )
    }
}
