/*
 * Renders the details of a kids content item in a right-to-left Material 3 modal sheet.
 * KidsBottomSheetScreen logs an open event, shows a close button in place of the drag handle and
 * hosts kidsDetailsList. That list turns each model field holding data into a row composable and
 * lays the rows out in a LazyColumn. The row helpers share a blue small label above a value, and
 * list-style rows make each value clickable. Clicks travel back up as callbacks, and the screen
 * turns them into analytics events tagged with the model's id, title and displayKey.
 */
package net.jalvatec.features.kid.collection.bottomsheet

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import kotlinx.coroutines.delay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsKidsEvent
import com.jalvatec.kmp.analytics.thirdparty.logKidsEvent
import kotlin.math.roundToInt
import net.jalvatec.R
import org.koin.compose.koinInject
import theme.ColorPalette
import theme.TypographyDefaults

/**
 * Waits five seconds, then records an engagement event. Because delay is cancellable, cancelling
 * the calling coroutine within that window means no event is sent.
 */
suspend fun trackAboutContentEngagement(
	analytics: AnalyticsTracker
) {
	delay(5000)
	analytics.trackEvent("about_content_engagement")
}

@Composable
fun kidsDetailsList(
    model: KidsBottomSheetModel?,
    state: LazyListState,
    onAgeLimitClick: (String) -> Unit,
    onCountryClick: (String) -> Unit,
    onGenreClick: (String) -> Unit,
) {
    // Example: 0.874 becomes 87.4, rounds to 87 and gives "87%"; 1.2 gives 120, which is capped to
    // "100%". Zero, negative or missing rates give null, which hides the vote part of the rating
    // row.
    val voteText = remember(model?.voteRate) {
        // Convert vote rate from 0.0-1.0 range to percentage, capped at 100
        model?.voteRate?.takeIf { it > 0f }?.let { voteRate ->
            "${(voteRate * 100).roundToInt().coerceAtMost(100)}%"
        }
    }

    // Strings are resolved here because stringResource is composable and cannot be called inside
    // the remember block below.
    val ageLimitLabel = stringResource(R.string.kids_age_limit)
    val ageFormat = stringResource(R.string.kids_age_format_text)
    val providerLabel = stringResource(R.string.kids_provider)
    val genresLabel = stringResource(R.string.kids_genres)
    val countryLabel = stringResource(R.string.kids_country)
    val publishDateLabel = stringResource(R.string.kids_publish_date)
    val ratingLabel = stringResource(R.string.kids_rating)
    val durationLabel = stringResource(R.string.kids_duration)
    val minutesText = stringResource(R.string.kids_minutes)
    val viewCountLabel = stringResource(R.string.kids_view_count)

    // Builds one composable per field that has data, in a fixed order: title, age limit, provider,
    // genres, countries, publish date, rating, duration, view count. A null model gives an empty
    // list, and the column then shows only its padding. The list is rebuilt only when model
    // changes.
    val items: List<@Composable () -> Unit> = remember(model) {
        buildList<@Composable () -> Unit> {
            model?.title?.takeIf { it.isNotBlank() }?.let { title ->
                add { Text(text = title) }
            }
            model?.ageLimit?.takeIf { it > 0 }?.let { age ->
                val ageText = String.format(ageFormat, age)
                add { labeledItemList(ageLimitLabel, listOf(ageText), onAgeLimitClick) }
            }
            model?.provider?.takeIf { it.isNotBlank() }?.let { provider ->
                add { labelValueRow(providerLabel, provider) }
            }
            model?.genres?.takeIf { it.isNotEmpty() }?.let { genres ->
                add { labeledItemList(genresLabel, genres, onGenreClick) }
            }
            model?.country?.takeIf { it.isNotEmpty() }?.let { country ->
                add { labeledItemList(countryLabel, country, onCountryClick) }
            }
            model?.publishDate?.takeIf { it.isNotBlank() }?.let { date ->
                add {
                    labelValueRow(publishDateLabel, date)
                }
            }
            // The rating row appears when at least one of the IMDb text or the vote text is
            // non-blank; ratingRow then shows only the non-blank parts.
            if (!model?.imdbRate.isNullOrBlank() || !voteText.isNullOrBlank()) {
                add {
                    ratingRow(
                        label = ratingLabel,
                        imdb = model?.imdbRate,
                        vote = voteText,
                    )
                }
            }
            model?.duration?.takeIf { it > 0 }?.let { duration ->
                add { labelValueRow(durationLabel, "$duration $minutesText") }
            }
            model?.viewCount?.takeIf { it.isNotBlank() }?.let { viewCount ->
                add { labelValueRow(viewCountLabel, viewCount) }
            }
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        state = state,
        contentPadding = PaddingValues(
            top = 16.dp,
            bottom = 16.dp
        ),
    ) {
        // Each entry is invoked in its own lazy item slot. No keys are given, so rows are
        // identified by position.
        items(items) { composable ->
            composable()
        }
    }
}

@Composable
internal fun iconTextItem(iconRes: Int, text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative with no content description, so screen readers announce only the
        // text.
        Icon(
            modifier = Modifier
                .size(24.dp),
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = ColorPalette.Black,
        )

        Text(
            text = text,
            color = ColorPalette.Black,
            style = TypographyDefaults.bodyStyle,
        )
    }
}

@Composable
fun labelValueRow(label: String, value: String) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Label (e.g., "رده سنی")
        Text(
            text = label,
            color = ColorPalette.Blue,
            style = TypographyDefaults.bodySmallStyle
        )

        // Value (e.g., "۳+")
        Text(
            text = value,
            color = ColorPalette.Black,
            style = TypographyDefaults.bodyStyle,
        )

    }

}

/**
 * Uses the same label-over-value layout as labelValueRow, but the value sits in a bordered box
 * that invokes onClick when tapped.
 */
@Composable
fun clickableTextRow(label: String, value: String, onClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Label (e.g., "رده سنی")
        Text(
            text = label,
            color = ColorPalette.Blue,
            style = TypographyDefaults.bodySmallStyle
        )

        // Value (e.g., "۳+")
        Box(
            modifier = Modifier
                .border(1.dp, ColorPalette.Royal, RoundedCornerShape(4.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 4.dp, vertical = 2.dp)
        ) {

            Text(
                text = value,
                color = ColorPalette.Royal,
                style = TypographyDefaults.bodySmallStyle
            )
        }



    }

}

@Composable
fun ratingRow(
    label: String,
    imdb: String?,
    vote: String?
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Label (e.g., "ارزیابی")
        Text(
            text = label,
            color = ColorPalette.Blue,
            style = TypographyDefaults.bodySmallStyle
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!imdb.isNullOrBlank()) {
                iconTextItem(R.drawable.ic_imdb, imdb)
            }

            // The separator is drawn only when both values are shown, so a single value appears
            // alone.
            if (!imdb.isNullOrBlank() && !vote.isNullOrBlank()) {
                Text(
                    text = " \u2009|\u2009 ",
                    color = ColorPalette.Silver,
                    style = TypographyDefaults.bodyStyle,
                )
            }

            if (!vote.isNullOrBlank()) {
                iconTextItem(R.drawable.ic_vote_like, vote)
            }
        }
    }


}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun labeledItemList(
    label: String,
    items: List<String>,
    onItemClick: (String) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Label
        Text(
            text = label,
            color = ColorPalette.Blue,
            style = TypographyDefaults.bodySmallStyle
        )

        // Items, each one clickable
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Center,
        ) {
            // Each item passes its own text to onItemClick. FlowRow wraps items onto further lines
            // when they exceed the width.
            items.forEach { item ->
                Text(
                    text = item,
                    color = ColorPalette.Royal,
                    style = TypographyDefaults.bodySmallStyle,
                    modifier = Modifier.clickable { onItemClick(item) },
                )


            }
        }
    }

}

@Composable
fun summarySection(summary: String) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            text = stringResource(R.string.kids_summary),
            color = ColorPalette.Blue,
            style = TypographyDefaults.bodySmallStyle
        )
        // Leading and trailing whitespace is trimmed from the summary before display.
        Text(
            text = summary.trim(),
            color = ColorPalette.Black,
            style = TypographyDefaults.bodyStyle
        )
    }

}

/**
 * Shows the details list in a full-height modal sheet with a custom close button, and analytics
 * defaults to the instance supplied by Koin. Dismissing by swipe or outside tap calls onDismiss
 * only, while the close button also logs a close event.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun KidsBottomSheetScreen(
    model: KidsBottomSheetModel?,
    onDismiss: () -> Unit,
    analytics: AnalyticsTracker = koinInject()
) {

    // Keyed on Unit, so the open event is logged once each time the screen enters composition, not
    // on recomposition.
    LaunchedEffect(Unit) {
        analytics.logKidsEvent(event = AnalyticsKidsEvent.KidsContentOpen)
    }

    val lazyState = rememberLazyListState()

    // Forces right-to-left layout whatever the device locale, which also places the close button's
    // start alignment on the right.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {

    // The default drag handle is replaced by a close button row, padded so it sits below the
    // status bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        dragHandle = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding(),
                contentAlignment = Alignment.CenterStart
            ) {
                // Dismisses first, then logs the close event. A null model or id produces the text
                // "null" as the event id, because toString is called on a nullable value.
                IconButton(
                    modifier = Modifier.padding(4.dp),
                    onClick = {
                        onDismiss()
                        analytics.logKidsEvent(
                            AnalyticsKidsEvent.KidsContentClose(
                                id = model?.id.toString(),
                                title = model?.title.orEmpty(),
                                licenseType = model?.displayKey
                            )
                        )
                    }
                ) {
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .background(ColorPalette.Royal, RoundedCornerShape(12.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            modifier = Modifier.size(14.dp),
                            painter = painterResource(id = R.drawable.ic_close_sheet),
                            contentDescription = null,
                            tint = ColorPalette.Sapphire
                        )
                    }
                }
            }
        },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = ColorPalette.Diamond,
    ) {

        // The list's click callbacks ignore the clicked text and log an event built from the
        // model's id, title and displayKey.
        kidsDetailsList(
            model = model,
            state = lazyState,
            onAgeLimitClick = {
                analytics.logKidsEvent(event = AnalyticsKidsEvent.KidsContentAgeLimit(model?.id.toString(), model?.title.orEmpty(), model?.displayKey))
            },
            onCountryClick = {
                analytics.logKidsEvent(event = AnalyticsKidsEvent.KidsContentLocation(model?.id.toString(), model?.title.orEmpty(), model?.displayKey))
            },
            onGenreClick = {
                analytics.logKidsEvent(event = AnalyticsKidsEvent.KidsContentCategory(model?.id.toString(), model?.title.orEmpty(), model?.displayKey))
            },
        )

    }
    }
}
