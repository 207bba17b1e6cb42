/*
 * Shows a form for a mobile number and a feedback text, sends both through the view model, and
 * reacts to the status the view model reports. On every recomposition the screen reads the view
 * model state and turns its viewStatus into a local loading flag, toasts and navigation. FAILED
 * and SUCCESS reset the status to INITIAL through mutableState, so each result is handled once.
 * The button calls sendFeedBack and, when validateInput accepts the same values, logs an analytics
 * event. Input lengths are capped locally, at 11 characters for the number and 320 for the
 * feedback.
 */
package co.cytadex.profile.presentation.fragments.report

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import net.jalvatec.R
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.profile.feature.feedback.FeedBackViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.update
import net.jalvatec.commons.designsystem.component.topAppBar.CustomTopAppBar
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.DefaultButtonStyle
import net.jalvatec.commons.designsystem.theme.ThemeColors
import org.koin.compose.koinInject
import ui.extensions.showErrorToast
import ui.extensions.showSuccessToast

/**
 * analytics defaults to the tracker resolved from Koin, so callers pass one only to replace it.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun Feedback(
    viewModel: FeedBackViewModel,
    navController: NavController,
    analytics: AnalyticsTracker = koinInject(),
) {

    //state
    val localContext = LocalContext.current

    // remember keeps these values across recompositions only. They start over when the composable
    // leaves composition, and also on a configuration change, because rememberSaveable is not
    // used.
    val phoneNumber = remember { mutableStateOf("") }
    val feedback = remember { mutableStateOf("") }
    // Holds the feedback's current length, not a remaining count, and changes only together with
    // feedback. Starting at 0 matches the empty initial text.
    val remainCharacter = remember { mutableIntStateOf(0) }
    val showLoading = remember { mutableStateOf(false) }
    // Holds the latest toast text. The SUCCESS branch reads it back to show the thanks toast.
    val toastMessage = remember { mutableStateOf("") }

    // Reading value here subscribes this composable to the flow, so every state emission
    // recomposes the screen and runs the when below again.
    val state = viewModel.state.collectAsState().value

    // This when runs during composition, so its side effects (toasts, state writes, navigation)
    // repeat on every composition while the status stays the same. Resetting FAILED and SUCCESS to
    // INITIAL is what limits them to one run per result.
    when(state.viewStatus) {
        ViewStatus.INITIAL -> {
            showLoading.value = false
        }
        ViewStatus.LOADING -> showLoading.value = true
        ViewStatus.FAILED -> {
            showLoading.value = false
            // When validationErrorMessage is null, a failure shows no toast but still clears the
            // loading flag and resets the status.
            state.validationErrorMessage?.let {
                toastMessage.value = it
                localContext.showErrorToast(it)
            }
            // Writing the view model's state causes another recomposition, and that pass takes the
            // INITIAL branch.
            viewModel.mutableState.update { it.copy(viewStatus = ViewStatus.INITIAL) }
        }
        ViewStatus.SUCCESS -> {
            showLoading.value = false
            toastMessage.value = localContext.getString(R.string.thanks)
            // The reset happens before popBackStack, so the same view model does not replay
            // SUCCESS if this screen is composed again.
            viewModel.mutableState.update { it.copy(viewStatus = ViewStatus.INITIAL) }
            localContext.showSuccessToast(toastMessage.value)
            navController.popBackStack()
        }
        else -> {}
    }

    // Later children of the Box draw on top of earlier ones. The button is pinned to the bottom
    // over the Column, and the loading indicator is drawn above both.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ThemeColors.background),
    ){
        Column {

            //header design

            CustomTopAppBar(
                modifier = Modifier,
                title = stringResource(R.string.feedback),
                onClickBack = {
                    navController.popBackStack()
                }
            )
            //titles design
            Text(
                text = stringResource(R.string.mobile_number),
                style = AppTypography.titleStyle,
                modifier = Modifier
                    .padding(top = 30.dp, end = 16.dp)
                    .align(Alignment.End)
                    .wrapContentWidth()
            )

            //edit text
            TextField(
                value = phoneNumber.value,
                onValueChange = {
                    if (it.length <= 11)
                        phoneNumber.value = it
                },
                modifier = Modifier
                    .padding(top = 16.dp, start = 18.dp, end = 18.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(ThemeColors.surface, RoundedCornerShape(4.dp)),
                textStyle = AppTypography.inputStyle,
                placeholder = {
                    Text(text = stringResource(R.string.mobile_number_hint))
                },
                shape = RoundedCornerShape(4.dp),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                ),
                colors = TextFieldDefaults.textFieldColors(
                    focusedIndicatorColor = ThemeColors.focusedIndicator
                )
            )

            Text(
                text = stringResource(R.string.feedback_text),
                style = AppTypography.titleStyle,
                modifier = Modifier
                    .padding(top = 16.dp, end = 16.dp)
                    .align(Alignment.End)
                    .wrapContentWidth()
            )

            // Only the feedback field gets right-to-left layout, so its text and placeholder start
            // from the right whatever the device's direction. The number field keeps the
            // surrounding direction.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Rtl,
            ) {
                //TextField
                TextField(
                    value = feedback.value,
                    onValueChange = {
                        if (it.length <= 320) {
                            // An edit that would push the text past 320 characters is dropped
                            // entirely. For example, a paste that would make the text 330
                            // characters long leaves the previous value as it was.
                            feedback.value = it
                            // After 45 characters are typed this holds 45, and the counter below
                            // shows it next to the 320 limit.
                            remainCharacter.intValue = it.length
                        }
                    },
                    modifier = Modifier
                        .padding(top = 13.dp, start = 18.dp, end = 18.dp)
                        .fillMaxWidth()
                        .height(217.dp)
                        .background(ThemeColors.surface, RoundedCornerShape(4.dp)),
                    textStyle = AppTypography.inputStyle,
                    placeholder = {
                        Text(text = stringResource(R.string.feedback_hint))
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        focusedIndicatorColor = ThemeColors.focusedIndicator
                    )
                )
            }
            // The characters string receives the fixed maximum and the current length as format
            // arguments, for example 320 and 45.
            Text(
                text = stringResource(R.string.characters, 320, remainCharacter.intValue),
                style = AppTypography.captionStyle,
                modifier = Modifier
                    .padding(start = 24.dp, top = 8.dp)
            )
        }

        //button
        DefaultButtonStyle(
            content = {
                Button(
                    onClick = {
                        viewModel.sendFeedBack(phoneNumber.value, feedback.value)
                        if (viewModel.validateInput(phoneNumber.value, feedback.value)) {
                            // sendFeedBack has already run by this point whatever the outcome.
                            // validateInput checks the same values again only to decide whether to
                            // track, so the event is logged whenever the input passes validation,
                            // even if sending fails later.
                            analytics.trackEvent("feedback_complete")
                        }
                    },
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 28.dp)
                        .align(Alignment.BottomCenter)
                        .height(42.dp)
                        .fillMaxWidth(),
                ) {
                    Text(
                        text = stringResource(R.string.send_feedback),
                        style = AppTypography.titleStyle,
                        color = ThemeColors.background,
                        fontWeight = FontWeight.ExtraBold,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        )


        // The indicator appears centred while showLoading is true, which holds only while the
        // status is LOADING.
        AnimatedVisibility(
            visible = showLoading.value,
            modifier = Modifier.align(Alignment.Center)
        ) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = ThemeColors.primary)
        }

    }
}
