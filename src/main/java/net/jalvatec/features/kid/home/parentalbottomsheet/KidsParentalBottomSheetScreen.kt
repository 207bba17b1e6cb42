/*
 * Renders a parental bottom sheet that shows either a list of selectable options or an arithmetic
 * check, depending on the view model's VerificationState. ParentalBottomSheetRoute gets the view
 * model from Koin, seeded with isVerification and title. It collects the view model's state and
 * selected id, and passes two one-shot flows to the caller's callbacks along with the current
 * equation text. ParentalBottomSheetContent shows RTLContainer in the Initial state and
 * VerificationContent in the Verification state. Option taps, answer edits and confirm clicks all
 * go back to the view model.
 */
package net.jalvatec.features.kid.home.parentalbottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvatec.kmp.editorial.presentation.homekids.HomeKidsState
import com.jalvatec.kmp.editorial.presentation.homekids.KidsParentalBottomSheetViewModel
import com.jalvatec.kmp.editorial.presentation.homekids.ParentalVerificationResult
import com.jalvatec.kmp.editorial.presentation.homekids.VerificationState
import app.compose.ui.IconButton
import androidx.compose.ui.unit.dp
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.composehelper.CollectLatestOnStart
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.parental.ParentalBottomSheetModel
import app.parental.ParentalItem
import app.ui.compose.CheckItem
import app.ui.compose.MathEquation
import theme.ColorPalette
import theme.TypographyDefaults

@Composable
fun ParentalBottomSheetRoute(
    item: ParentalBottomSheetModel?,
    isVerification: Boolean,
    title: String?,
    onDismiss: () -> Unit,
    onVerificationSuccess: (ParentalVerificationResult, String) -> Unit,
    onVerificationFailed: (String) -> Unit,
    onChangeState: (Boolean) -> Unit,
    viewModel: KidsParentalBottomSheetViewModel = koinViewModel {
        // Koin passes these values to the view model factory by position, so the factory reads
        // isVerification first and title second.
        parametersOf(
            isVerification,
            title,
        )
    },
) {
    // Both values are collected with the lifecycle, so collection pauses while the host is below
    // the started state.
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()
    val selectionId by viewModel.itemIdFlow.collectAsStateWithLifecycle()

    // Only the kind of state matters here; answer or error changes within Verification leave this
    // boolean unchanged.
    val isVerificationState = uiState is VerificationState.Verification

    // Keyed on the boolean, so onChangeState runs once on first composition and again only when
    // the sheet moves between the option list and the equation.
    LaunchedEffect(isVerificationState) {
        onChangeState(isVerificationState)
    }

    // Success case
    CollectLatestOnStart(viewModel.submitRequestFlow) {
        // The equation text is read from stateFlow.value when the event arrives, not from the
        // composed uiState; for first = 3 and second = 4 this sends "3*4", and outside
        // Verification it sends an empty string.
        onVerificationSuccess(it, (viewModel.stateFlow.value as? VerificationState.Verification)?.let { value -> "${value.first}*${value.second}" }
            ?: "")
    }

    // Failed case
    CollectLatestOnStart(viewModel.successFlow) {
        // Uses the same text rule as the block above, so the caller gets the equation that was
        // showing when this flow emitted.
        onVerificationFailed((viewModel.stateFlow.value as? VerificationState.Verification)?.let { value -> "${value.first}*${value.second}" }
            ?: "")
    }

    // When the view model has no selected id yet, the title passed in picks the highlighted
    // option.
    ParentalBottomSheetContent(
        item = item,
        uiState = uiState,
        selectionId = selectionId ?: title,
        onDismiss = onDismiss,
        onClickOption = { id, page, from, to -> viewModel.selectRestriction(id, page, from, to, "") },
        onChangeAnswer = viewModel::updateAnswer,
        onClickConfirm = viewModel::onClickConfirm,
    )
}

@Composable
fun ParentalBottomSheetContent(
    item: ParentalBottomSheetModel?,
    uiState: VerificationState,
    selectionId: String?,
    onDismiss: () -> Unit,
    onClickOption: (item: String, targetPage: String?, fromAge: Int?, toAge: Int?) -> Unit,
    onChangeAnswer: (String) -> Unit,
    onClickConfirm: () -> Unit,
) {
    when (uiState) {
        // In the Initial state, selectionId acts as the id that is compared against each option.
        VerificationState.Initial -> RTLContainer(
            item = item,
            title = selectionId,
            onDismiss = onDismiss,
            onClickOption = onClickOption,
        )

        is VerificationState.Verification -> VerificationContent(
            uiState,
            onChangeAnswer = onChangeAnswer,
            onClickConfirm = onClickConfirm,
        )
    }
}

@Composable
fun OptionItem(
    item: ParentalItem,
    isSelected: Boolean,
    onSelect: () -> Unit,
) {
    // The outer padding comes before clip and background, so it forms a margin outside the rounded
    // card; the inner 8.dp padding sits inside the card.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(ColorPalette.Ink, RectangleShape)
            .clickable { onSelect() }
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes the text column fill the space the spacer and check mark leave.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                item.title,
                color = ColorPalette.Black,
                maxLines = 1,
                style = TypographyDefaults.bodyStyle,
            )

            Spacer(Modifier.height(4.dp))

            Text(
                item.subtitle,
                color = ColorPalette.Blue,
                maxLines = 2,
                style = TypographyDefaults.captionStyle,
            )
        }
        Spacer(Modifier.width(16.dp))
        // Both the row click and the check mark call the same onSelect, so either one selects the
        // option.
        CheckItem(checked = isSelected, onCheckedChange = onSelect)
    }
}

@Composable
fun RTLContainer(
    item: ParentalBottomSheetModel?,
    title: String?,
    onDismiss: () -> Unit,
    onClickOption: (String, String?, Int?, Int?) -> Unit,
) {
    // The list is always laid out right-to-left, whatever the device's layout direction.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Each row is keyed by option.id, so ids must be unique within item.items, because
            // LazyColumn rejects duplicate keys. A null model gives an empty list.
            itemsIndexed(item?.items.orEmpty(), key = { _, option -> option.id }) { _, option ->
                OptionItem(
                    item = option,
                    isSelected = title == option.id,
                    onSelect = {
                        onClickOption(
                            option.id,
                            option.targetPage,
                            option.fromAge,
                            option.toAge,
                        )
                    },
                )
            }
        }
    }
}

@Composable
fun VerificationContent(
    uiState: VerificationState.Verification,
    onChangeAnswer: (String) -> Unit,
    onClickConfirm: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, this runs once each time VerificationContent enters composition. It runs
    // after the first composition, so MathEquation has already attached focusRequester when focus
    // is requested.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    // Any non-null error marks the equation as wrong, whichever message is chosen below.
    val areError = uiState.error != null
    // Active maps to the wrong-answer text, Idle to the empty-answer text, and null shows no
    // message.
    val errorMessage =
        when (uiState.error) {
            HomeKidsState.Active -> stringResource(R.string.error_wrong_answer)
            HomeKidsState.Idle -> stringResource(R.string.error_empty_answer)
            null -> null
        }
    // imePadding lifts the column above the software keyboard that the effect above opens.
    Column(
        Modifier
            .fillMaxWidth()
            .imePadding()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.only_parent),
            color = ColorPalette.Black,
            style = TypographyDefaults.bodyStyle,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.solve_problem),
            color = ColorPalette.Blue,
            style = TypographyDefaults.tagStyle,
        )
        Spacer(modifier = Modifier.height(32.dp))
        MathEquation(
            uiState.first,
            uiState.second,
            uiState.answer,
            areError,
            focusRequester,
            onChangeAnswer,
        )
        // A null message draws nothing, not even the spacer, so the confirm button moves up when
        // there is no error.
        errorMessage.ShowErrorMessage()
        Spacer(modifier = Modifier.height(24.dp))
        IconButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            onClick = onClickConfirm,
            text = stringResource(R.string.confirm),
            containerColor = ColorPalette.Black,
            textColor = ColorPalette.White,
            textStyle = TypographyDefaults.bodyStyle,
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
fun String?.ShowErrorMessage() {
    // The 16.dp spacer is inside this check, so the gap only appears when there is an error
    // message to show.
    if (this != null) {
        Spacer(Modifier.height(16.dp))
        Text(
            text = this,
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.Sky,
            textAlign = TextAlign.Center,
            style = TypographyDefaults.captionStyle,
        )
    }
}
