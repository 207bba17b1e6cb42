/*
 * Draws a top app bar for a video list that switches between a title row with a back action and a
 * selection toolbar with delete, select-all and quit actions. MyVideosTopAppBar puts HeaderOption
 * in the TopAppBar title slot. HeaderOption shows SelectionOption while selectionMode is true, and
 * otherwise runs the titleSection lambda, which renders ScreenTitle. Horizontal paddings start at
 * 8.dp and go through DimensionsHelper.scale only when DimensionsHelper.config reports a positive
 * smallest screen width. This config is read at each composition, so it must be set up before the
 * header is shown, or a warning is logged each time.
 */
package net.jalvatec.commons.designsystem.component

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.theme.TextStyles
import net.jalvatec.commons.designsystem.theme.ThemeColors
import dimens.DimensionsHelper
import net.jalvatec.R

/**
 * The actions slot is empty, so both modes live in the title slot. selectedItemsCount and
 * allItemsSelected only take effect while selectionMode is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyVideosTopAppBar(
    title: String,
    onClickBack: () -> Unit,
    selectionMode: Boolean = false,
    selectedItemsCount: Int? = null,
    onClickDelete: () -> Unit,
    onClickSelectAll: () -> Unit,
    onClickQuit: () -> Unit,
    allItemsSelected : Boolean = false
) {
    TopAppBar(
        title = {
            HeaderOption(
                selectionMode = selectionMode, selectedItemsCount = selectedItemsCount, onClickDelete = onClickDelete,
                onSelectAllClick = onClickSelectAll, onClickQuit = onClickQuit,
                allItemsSelected = allItemsSelected,
                titleSection = { ScreenTitle(title = title, onClickBack = onClickBack) })
        },
        modifier = Modifier.fillMaxWidth(),
        actions = {},
        colors = TopAppBarDefaults.topAppBarColors(containerColor = ThemeColors.headerBackground)
    )

}


@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun ScreenTitle(title: String, modifier: Modifier = Modifier, onClickBack: () -> Unit = {}) {
    Column {
        Row(
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center
        ) {
            // The weighted spacer takes all leftover width in the row, which pushes the title and
            // the back icon to the end edge.
            Spacer(modifier = Modifier.weight(1f))
            val config = DimensionsHelper.config
            // Without pixel perfect set up, plain dp values are used
            var textEndPadding = 8.dp
            // A smallest width of zero or below counts as not initialized. The unscaled 8.dp then
            // stays, and a warning is logged on every composition rather than once.
            if (config.smallestScreenWidthDp <= 0) {
                Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            } else {
                textEndPadding = DimensionsHelper.scale(textEndPadding)
            }
            // clickable comes before padding here, so the end padding area next to the title also
            // triggers onClickBack.
            Text(
                text = title,
                modifier = Modifier
                    .clickable { onClickBack() }
                    .padding(end = textEndPadding),
                color = ThemeColors.headerContent,
                style = TextStyles.headerTitle
            )
            // The icon padding is worked out separately with the same check, so the title and icon
            // gaps each get their own scaled value.
            var iconEndPadding = 8.dp
            if (config.smallestScreenWidthDp <= 0) {
                Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            } else {
                iconEndPadding = DimensionsHelper.scale(iconEndPadding)
            }
            // Here padding comes before clickable, so the padding sits outside the tap area,
            // unlike the title's padding.
            Icon(
                painter = painterResource(id = R.drawable.icon),
                contentDescription = stringResource(R.string.back_arrow),
                modifier = Modifier
                    .padding(end = iconEndPadding)
                    .clickable { onClickBack() },
                tint = ThemeColors.headerContent
            )
        }
    }

}

@Composable
fun SelectAllButton(
    allItemsSelected: Boolean,
    onSelectAllClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When allItemsSelected is true, the click is disabled and the disabled colour shows, so
    // select-all can't fire again until some item is deselected.
    Text(
        text = stringResource(R.string.select_all),
        modifier = modifier.clickable (
            onClick = onSelectAllClick,
            enabled =  !allItemsSelected
                                      ),
        color = if (allItemsSelected) ThemeColors.actionTextDisabled else ThemeColors.actionText,
        style = TextStyles.actionLabel
    )
}

@Composable
fun DeleteButton(
    count: String,
    onDeleteClick: () -> Unit
) {
    // count fills the delete_selected format argument. It is an empty string when HeaderOption
    // received a null selectedItemsCount.
    val text = stringResource(R.string.delete_selected, count)
    // Same pixel-perfect check as the title: 8.dp is scaled only when the config has a positive
    // smallest width.
    var horizontalPadding = 8.dp
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
    } else {
        horizontalPadding = DimensionsHelper.scale(horizontalPadding)
    }
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .clickable(onClick = onDeleteClick),
        color = ThemeColors.deleteAction,
        style = TextStyles.actionLabel
    )
}

@Composable
fun QuitButton(
    onQuitClick: () -> Unit
) {
    val text = stringResource(R.string.quit)
    // The quit button repeats the delete button's padding rule, so both outer actions keep
    // matching gaps.
    var horizontalPadding = 8.dp
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
    } else {
        horizontalPadding = DimensionsHelper.scale(horizontalPadding)
    }
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .clickable(onClick = onQuitClick),
        color = ThemeColors.actionText,
        style = TextStyles.actionLabel
    )
}

/**
 * Delete and quit take their natural width, while select-all gets weight 1f and fills the space
 * between them. The row paints the header background itself, since it replaces the title in the
 * bar.
 */
@Composable
 fun SelectionOption(
    modifier: Modifier = Modifier,
    count: String = "",
    onClickDelete: () -> Unit,
    onClickSelectAll: () -> Unit = {},
    onClickQuit: () -> Unit = {},
    allItemsSelected: Boolean = false
) {
    Row(
        modifier = modifier.background(ThemeColors.headerBackground),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    )
    {
       DeleteButton(
            count = count,
            onDeleteClick = onClickDelete
        )
               SelectAllButton(
            allItemsSelected = allItemsSelected,
            onSelectAllClick = onClickSelectAll,
            modifier = Modifier.weight(1f)
        )
        QuitButton(onQuitClick = onClickQuit)
    }
}

@Composable
fun HeaderOption(
    selectionMode: Boolean,
    selectedItemsCount: Int?,
    onClickDelete: () -> Unit,
    onSelectAllClick: () -> Unit,
    onClickQuit: () -> Unit,
    allItemsSelected: Boolean,
    titleSection: @Composable () -> Unit
) {
    // The count is turned into text here. For example, 3 becomes "3", and null becomes "", so the
    // delete label is formatted with an empty number.
    if (selectionMode) {
        SelectionOption(
            count = selectedItemsCount?.toString() ?: "",
            onClickDelete = onClickDelete,
            onClickSelectAll = onSelectAllClick,
            onClickQuit = onClickQuit,
            allItemsSelected = allItemsSelected,
        )
    } else
        titleSection()
}
