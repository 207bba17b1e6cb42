/*
 * Shows the parental-controls bottom sheet, which switches between a list of restriction options
 * and an arithmetic verification question depending on the view model's state. ParentalBottomSheet
 * collects the view model's flows and seeds its state once on entry. It reports mode changes and
 * submit events to the caller, and passes view model methods down as callbacks.
 * ParentalSheetContent picks the options list or the question from that state, and the two private
 * composables render that mode and forward user input.
 */
package net.jalvatec.features.kid.home.newds

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.designsystem.button.Button
import com.jalvatec.kmp.editorial.presentation.homekids.HomeKidsState
import com.jalvatec.kmp.editorial.presentation.homekids.KidsParentalBottomSheetViewModel
import com.jalvatec.kmp.editorial.presentation.homekids.ParentalVerificationResult
import com.jalvatec.kmp.editorial.presentation.homekids.VerificationState
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.composehelper.CollectLatestOnStart
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.parental.ParentalBottomSheetModel
import solletix.SolleTixQuestion
import app.brush.LocalProductTheme

/**
 * The view model receives startWithVerification and initialSelectedItemId as creation parameters;
 * the state and the selected id are read from its flows rather than kept locally.
 */
@Composable
fun ParentalBottomSheet(
    sheet: ParentalBottomSheetModel?,
    startWithVerification: Boolean,
    initialSelectedItemId: String?,
    onDismiss: () -> Unit,
    onVerificationSuccess: (ParentalVerificationResult, String) -> Unit,
    onVerificationFailed: (String) -> Unit,
    onChangeState: (isVerification: Boolean) -> Unit,
    viewModel: KidsParentalBottomSheetViewModel = koinViewModel(
        parameters = { parametersOf(startWithVerification, initialSelectedItemId) }
    ),
) {
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    val selectedItemId by viewModel.itemIdFlow.collectAsStateWithLifecycle()

    // The effect is keyed on the mode, so onChangeState fires on first composition and again each
    // time the state enters or leaves Verification, not on every answer change.
    val isVerification = state is VerificationState.Verification
    LaunchedEffect(isVerification) {
        onChangeState(isVerification)
    }

    // Reads the flow's current value at call time, so events get the question showing when they
    // arrive; first 3 and second 4 give "3*4", and any non-Verification state gives empty text.
    val verificationQuestion = { viewModel.stateFlow.value as? VerificationState.Verification }
    val getVerificationText = {
        verificationQuestion()?.let { "${it.first}*${it.second}" }.orEmpty()
    }

    // Each submit result is forwarded together with the current question text.
    CollectLatestOnStart(viewModel.submitRequestFlow) { result ->
        onVerificationSuccess(result, getVerificationText())
    }
    // Emissions of successFlow are reported through onVerificationFailed with the question text;
    // the emitted value itself is ignored.
    CollectLatestOnStart(viewModel.successFlow) {
        onVerificationFailed(getVerificationText())
    }

    // Runs once when the sheet enters composition. In verification mode it records any preselected
    // id and asks for a question; otherwise it writes Initial state and the given id straight into
    // the view model.
    LaunchedEffect(Unit) {
        if (startWithVerification) {
            if (initialSelectedItemId != null) {
                // Only the item id is filled; the other three fields stay null.
                viewModel.selectedRestriction = ParentalVerificationResult(
                    null,
                    initialSelectedItemId,
                    null,
                    null,
                )
            }
            viewModel.generateVerification("")
        } else {
            viewModel.state.value = VerificationState.Initial
            viewModel.itemId.value = initialSelectedItemId
        }
    }

    // While the view model's id is null, the caller's initialSelectedItemId is shown as selected
    // instead.
    ParentalSheetContent(
        sheet = sheet,
        uiState = state,
        selectedItemId = selectedItemId ?: initialSelectedItemId,
        onDismiss = onDismiss,
        onClickOption = viewModel::selectRestriction,
        onChangeAnswer = viewModel::updateAnswer,
        onClickConfirm = viewModel::onClickConfirm,
    )
}

/**
 * Dispatches to the appropriate sheet content based on current [uiState].
 *
 * When [uiState] is [VerificationState.Initial], delegates to [ParentalOptionsContent]; when
 * [uiState] is [VerificationState.Verification], delegates to [VerificationContent].
 */
@Composable
fun ParentalSheetContent(
    sheet: ParentalBottomSheetModel?,
    uiState: VerificationState,
    selectedItemId: String?,
    onDismiss: () -> Unit,
    onClickOption: (String, String?, Int?, Int?, String) -> Unit,
    onChangeAnswer: (String) -> Unit,
    onClickConfirm: () -> Unit,
) {
    when (uiState) {
        VerificationState.Initial -> ParentalOptionsContent(
            sheet = sheet,
            selectedItemId = selectedItemId,
            onClickOption = onClickOption,
        )

        is VerificationState.Verification -> VerificationContent(
            state = uiState,
            onChangeAnswer = onChangeAnswer,
            onClickConfirm = onClickConfirm,
        )
    }
}

/**
 * Everything inside the LazyColumn is laid out right-to-left. Its items come from
 * SectionLazyListContent, which receives the sheet, the theme, the selection and the click
 * callback.
 */
@Composable
private fun ParentalOptionsContent(
    sheet: ParentalBottomSheetModel?,
    selectedItemId: String?,
    onClickOption: (String, String?, Int?, Int?, String) -> Unit,
) {
    val theme = LocalProductTheme.current

    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        LazyColumn(Modifier.fillMaxWidth(), content = SectionLazyListContent(sheet, theme, selectedItemId, onClickOption))
    }
}

@Composable
private fun VerificationContent(
    state: VerificationState.Verification,
    onChangeAnswer: (String) -> Unit,
    onClickConfirm: () -> Unit,
) {
    val theme = LocalProductTheme.current
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Idle maps to the empty-answer message and Active to the wrong-answer message. With no error
    // there is no text, and isError below is false exactly in that case.
    val errorMessage = when (state.error) {
        HomeKidsState.Idle -> {
            stringResource(R.string.error_empty_answer)
        }

        HomeKidsState.Active -> {
            stringResource(R.string.error_wrong_answer)
        }

        null -> null
    }

    // Once on entry, focus moves to the answer field through focusRequester, which
    // SolleTixQuestion has to attach for requestFocus to work. The software keyboard is then
    // hidden if a controller is available.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.hide()
    }

    // The answer is only submitted through the confirm button.
    SolleTixQuestion(
        title = state.title,
        subtitle = stringResource(R.string.solve_problem),
        firstNumber = state.first,
        secondNumber = state.second,
        answer = state.answer,
        isError = state.error != null,
        errorText = errorMessage,
        focusRequester = focusRequester,
        onAnswerChange = onChangeAnswer,
    )

    // The spacing tokens, the button padding and the button height all come from the product
    // theme.
    Spacer(modifier = Modifier.height(theme.spacing.spacing2md))

    Button(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = theme.spacing.spacingSm)
            .height(theme.dimensions.buttonHeight),
        text = stringResource(R.string.confirm),
        onClick = onClickConfirm,
        size = ButtonSize.Medium,
        emphasis = ButtonEmphasis.Primary,
        appearance = ButtonAppearance.Fill,
    )

    Spacer(modifier = Modifier.height(theme.spacing.spacing2xs))
}
