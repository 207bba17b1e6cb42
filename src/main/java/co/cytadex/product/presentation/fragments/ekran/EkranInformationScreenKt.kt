/*
 * Builds the ekran ticket screen in Compose: EkranRoute reads the EkranViewModel state and passes
 * it down to TicketDetailScreen for the body and PaymentSection for the bottom bar.
 * TicketDetailScreen picks loading, error-retry or content by view status, and TicketDetailContent
 * shows the poster and the price rows that are present. The discount code text is held in
 * EkranRoute and flows down to the bottom bar, with edits and submits passed back up as callbacks.
 * EkranRoute also starts the event collection into the snackbar host and the first ticket-detail
 * load, each once on first composition.
 */
@file:JvmName("EkranInformationScreenKt")

package co.cytadex.product.presentation.fragments.ekran

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.ui.IconButton
import co.cytadex.image.ImageLoader
import co.cytadex.product.presentation.component.DiscountSection as DiscountTextField
import co.cytadex.product.presentation.RulesItem as InfoRow
import co.cytadex.product.presentation.CostItem as TitleRow
import com.jalvatec.kmp.product.presentation.EkranViewModel
import kotlinx.coroutines.launch
import app.navigation.model.EkranNavigationModel
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.ThemedDivider as DividerLine
import net.jalvatec.commons.designsystem.component.ErrorRetry
import net.jalvatec.commons.designsystem.component.LoadingIndicator
import org.koin.androidx.compose.koinViewModel
import net.jalvatec.commons.designsystem.theme.BackgroundColor
import net.jalvatec.commons.designsystem.theme.ButtonColor
import net.jalvatec.commons.designsystem.theme.ButtonTextColor
import net.jalvatec.commons.designsystem.theme.ButtonTextStyle
import net.jalvatec.commons.designsystem.theme.DiscountMessageColor
import net.jalvatec.commons.designsystem.theme.DiscountMessageTextStyle
import app.viewstate.TicketDetailViewState
import co.cytadex.base.enum_.ViewStatus
import app.watched.ui.BackButtonBar

/**
 * Entry point for the ekran ticket screen. It owns the discount code state, wires the view model's
 * events into the snackbar and hands the pay button to [onItemClick], the screen's store purchase.
 */
@Composable
fun EkranRoute(
    ekranModel: EkranNavigationModel,
    onBack: () -> Unit,
    onItemClick: (itemId: String) -> Unit,
    model: EkranViewModel = koinViewModel(),
    isLoading: State<Boolean>,
) {
    // Collected with lifecycle awareness, so the flow is only read while the screen is at least
    // started; every read of uiState.value below sees the latest state.
    val uiState = model.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Plain remember rather than rememberSaveable, so the typed code starts empty again after a
    // configuration change.
    val discountCode = remember { mutableStateOf("") }
    // Read again on each recomposition, so it tracks hasActiveDiscount in the current state.
    val isDiscountApplied = uiState.value.hasActiveDiscount

    LaunchedEffect(Unit) {
        // The collector starts once, since the key is Unit.
        collectEkranEvents(model, snackbarHostState)
    }

    // Keyed on Unit, so the first load runs once per entry into composition; later loads come only
    // from onRetry.
    LaunchedEffect(Unit) {
        loadTicketDetailsIfAvailable(ekranModel, model)
    }

    // Retry repeats the same call as the initial load, with the same navigation model.
    val onRetry = { loadTicketDetailsIfAvailable(ekranModel, model) }

    // rememberUpdatedState keeps one holder whose value is replaced on each recomposition, so a
    // submit reads the latest ekranModel.contentToken; the third argument is always null here.
    val onSubmitDiscount = rememberUpdatedState { code: String ->
        model.applyDiscountCode(ekranModel.contentToken, code, null)
    }

    // The store purchase gets the discount token of the ticket detail shown (none without a discount).
    val onClickPayment = {
        onItemClick(uiState.value.ticketDetail?.discountToken.orEmpty())
    }

    // imePadding lifts the bottom bar above the keyboard; the content padding from Scaffold is
    // ignored, so the body is not inset by the bar.
    Scaffold(
        modifier = Modifier.imePadding(),
        bottomBar = {
            PaymentSection(
                ticketDetailState = uiState.value,
                discountCode = discountCode.value,
                isDiscountApplied = isDiscountApplied,
                onDiscountCodeChange = { discountCode.value = it },
                onClickPayment = onClickPayment,
                showDiscountField = false,
                onClickSubmit = { onSubmitDiscount.value(discountCode.value) },
                isEnabledState = isLoading
            )
        },
        snackbarHost = { EkranSnackbar(snackbarHostState = snackbarHostState) },
        containerColor = BackgroundColor,
    ) { _ ->
        TicketDetailScreen(
            ticketDetailState = uiState.value,
            onClickBack = onBack,
            onRetry = onRetry,
            showDiscount = false
        )
    }
}

@Composable
fun TicketDetailScreen(
    ticketDetailState: TicketDetailViewState,
    onClickBack: () -> Unit,
    onRetry: () -> Unit,
    showDiscount: Boolean,
) {
    val title = ticketDetailState.ticketDetail?.title.orEmpty()
    // With no ticket detail yet, the title argument is an empty string, so the header still
    // formats.
    val headerTitle = stringResource(R.string.ekran_content_show_title, title)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        BackButtonBar(
            modifier = Modifier.background(BackgroundColor),
            text = headerTitle,
            onClickBack = onClickBack
        )

        // weight(1f) gives the status area all height left under the back bar.
        Box(modifier = Modifier.weight(1f)) {
            when (ticketDetailState.viewStatus) {
                // INITIAL, IDLE and LOADING all show the same centred spinner.
                ViewStatus.INITIAL, ViewStatus.IDLE, ViewStatus.LOADING -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator()
                }

                ViewStatus.ERROR, ViewStatus.FAILED -> ErrorRetry(onClickTryAgain = onRetry)
                // SUCCESS with a null ticketDetail draws nothing in the body, as do statuses in
                // the else branch.
                ViewStatus.SUCCESS -> if (ticketDetailState.ticketDetail != null) {
                    TicketDetailContent(
                        ticketDetail = ticketDetailState,
                        showDiscount = showDiscount,
                        modifier = Modifier.verticalScroll(rememberScrollState())
                    )
                }

                else -> Unit
            }
        }
    }
}

@Composable
fun TicketDetailContent(
    ticketDetail: TicketDetailViewState,
    showDiscount: Boolean,
    modifier: Modifier,
) {
    // Every row below uses safe calls, so a null detail shows only the image placeholder and the
    // spacer.
    val poster = ticketDetail.ticketDetail
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null posterUrl is passed through to ImageLoader; the image has a fixed 204dp height
        // and is fitted inside it.
        ImageLoader(
            url = poster?.posterUrl,
            description = stringResource(R.string.ekran_image_description),
            modifier = Modifier
                .wrapContentWidth()
                .padding(top = 16.dp)
                .height(204.dp),
            placeholderId = R.drawable.ic_placeholder_vertical,
            contentScale = ContentScale.Fit,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Rows appear only for non-null, non-blank values; for example an originalPrice of ""
        // skips both the row and its divider.
        poster?.originalPrice?.takeIf { it.isNotBlank() }?.let {
            TitleRow(title = stringResource(R.string.ekran_price), value = it)
            DividerLine(modifier = Modifier.padding(horizontal = 16.dp))
        }

        poster?.taxAmount?.takeIf { it.isNotBlank() }?.let {
            TitleRow(title = stringResource(R.string.ekran_tax), value = it)
            DividerLine(modifier = Modifier.padding(horizontal = 16.dp))
        }

        // EkranRoute always passes false, so from that route the discount row never shows.
        if (showDiscount) {
            poster?.discountAmount?.takeIf { it.isNotBlank() }?.let {
                TitleRow(title = stringResource(R.string.ekran_discount), value = it)
                DividerLine(modifier = Modifier.padding(horizontal = 16.dp))
            }
        }

        // The payable row is the last price row, so no divider follows it.
        poster?.priceAfterTax?.takeIf { it.isNotBlank() }?.let {
            TitleRow(title = stringResource(R.string.ekran_amount_payable), value = it)
        }

        // Each description line is passed as both arguments of InfoRow.
        poster?.description?.forEach { line ->
            InfoRow(line, line)
        }
    }
}

/**
 * Bottom bar with an optional discount field and a payment button that isEnabledState enables.
 */
@Suppress("kotlin:S107")
@Composable
fun PaymentSection(
    ticketDetailState: TicketDetailViewState,
    discountCode: String,
    isDiscountApplied: Boolean,
    onDiscountCodeChange: (String) -> Unit,
    onClickPayment: () -> Unit,
    showDiscountField: Boolean,
    onClickSubmit: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabledState: State<Boolean>
) {
    val discountMessage = ticketDetailState.message
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Remembered without keys, so it keeps the onDiscountCodeChange captured on first composition.
    val clearDiscountCode = remember { { onDiscountCodeChange("") } }
    // An applied code is removed, otherwise the entered code is submitted
    val onSubmit = {
        keyboardController?.hide()
        focusManager.clearFocus()
        if (isDiscountApplied) clearDiscountCode() else onClickSubmit()
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(BackgroundColor)
    ) {
        DividerLine()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // EkranRoute passes false here, so from that route only the pay button is shown.
            if (showDiscountField) {
                DiscountTextField(
                    discountCode = discountCode,
                    isDiscountSubmitted = isDiscountApplied,
                    onCodeChange = onDiscountCodeChange,
                    onClickSubmit = onSubmit,
                    ticketDetailState.isDiscountLoading,
                )
                // The message shows only while a discount is active; a message with no active
                // discount is not drawn.
                if (ticketDetailState.hasActiveDiscount && discountMessage != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = discountMessage,
                        modifier = Modifier.fillMaxWidth(),
                        color = DiscountMessageColor,
                        textAlign = TextAlign.Right,
                        style = DiscountMessageTextStyle
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
            // loading is the inverse of isEnabledState, which EkranRoute fills from its isLoading
            // parameter, so a false value there puts the button in its loading state.
            IconButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = onClickPayment,
                text = stringResource(R.string.ekran_content_show_button),
                containerColor = ButtonColor,
                textColor = ButtonTextColor,
                textStyle = ButtonTextStyle,
                loading = isEnabledState.value.not()
            )
        }
    }
}

@Composable
fun EkranSnackbar(
    snackbarHostState: SnackbarHostState,
) {
    // Messages reach this host through the same SnackbarHostState that EkranRoute passes to
    // collectEkranEvents.
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = Modifier.fillMaxSize(),
        snackbar = { data -> Snackbar(snackbarData = data) }
    )
}
