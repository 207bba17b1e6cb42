/*
 * Renders a feedback form that collects a phone number and free text and submits them through
 * FeedBackViewModel. Remembered local state holds the field contents, a character count and a
 * loading flag, while the view model's uiState status drives one-off effects on each
 * recomposition. A button click calls sendFeedback, and the resulting status changes come back
 * through uiState into the when block. ERROR and SUCCESS both reset the status to INITIAL through
 * mutableUiState, so their messages are not repeated on later recompositions.
 */
package feature.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.d
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.profile.feature.feedback.FeedBackViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.update
import navigation.Navigator
import net.jalvatec.R
import org.koin.compose.koinInject
import theme.ColorPalette
import theme.TypographyDefaults
import ui.component.TopBar
import ui.extensions.showErrorMessage
import ui.extensions.showSuccessMessage

@Composable
fun FeedBackScreen(
    viewModel: FeedBackViewModel,
    navigator: Navigator,
    analyticsTracker: AnalyticsTracker = koinInject()
) {
    val context = LocalContext.current
    val phone = remember { mutableStateOf("") }
    val contentText = remember { mutableStateOf("") }
    // Mirrors the length of contentText so the caption under the feedback field can show the
    // current count without recomputing it.
    val textCount = remember { mutableIntStateOf(0) }
    val isLoading = remember { mutableStateOf(false) }
    // Holds the last message shown to the user, either the error text from the view model or the
    // localized success text.
    var error = remember { mutableStateOf("") }

    // Each new uiState emission recomposes this function, which re-runs the status handling below.
    val state by viewModel.uiState.collectAsState()

    // Runs inside the composable body, so every recomposition re-enters the branch for the current
    // status until the status is reset.
    when (state.status) {
        ViewStatus.INITIAL -> {
            isLoading.value = false
        }
        ViewStatus.ERROR -> {
            isLoading.value = false
            // A null message shows nothing, but the status is still reset to INITIAL below.
            state.message?.let {
                error.value  = it
                context.showErrorMessage(it)
            }
            // Back to INITIAL so the error is handled only once
            viewModel.mutableUiState.update { it.copy(status = ViewStatus.INITIAL) }
        }

        ViewStatus.LOADING -> {
            isLoading.value = true
        }
        ViewStatus.DATA -> {}
        // Clears the spinner, shows the success text, resets the status and leaves the screen, so
        // a return to this composition starts from INITIAL.
        ViewStatus.SUCCESS -> {
            isLoading.value = false
            error.value = context.getString(R.string.comment_sent_successfully)
            viewModel.mutableUiState.update { it.copy(status = ViewStatus.INITIAL) }
            context.showSuccessMessage(error.value)
            navigator.popBackStack()
        }
    }


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.Background, RectangleShape)
    ) {

        Column {

            // The top bar's callback leaves the screen the same way a successful send does.
            TopBar(Modifier, stringResource(R.string.report_problem)) {
                navigator.popBackStack()
            }



            Text(
                text = stringResource(R.string.your_phone_number),
                modifier = Modifier
                    .padding(top = 30.dp, end = 16.dp)
                    .align(Alignment.End)
                    .wrapContentSize(),
                style = TypographyDefaults.label,
            )

            // Uses a numeric keyboard, but any text typed or pasted is kept as it is.
            TextField(
                value = phone.value,
                onValueChange = { phone.value = it },
                modifier = Modifier
                    .padding(start = 18.dp, top = 16.dp, end = 18.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(ColorPalette.inputBackground, RoundedCornerShape(4.dp)),
                textStyle = TypographyDefaults.input,
                placeholder = { Text(text = stringResource(R.string.your_phone_number)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                shape = RoundedCornerShape(4.dp),
                colors = TextFieldDefaults.textFieldColors(focusedIndicatorColor = ColorPalette.Accent),
            )

            Text(
                text = stringResource(R.string.your_feed_back),
                modifier = Modifier
                    .padding(top = 16.dp, end = 16.dp)
                    .align(Alignment.End)
                    .wrapContentSize(),
                style = TypographyDefaults.label,
            )

            // Forces right-to-left layout only for the feedback field, leaving the rest of the
            // column in the ambient direction.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                TextField(
                    value = contentText.value,
                    onValueChange = {
                        contentText.value = it
                        textCount.intValue = it.length
                    },
                )
            }


            // Passes 320 and the live count as format arguments to feedback_character; for
            // example, 12 typed characters fill in 320 and 12.
            Text(
                text = stringResource(R.string.feedback_character, 320, textCount.intValue),
                modifier = Modifier.padding(start = 24.dp, top = 8.dp),
                style = TypographyDefaults.caption,
            )
        }

        d {
            // Sends the current phone and feedback values together with the injected analytics
            // tracker; the outcome arrives only through uiState.
            Button(onClick = { viewModel.sendFeedback(phone.value, contentText.value, analyticsTracker) }) {
                Text(text = stringResource(R.string.report_problem))
            }
        }

        // Draws the spinner on top of the form, centered in the Box, while isLoading is true,
        // which is only after a LOADING status.
        AnimatedVisibility(
            visible = isLoading.value,
            modifier = Modifier.align(Alignment.Center)
        ) {
            CircularProgressIndicator()
        }

    }
}
