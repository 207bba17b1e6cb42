/*
 * Builds a purchase-success screen from an EkranResultNavigationModel: a check icon and heading, a
 * localized title with emphasized parts, the item image, a payment-details block, and a button
 * that calls the caller's callback. PurchaseSuccessContent turns the expiry timestamp and the
 * validity minutes into display strings. It caches each with remember and hands them to
 * HighlightedSuccessTitle, which finds and emphasizes them inside the formatted sentence. The
 * amount, order and tracking rows are delegated to PurchaseDetails. Every dimension goes through
 * scaledDp.
 */
@file:JvmName("PurchaseSuccessScreenKt")

package co.cytadex.product.presentation.fragments.ekran

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.navigation.model.EkranResultNavigationModel
import co.cytadex.image.ImageLoader
import co.cytadex.product.presentation.component.TitleRow
import app.compose.ui.IconButton
import theme.ColorPalette
import theme.TypographyDefaults
import app.util.lock.DateFormatter
import dimens.DimensionsHelper
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.ThemedDivider as DividerLine
import saman.zamani.persiandate.PersianDate

// Scales a dimension to the current window, unless no window size is known.
private fun scaledDp(value: Dp): Dp =
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) value else DimensionsHelper.scale(value)

/**
 * Lays the screen out top to bottom in one column; onButtonClick is handed unchanged to the bottom
 * button, and nothing else here calls it.
 */
@Composable
fun PurchaseSuccessContent(
    ekranResultModel: EkranResultNavigationModel,
    onButtonClick: () -> Unit
) {
    val validityTimeInMinutes = ekranResultModel.validityTime
    val expireTime = ekranResultModel.expireTime

    val context = LocalContext.current
    // Only its separator is read, as the glue between the words of the expiry string.
    val dateFormatter = DateFormatter(context)

    // Keyed on expireTime, so the string is rebuilt only when the timestamp changes; a null
    // timestamp is formatted as 0L rather than skipped.
    val formattedExpireTime = remember(expireTime) {
        val date = PersianDate(expireTime ?: 0L)
        val hour = date.hour
        // The hour and the minute are each padded to two digits, so 7 becomes "07".
        StringBuilder().append(
            context.getString(R.string.hour),
            dateFormatter.separator,
            if (hour < 10) "0$hour" else hour,
            " : ",
            if (date.minute < 10) "0${date.minute}" else date.minute,
            " (",
            date.shDay,
            dateFormatter.separator,
            date.monthName(),
            dateFormatter.separator,
            date.shYear,
            ")"
        ).toString()
    }

    // Keyed on the minute count; null or 0 yields an empty string, which HighlightedSuccessTitle
    // then leaves unemphasized. For example, 45 gives "45" plus the minute word, 60 still takes
    // the minutes branch, 120 gives "2" plus the hour word, and 135 splits into 2 hours and 15
    // minutes.
    val formattedDuration = remember(validityTimeInMinutes) {
        if (validityTimeInMinutes == null || validityTimeInMinutes == 0) {
            ""
        } else {
            buildString {
                if (validityTimeInMinutes <= 60) {
                    append(validityTimeInMinutes)
                    append(" ")
                    append(context.getString(R.string.minute))
                } else {
                    val hours = validityTimeInMinutes / 60
                    val minutes = validityTimeInMinutes % 60
                    append(hours)
                    append(" ")
                    append(context.getString(R.string.hour))
                    if (minutes > 0) {
                        // The escaped separator and the remaining minutes are appended only when
                        // the division leaves a remainder.
                        append(" \u0648 ")
                        append(minutes)
                        append(" ")
                        append(context.getString(R.string.minute))
                    }
                }
            }
        }
    }

    // Fills the screen on the mint background with scaled 24dp padding, centering every child
    // horizontally.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.Mint)
            .padding(scaledDp(24.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_check_circle_gray),
            contentDescription = stringResource(id = R.string.success_in_app_purchase),
            modifier = Modifier.size(scaledDp(56.dp)),
            tint = ColorPalette.Teal
        )

        Spacer(modifier = Modifier.height(scaledDp(8.dp)))

        Text(
            text = stringResource(id = R.string.ekran_purchase_completed_successfully),
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.Teal,
            textAlign = TextAlign.Center,
            style = TypographyDefaults.titleLargeStyle
        )

        Spacer(modifier = Modifier.height(scaledDp(24.dp)))

        // The same strings shown in the sentence are passed as keywords, so they are found and
        // emphasized within the localized text.
        HighlightedSuccessTitle(
            baseTitle = ekranResultModel.title.orEmpty(),
            duration = formattedDuration,
            expireTime = formattedExpireTime
        )

        Spacer(modifier = Modifier.height(scaledDp(12.dp)))

        // The image is fixed at a scaled 204dp height and wraps its width, with a vertical
        // placeholder drawable and Fit scaling.
        ImageLoader(
            ekranResultModel.image,
            stringResource(id = R.string.ekran_image_description),
            Modifier
                .wrapContentWidth()
                .height(scaledDp(204.dp)),
            R.drawable.ic_placeholder_vertical,
            ContentScale.Fit
        )

        Spacer(modifier = Modifier.height(scaledDp(12.dp)))

        PurchaseDetails(ekranResultModel)

        Spacer(modifier = Modifier.height(scaledDp(24.dp)))

        IconButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(scaledDp(48.dp)),
            onClick = onButtonClick,
            text = stringResource(id = R.string.ekran_back_to_jalvatec),
            containerColor = ColorPalette.Mauve,
            textColor = ColorPalette.White,
            textStyle = TypographyDefaults.bodyStyle,
        )
    }
}

/**
 * Stacks three title/value rows with inset dividers between them; a null model field becomes an
 * empty description instead of hiding the row.
 */
@Composable
fun PurchaseDetails(ekranResultModel: EkranResultNavigationModel) {
    Column(
        modifier = Modifier
            .background(ColorPalette.Lavender)
    ) {
        TitleRow(
            title = stringResource(id = R.string.ekran_amount_paid),
            description = ekranResultModel.payableAmountInToman ?: "",
            descriptionColor = ColorPalette.Blue,
            titleColor = ColorPalette.Black
        )

        DividerLine(
            modifier = Modifier.padding(horizontal = scaledDp(16.dp))
        )

        TitleRow(
            title = stringResource(id = R.string.ekran_order_number),
            description = ekranResultModel.orderId ?: "",
            descriptionColor = ColorPalette.Blue,
            titleColor = ColorPalette.Black
        )

        DividerLine(
            modifier = Modifier.padding(horizontal = scaledDp(16.dp))
        )

        TitleRow(
            title = stringResource(id = R.string.ekran_transaction_reference_id),
            description = ekranResultModel.trackingCode ?: "",
            descriptionColor = ColorPalette.Blue,
            titleColor = ColorPalette.Black
        )
    }
}

@Composable
fun HighlightedSuccessTitle(
    baseTitle: String,
    duration: String,
    expireTime: String
) {
    // The state holder is remembered without keys, but its value is overwritten on every
    // composition below, so it always reflects the current arguments.
    val textState = remember {
        mutableStateOf(buildAnnotatedString {  })
    }
    // The three values fill the format arguments of the resource in this order, so they appear
    // verbatim in the text being scanned.
    val text = stringResource(R.string.ekran_success_title, baseTitle, duration, expireTime)
    textState.value = buildAnnotatedString {
        val keywords = listOf(baseTitle, duration, expireTime)
        val hrefStyle = SpanStyle(fontWeight = FontWeight.Medium)

        // Emphasizes every occurrence of the non-empty keywords, earliest match first.
        var startIndex = 0
        // Each pass picks the earliest remaining keyword occurrence; on a tie, minByOrNull keeps
        // the first in list order (title, then duration, then expiry). Empty keywords are filtered
        // out, so every match advances startIndex by at least one and the loop ends. For text
        // "abcXdefY" with keywords X and Y, "abc" is appended, then X in bold with startIndex 4,
        // then "def", then Y in bold with startIndex 8, which equals the length and stops.
        while (startIndex < text.length) {
            val match = keywords
                .filter { keyword -> keyword.isNotEmpty() }
                .map { keyword -> keyword to text.indexOf(keyword, startIndex) }
                .filter { (_, index) -> index >= 0 }
                .minByOrNull { (_, index) -> index }

            // No keyword occurs after startIndex, so the tail is copied unstyled and scanning
            // stops.
            if (match == null) {
                append(text.substring(startIndex))
                break
            }

            val (keyword, index) = match
            append(text.substring(startIndex, index))
            withStyle(hrefStyle) {
                append(keyword)
            }
            // Scanning resumes after the matched keyword, so a keyword overlapping it is not
            // matched again.
            startIndex = index + keyword.length
        }
    }

    // Shows the assembled annotated string centered across the full width.
    Text(
        text = textState.value,
        modifier = Modifier.fillMaxWidth(),
        color = ColorPalette.Black,
        textAlign = TextAlign.Center,
        style = TypographyDefaults.bodyStyle
    )
}
