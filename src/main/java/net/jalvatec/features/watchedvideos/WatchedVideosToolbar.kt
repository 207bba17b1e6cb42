/*
 * Draws a single row: a back label, the title stretched between, and an edit label whose color
 * follows isEditMode. The caller owns the edit state and gets both taps through the callbacks.
 */
package net.jalvatec.features.watchedvideos

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.jalvatec.R
import net.jalvatec.commons.designsystem.theme.AppColors
import net.jalvatec.commons.designsystem.theme.AppTypography

/** The list's first row: back, the screen's title and the edit (selection) toggle. */
@Composable
fun WatchedVideosToolbar(isEditMode: Boolean, onClickBack: () -> Unit, onClickEdit: () -> Unit) {
    // The row's padding keeps all three labels away from the edges, and their centers line up.
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.back), Modifier.clickable(onClick = onClickBack), color = AppColors.textPrimary, style = AppTypography.body)
        // Weight 1 makes the title take all the width the two labels leave, which pushes the edit
        // label to the end.
        Text(stringResource(R.string.general_watched_videos), Modifier.weight(1f).padding(horizontal = 16.dp), color = AppColors.textPrimary, style = AppTypography.body)
        // Only the color marks edit mode; the label's text stays the same.
        Text(stringResource(R.string.watched_videos_edit), Modifier.clickable(onClick = onClickEdit), color = if (isEditMode) AppColors.accent else AppColors.textPrimary, style = AppTypography.body)
    }
}
