/*
 * Shows a modal, content-height bottom sheet that asks the user to log in, with no header or close
 * button. LoginMessageContent fills the body, LoginButtonsContent fills the footer, and the
 * callbacks pass straight through to them.
 */
package com.jalvatec.program.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheet
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheetHeight
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheetType

@Composable
fun showLoginBottomSheet(
    onDismissRequest: () -> Unit,
    onLoginClick: () -> Unit,
    onNotNowClick: () -> Unit,
    modifier: Modifier = Modifier,
    message: String,
    loginText: String = stringResource(R.string.program_login_button_text),
    notNowText: String = stringResource(R.string.program_not_now_button_text),
) {
    // The body sits in a Column because LoginMessageContent is a ColumnScope extension and needs
    // that receiver.
    BottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        type = BottomSheetType.Modal,
        height = BottomSheetHeight.Content,
        hasHeader = false,
        hasCloseButton = false,
        footer = { LoginButtonsContent(loginText, onLoginClick, notNowText, onNotNowClick) },
    ) { Column { LoginMessageContent(message) } }
}
