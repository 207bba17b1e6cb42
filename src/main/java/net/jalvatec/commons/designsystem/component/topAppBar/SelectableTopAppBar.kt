/*
 * Builds a Material3 top app bar that shows either a normal title row or a selection toolbar,
 * depending on selectionMode. SelectableTopAppBar puts HeaderOption in the bar's title slot, and
 * HeaderOption picks between the CustomTopAppBar title and SelectionOption. SelectionOption lays
 * out delete, select-all and quit texts in one row. Nothing here holds state: the caller owns
 * selectionMode, the count and allItemsSelected, and must change them inside the click callbacks
 * for the bar to update.
 */
package net.jalvatec.commons.designsystem.component.topAppBar

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper as PixelPerfect
import net.jalvatec.commons.designsystem.R
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors

@ExperimentalMaterial3Api
@Composable
fun SelectableTopAppBar(
    title: String,
    onClickBack: () -> Unit,
    selectionMode: Boolean = false,
    selectedItemsCount: Int? = null,
    onClickDelete: () -> Unit,
    onClickSelectAll: () -> Unit,
    onClickQuit: () -> Unit,
    allItemsSelected: Boolean = false
) {
    // The actions slot is left empty, so all selection controls live inside the title slot and get
    // its width.
    TopAppBar(
        modifier = Modifier.fillMaxWidth(),
        colors = TopAppBarDefaults.topAppBarColors(containerColor = ThemeColors.bgColor),
        title = {
            HeaderOption(
                selectionMode,
                selectedItemsCount,
                onClickDelete,
                onClickSelectAll,
                onClickQuit,
                allItemsSelected
            ) {
                CustomTopAppBar(title = title, modifier = Modifier, onClickBack = { onClickBack() })
            }
        },
        actions = {}
    )
}

@Composable
fun  HeaderOption(selectionMode: Boolean,
                  selectedItemsCount: Int?,
                  onClickDelete: () -> Unit,
                  onSelectAllClick: () -> Unit,
                  onClickQuit: () -> Unit,
                  allItemsSelected: Boolean,
                  titleSection: @Composable () -> Unit) {
   // The Boolean when covers both branches, so titleSection is composed only outside selection
   // mode and the selection row only inside it.
   when(selectionMode){
       true ->{
           // A null count becomes an empty string, so the delete label gets a blank argument; for
           // example, null gives "" while 3 gives "3".
           SelectionOption(count = selectedItemsCount?.toString() ?: "", onClickDelete = onClickDelete, onClickSelectAll = onSelectAllClick,
               onClickQuit = onClickQuit, allItemsSelected = allItemsSelected)
       }
       false ->{
           titleSection()
       }
   }
}
@Composable
fun SelectionOption(modifier: Modifier=Modifier,
                    count : String = "",
                    onClickDelete: () -> Unit,
                    onClickSelectAll: () -> Unit = {},
                    onClickQuit: () -> Unit = {},
                    allItemsSelected: Boolean = false) {
    Row(
        modifier = modifier
            .background(ThemeColors.bgColor, shape = RectangleShape),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        DeleteButton(count = count, onDeleteClick = onClickDelete)
        // The weight makes select-all take all leftover width, which keeps delete at the start and
        // quit at the end of the row.
        SelectAllButton(allItemsSelected = allItemsSelected, onSelectAllClick = onClickSelectAll, modifier = Modifier.weight(1f))
        QuitButton(onQuitClick = onClickQuit)
    }
}

@Composable
fun SelectAllButton(
    allItemsSelected: Boolean,
    onSelectAllClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Once every item is selected, the label turns accent-coloured and stops taking clicks, so
    // select-all cannot fire twice; it only re-enables when the caller passes allItemsSelected as
    // false.
    Text(
        text = stringResource(R.string.select_all),
        style = AppTypography.label,
        color = if (allItemsSelected) ThemeColors.accentColor else ThemeColors.txtPrimary,
        modifier = modifier.clickable(enabled = !allItemsSelected, onClick = onSelectAllClick)
    )
}

@Composable
fun QuitButton(
    onQuitClick: () -> Unit
) {
    // Scaled with Pixel Perfect once it has been initialized
    var horizontalPadding = 8.dp
    // A designWidth of zero or less counts as uninitialised, so the unscaled 8.dp is kept and a
    // warning is logged each time this composes.
    if (PixelPerfect.config.designWidth <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
    } else {
        horizontalPadding = PixelPerfect.scale(horizontalPadding)
    }
    Text(
        text = stringResource(R.string.quit),
        style = AppTypography.label,
        color = ThemeColors.txtPrimary,
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .clickable(onClick = onQuitClick)
    )

}

/**
 * The count string is passed as the format argument of the delete_selected_item resource, so the
 * label shows how many items are selected.
 */
@Composable
fun DeleteButton(
    count: String,
    onDeleteClick: () -> Unit
) {
    // Scaled with Pixel Perfect once it has been initialized
    var horizontalPadding = 8.dp
    // This uses the same padding fallback as QuitButton, so both end buttons keep matching padding
    // whether or not scaling is configured.
    if (PixelPerfect.config.designWidth <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
    } else {
        horizontalPadding = PixelPerfect.scale(horizontalPadding)
    }
    Text(
        text = stringResource(R.string.delete_selected_item, count),
        style = AppTypography.label,
        color = ThemeColors.dangerColor,
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .clickable(onClick = onDeleteClick)
    )
}
