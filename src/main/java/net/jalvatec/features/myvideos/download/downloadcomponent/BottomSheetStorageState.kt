/*
 * Builds a bottom sheet that shows the storage state from a DownloadStorage as three rows
 * (available, total and used space). A full-width button below the rows hands control back through
 * onClickShowPhoneStorage. Each row places the size text, a weighted title and a small round
 * colored bullet on one line. Every spacing value goes through DimensionsHelper.scale, or falls
 * back to its raw number when the config reports a smallest screen width of zero or less.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import co.cytadex.downloadmanager.storage.DownloadStorage
import net.jalvatec.commons.designsystem.component.button.CustomButton
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors
import net.jalvatec.features.myvideos.R
import dimens.DimensionsHelper

@Composable
fun BottomSheetContentStorageState(
    downloadStorage: DownloadStorage,
    modifier: Modifier = Modifier,
    onClickShowPhoneStorage: () -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // Available space gets the primary bullet color, while total and used space both use
        // secondary. The space values are already strings and are shown unchanged.
        BottomSheetStorageStateRowItem(
            bulletColor = ThemeColors.primary,
            title = stringResource(R.string.available_space),
            spaceSize = downloadStorage.availableSpace
        )

        BottomSheetStorageStateRowItem(
            bulletColor = ThemeColors.secondary,
            title = stringResource(R.string.total_space),
            spaceSize = downloadStorage.totalSpace
        )

        BottomSheetStorageStateRowItem(
            bulletColor = ThemeColors.secondary,
            title = stringResource(R.string.used_space),
            spaceSize = downloadStorage.usedSpace
        )

        // Sizes fall back to their raw values while Pixel Perfect is not initialized
        val buttonPadding = if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
            // This warning repeats on each recomposition while the config is not initialized.
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            12f
        } else {
            DimensionsHelper.scale(12f)
        }
        // Padding is applied after fillMaxWidth, so the button is inset by the scaled 12 on every
        // side within the full width.
        CustomButton(
            onClick = { onClickShowPhoneStorage() },
            text = stringResource(R.string.space_management_phone),
            modifier = Modifier
                .fillMaxWidth().padding(buttonPadding.dp),
            backgroundColor = ThemeColors.buttonContainer,
            textColor = ThemeColors.buttonContent
        )
    }
}

/**
 * Reads DimensionsHelper.config once and derives five sizes from it: row height, row padding, two
 * text paddings and the bullet size. Each size has its own base value and the same fallback rule.
 */
@Composable
fun BottomSheetStorageStateRowItem(
    bulletColor: Color,
    title: String,
    spaceSize: String,
    modifier: Modifier = Modifier
) {
    val pixelPerfectConfig = DimensionsHelper.config
    // The row height is fixed, which is why both texts are limited to a single line.
    val rowHeight = if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
        24f
    } else {
        DimensionsHelper.scale(24f)
    }
    val rowPadding = if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
        12f
    } else {
        DimensionsHelper.scale(12f)
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(rowHeight.dp)
            .padding(horizontal = rowPadding.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val spaceSizePadding = if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            8f
        } else {
            DimensionsHelper.scale(8f)
        }
        // Forcing left-to-right direction keeps the figures and units of the size in order under
        // right-to-left locales. Alpha 0.2 dims the size text well below the title.
        Text(
            text = spaceSize,
            style = AppTypography.body.copy(textDirection = TextDirection.Ltr),
            modifier = Modifier
                .alpha(0.2f)
                .padding(horizontal = spaceSizePadding.dp),
            color = ThemeColors.textSecondary,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
        val titlePadding = if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            8f
        } else {
            DimensionsHelper.scale(8f)
        }
        // weight(1f) gives the title all the width left over after the size text and the bullet,
        // which pushes the bullet to the end of the row.
        Text(
            text = title,
            style = AppTypography.title,
            modifier = Modifier
                .wrapContentHeight()
                .alpha(0.6f)
                .weight(1f)
                .padding(horizontal = titlePadding.dp),
            color = ThemeColors.textPrimary,
            maxLines = 1
        )
        // The bullet uses the same size for width and height, so clipping it to CircleShape gives
        // a circle with the scaled diameter, for example 8 dp before initialization.
        val bulletSize = if (pixelPerfectConfig.smallestScreenWidthDp <= 0) {
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            8f
        } else {
            DimensionsHelper.scale(8f)
        }
        // clip comes before background, so the color is painted only inside the circle and not
        // across the whole square.
        Box(
            Modifier
                .size(bulletSize.dp)
                .clip(CircleShape)
                .background(bulletColor)
        )
    }
}
