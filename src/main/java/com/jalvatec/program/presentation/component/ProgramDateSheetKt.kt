/*
 * Shows a modal bottom sheet for choosing a program date: a list of preset options, the last of
 * which swaps the list for a calendar or date picker. ProgramDateBottomSheet builds the sheet
 * style from the current theme tokens and hosts ProgramDateContent inside BottomSheet.
 * ProgramDateContent draws its own drag handle and close button, then keeps a saveable flag that
 * decides whether the option list or the picker is shown. Presets go to onOptionClick and picked
 * dates go to onDateSelected.
 */
package com.jalvatec.program.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.google.android.gms.internal.measurement.p4_2

import dimens.DimensionsHelper

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.res.stringResource

import app.ui.listitem.ListItem

import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheet
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheetType
import net.jalvatec.commons.designsystem.newDs.components.datepicker.ProgramDatePicker

import app.brush.ProductThemeHolder

/**
 * The same onDismissRequest is handed both to BottomSheet and to the inner close button, so the
 * caller is responsible for hiding the sheet in either case.
 */
@Composable
fun ProgramDateBottomSheet(
    onDismissRequest: () -> Unit,
    onOptionClick: (ProgramDateOption) -> Unit,
    modifier: Modifier,
    title: String?,
    selectedTime: Long?,
    onDateSelected: (Long) -> Unit
) {
    val themeTokens = ProductThemeHolder.themeLocal.current
    // The base modal style (its container colour is the theme's surface container) with a half-transparent scrim.
    val style = p4_2.bottomSheetStyle(
        themeTokens,
        BottomSheetType.Modal,
        !d_2.isTabletWidth(d_2.smallestScreenWidth()),
    ).let { it.copy(scrimColor = it.scrimColor.copy(alpha = 0.5f)) }
    // The built-in header, close button and footer are turned off because ProgramDateContent draws
    // its own handle and close icon.
    BottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        hasHeader = false,
        hasCloseButton = false,
        hasFooter = false,
        style = style,
        layoutDirection = LayoutDirection.Rtl
    ) {
        ProgramDateContent(
            title = title,
            onDismissRequest = onDismissRequest,
            onOptionClick = onOptionClick,
            selectedTime = selectedTime,
            onDateSelected = onDateSelected
        )
    }
}

@Composable
fun ProgramDateContent(
    title: String?,
    onDismissRequest: () -> Unit,
    onOptionClick: (ProgramDateOption) -> Unit,
    selectedTime: Long?,
    onDateSelected: (Long) -> Unit
) {
    val themeTokens = ProductThemeHolder.themeLocal.current
    // rememberSaveable keeps the choice across recomposition and configuration changes. It starts
    // false, so the sheet opens on the option list, and nothing here sets it back to false.
    val showDatePicker = rememberSaveable { mutableStateOf(false) }
    val dimens = themeTokens.dimensions
    val spacing = themeTokens.spacing
    // This is read once and used for the handle sizes and for each option's height below.
    val windowSize = DimensionsHelper.config
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimens.headerHeight),
        contentAlignment = Alignment.Center
    ) {
        // Sizes are scaled only when a window size is known.
        val handleWidth = if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(48.dp) else 48.dp
        val handleRadius = if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(100.dp) else 100.dp
        // The corner radius of 100dp is larger than half of any handle height under 200dp, and
        // RoundedCornerShape clamps it, so both ends of the handle come out fully round.
        Box(
            Modifier
                .size(handleWidth, spacing.extraSmall)
                .background(themeTokens.colors.neutral.dragHandle, RoundedCornerShape(handleRadius))
        )
    }
    // Only the close button is laid out left to right, even though the sheet itself is right to
    // left.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        IconButton(
            onClick = onDismissRequest,
            modifier = Modifier.padding(spacing.medium)
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
    if (showDatePicker.value) {
        // A non-null title selects the episode calendar, which also shows that title. Both pickers
        // get the same nullable selectedTime and their own vertical scroll state.
        if (title != null) {
            ProgramEpisodeCalendar(
                title,
                selectedTime,
                onDateSelected,
                Modifier.verticalScroll(rememberScrollState()),
            )
        } else {
            ProgramDatePicker(
                selectedTime,
                onDateSelected,
                Modifier.verticalScroll(rememberScrollState())
            )
        }
    } else {
        // One row is drawn per ProgramDateOption entry, in declaration order, each labelled from
        // its titleRes string.
        for (option in ProgramDateOption.entries) {
            val optionTitle = stringResource(option.titleRes)
            // At the unscaled 55dp height, the 15.5dp top and bottom padding leaves 24dp for the
            // row content.
            val itemHeight = if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(55.dp) else 55.dp
            ListItem(
                optionTitle,
                null,
                Modifier
                    .fillMaxWidth()
                    .height(itemHeight),
                null,
                null,
                false,
                false,
                false,
                false,
                false,
                0,
                0,
                {},
                {
                    // The last entry never reaches onOptionClick; instead it replaces the list
                    // with a picker. Reordering the enum changes which option opens the picker.
                    if (option == ProgramDateOption.entries.last()) {
                        showDatePicker.value = true
                    } else {
                        onOptionClick(option)
                    }
                },
                PaddingValues(
                    start = spacing.extraSmall + spacing.medium,
                    top = 15.5.dp,
                    end = spacing.medium,
                    bottom = 15.5.dp
                )
            )
        }
    }
}
