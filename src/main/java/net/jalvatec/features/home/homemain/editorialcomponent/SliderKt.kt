/*
 * Renders an auto-advancing, effectively endless horizontal carousel of editorial slides, each
 * drawn over a cropped background image with a bottom gradient, logos and/or a title, a
 * description, and either a countdown or a call-to-action button. SliderComponent maps a very
 * large pager page index back onto the slide list with modulo, so the slides repeat, and a
 * coroutine advances one page every five seconds. Each page is drawn by SliderItem, which keeps a
 * flag that starts finished when there is no expiry time; countdownTimer sets it when its
 * server-clock countdown reaches zero, which swaps the timer for the button. The pager lays out
 * pages in reverse, so PagerIndicator mirrors its dot order to match. Taps on a slide's button
 * pass that slide to AdsCallbacks.onSliderClick.
 */
@file:JvmName("SliderKt")

package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import clock.ServerClock
import co.cytadex.image.ImageLoader
import net.jalvatec.data.sharemodel.home.SliderButtonType
import app.compose.ui.ClickableTextRow
import editorial.adapter.AdsCallbacks
import kotlinx.coroutines.delay
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import app.editorial.component.Slider2
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.GradientBackground
import theme.ColorPalette
import theme.TypographyDefaults
import java.util.concurrent.TimeUnit

/**
 * Callers must pass a non-empty list, because itemCount is used as a divisor for the starting page
 * and for every page-to-slide mapping.
 */
@Composable
fun SliderComponent(
    sliders: List<Slider2>,
    onClickListener: AdsCallbacks,
) {

    val itemCount = sliders.size

    val repeatedItemCount = 200

    // Starts near the middle of a 200-page virtual range, always on a multiple of itemCount, so
    // the first shown page maps to slide 0 and the user can swipe back as well as forward. For
    // example, with 3 slides: 200 / 3 = 66, then 66 / 2 = 33, then 33 * 3 = 99, and 99 % 3 = 0.
    // With more than 200 slides the integer division gives 0, and the pager starts at page 0.
    val initialPage = (repeatedItemCount / itemCount) / 2 * itemCount

    // Int.MAX_VALUE pages make the pager practically endless; the real slide is always page %
    // itemCount.
    val pagerState = rememberPagerState(initialPage = initialPage) { Int.MAX_VALUE }


    val pageInterval = 5000L

    // Keyed on Unit, so this loop starts once when the component enters composition, is not
    // restarted when sliders change, and is cancelled when the component leaves composition.
    LaunchedEffect(Unit) {
        delay(pageInterval)
        while(true) {
            // With Int.MAX_VALUE pages, canScrollForward is false only at the very last page; then
            // the pager jumps back to page 0.
            val nextPage = if(pagerState.canScrollForward) pagerState.currentPage + 1 else 0
            pagerState.animateScrollToPage(nextPage)
            delay(pageInterval)
        }
    }


        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = false) {  }
                .height(440.dp)
                .background(ColorPalette.GreenDeep, RectangleShape)
        ) {
            // reverseLayout places higher page indices on the opposite side, so advancing the page
            // moves the content the other way; the indicator below accounts for this.
            HorizontalPager(
                state = pagerState,

                modifier = Modifier
                    .fillMaxWidth()
                    .height(440.dp),
                verticalAlignment = Alignment.Top,
                reverseLayout = true

            ) { page ->
                val actualPage = page % itemCount
                // Nullable slide fields become empty strings here, and SliderItem and SliderLogos
                // treat an empty string as absent. The click lambda captures actualPage, so the
                // callback receives the slide shown on this page.
                SliderItem(
                    imageUrl = sliders[actualPage].image,
                    mainLogoUrl = sliders[actualPage].mainLogo.orEmpty(),
                    firstLogoUrl = sliders[actualPage].logoFirst.orEmpty(),
                    secondLogoUrl = sliders[actualPage].logoSecond.orEmpty(),
                    primaryText = sliders[actualPage].title.orEmpty(),
                    secondaryText = sliders[actualPage].description.orEmpty(),

                    actionText = sliders[actualPage].customButton.orEmpty(),
                    type = sliders[actualPage].buttonType,
                    time =  sliders[actualPage].countDownExpireDateConverted,
                    onClickListener = {
                        onClickListener.onSliderClick(sliders[actualPage])
                }
                )
            }
           // Passes the current slide index (0 until itemCount), not a count. mod keeps the value
           // non-negative.
           PagerIndicator(
                pageCount = pagerState.currentPage.mod(itemCount),
                totalIndicatorCount = itemCount,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(y = (-10).dp) // Adjust the vertical position of the indicator
            )
        }
}
    @Composable
    fun SliderItem(
        imageUrl: String,
        mainLogoUrl: String,
        firstLogoUrl: String,
        secondLogoUrl: String,
        primaryText: String,
        secondaryText: String,
        actionText: String,
        type: SliderButtonType?,
        time: LocalDateTime?,
        onClickListener: () -> Unit,
    ) {

        // Not keyed on time, so the flag keeps its value across recompositions of this item. It
        // starts true when there is nothing to count down, so the button shows at once.
        val isTimerFinished = remember { mutableStateOf(time == null) }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.GreenDeep, RectangleShape),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first, so the gradient and the text column that follow in this Box are layered
            // on top of the image.
            ImageLoader(
                url = imageUrl,
                description = stringResource(id = R.string.slider_image_description),
                modifier = Modifier
                    .fillMaxSize(),
                placeholderId = R.drawable.ic_placeholder_9_10_black,
                contentScale = ContentScale.Crop
            )
            GradientBackground(
                size = 300f,
                startColor = ColorPalette.Transparent,
                endColor = ColorPalette.Black,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
            )
            // fillMaxSize together with Arrangement.Bottom pushes the logos, texts and button to
            // the bottom edge, over the gradient.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomCenter)
                    .padding(24.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                // When a main logo is present, it replaces both the secondary logos and the
                // primary text below.
                SliderLogos(mainLogoUrl, firstLogoUrl, secondLogoUrl)
                // Primary Text, only shown when there is no main logo
                if (mainLogoUrl.isEmpty() && primaryText.isNotEmpty()) {
                    Text(
                        text = primaryText,
                        modifier = Modifier.fillMaxWidth(),
                        color = ColorPalette.White,
                        textAlign = TextAlign.Center,
                        style = TypographyDefaults.titleLargeStyle
                    )
                }

                // Secondary Text
                if (secondaryText.isNotEmpty()) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                        text = secondaryText,
                        color = ColorPalette.Mint,
                        textAlign = TextAlign.Center,
                        style = TypographyDefaults.captionStyle
                    )
                }

                // The fixed 48dp slot holds either the countdown or a button, so switching between
                // them does not move the texts above.
                Box(Modifier.padding(vertical = 16.dp).height(48.dp)) {
                    // Once countdownTimer reports true, the flag flips and this branch recomposes
                    // into the button.
                    if (time != null && !isTimerFinished.value) {
                        countdownTimer(time) { finished ->
                            isTimerFinished.value = finished
                        }
                    } else {
                        // Button choice: an empty actionText with a type other than LIVE
                        // (including null) shows the details label; an empty actionText with LIVE
                        // shows the amber live label; any non-empty actionText is shown as is,
                        // whatever the type.
                        if ( type != SliderButtonType.LIVE && actionText.isEmpty() ) {
                            ClickableTextRow(
                                text = stringResource(id = R.string.show_details),
                                onClick = onClickListener
                            )
                        } else if (actionText.isEmpty()) {
                            if ( type == SliderButtonType.LIVE)
                            ClickableTextRow(
                                text = stringResource(id = R.string.live_watching),
                                onClick = onClickListener,
                                textColor = ColorPalette.Amber,
                                containerColor = ColorPalette.White,
                                textStyle = TypographyDefaults.bodySmallStyle
                            )
                        }
                        else {
                            ClickableTextRow(
                                text = actionText,
                                onClick = onClickListener
                            )
                        }
                    }
                }
            }

        }

    }

    @Composable
    fun countdownTimer(endTime: LocalDateTime?, onCountdownFinish: (Boolean) -> Unit) {
        // Starts at 0, so nothing is drawn until the effect's first iteration computes the real
        // remaining time.
        var timeLeft by remember { mutableLongStateOf(0L) }
        // Keyed on endTime, so a new end time cancels the running loop and starts a fresh one.
        LaunchedEffect(endTime) {
            if (endTime == null) {
                onCountdownFinish(false)
                return@LaunchedEffect  // Exit early if endTime is null
            }

            while (true) {
                // Uses the server clock rather than the device clock for "now". The end time,
                // however, is read as a local date-time in the device's default time zone.
                val currentTime = ServerClock.instance.now().toEpochMilliseconds()
                val endTimeMillis = endTime.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
                timeLeft = endTimeMillis - currentTime
                // Stops polling at or after expiry and reports true exactly once per run, which
                // lets SliderItem replace the timer with the button.
                if (timeLeft <= 0) {
                    timeLeft = 0
                    onCountdownFinish(true) // Timer has finished
                    break
                }
                // Recomputes the remaining time from the clock on every tick instead of
                // decrementing it, so slow frames do not make the timer drift.
                delay(1000L)
            }
        }

        if (endTime == null) return  // If endTime is null, don't render the timer.

        // Example: 90,061,000 ms gives toDays = 1, toHours = 25 % 24 = 1, toMinutes = 1501 % 60 =
        // 1, and toSeconds = 90061 % 60 = 1, which is 1 day 01:01:01.
        if (timeLeft > 0) {
            val days = TimeUnit.MILLISECONDS.toDays(timeLeft)
            val hours = TimeUnit.MILLISECONDS.toHours(timeLeft) % 24
            val minutes = TimeUnit.MILLISECONDS.toMinutes(timeLeft) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(timeLeft) % 60

            Row(
                modifier = Modifier
                    .height(32.dp)
                    .border(1.dp, ColorPalette.Outline, RoundedCornerShape(2.dp))
                    .padding(vertical = 4.dp, horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Units are placed seconds first, then minutes and hours; days are appended only
                // while at least one full day remains.
                CountdownUnit(value = seconds.toInt(), label = stringResource(id = R.string.second))
                Spacer(modifier = Modifier.width(8.dp)) // Space between units
                CountdownUnit(value = minutes.toInt(), label = stringResource(id = R.string.minute))
                Spacer(modifier = Modifier.width(8.dp)) // Space between units
                CountdownUnit(value = hours.toInt(), label = stringResource(id = R.string.hour))
                if (days > 0){
                    Spacer(modifier = Modifier.width(8.dp)) // Space between units
                CountdownUnit(value = days.toInt(), label = stringResource(id = R.string.tw_day))
}
            }
        }
    }


    @Composable
    fun CountdownUnit(value: Int, label: String) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                color = ColorPalette.Silver,
                style = TypographyDefaults.bodySmallStyle
            )
            // Zero-pads to two digits, so 5 shows as "05". Values of 100 or more, which only days
            // can reach, are shown in full.
            Text(
                text = value.toString().padStart(2, '0'),
                modifier = Modifier.wrapContentWidth(),
                color = ColorPalette.White,
                style = TypographyDefaults.bodySmallStyle
            )
        }
    }

    @Composable
    fun SliderLogos(
        mainLogoUrl: String,
        firstLogoUrl: String,
        secondLogoUrl: String
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // The two secondary logos are used only when there is no main logo, and each appears
            // only if its URL is non-empty.
            if (mainLogoUrl.isEmpty()) {
                if (firstLogoUrl.isNotEmpty()) {
                    ImageLoader(
                        url = firstLogoUrl,
                        description = stringResource(id = R.string.slider_first_logo_description),
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                    )
                }
                if (secondLogoUrl.isNotEmpty()) {
                    ImageLoader(
                        url = secondLogoUrl,
                        description = stringResource(id = R.string.slider_second_logo_description),
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                    )
                }
            } else {
                ImageLoader(
                    url = mainLogoUrl,
                    description = stringResource(id = R.string.slider_main_logo_description),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                )
            }

        }
    }

    @Composable
    fun PagerIndicator(
        pageCount: Int,
        totalIndicatorCount: Int,
        modifier: Modifier = Modifier,
    ) {
        Row(
            modifier = modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            for (i in 0 until totalIndicatorCount) {
                // Mirrors the dot order to match the reversed pager. For example, with 3 slides,
                // index 0 lights dot i = 2, the last one, and index 2 lights dot i = 0.
                val isSelected = pageCount == (totalIndicatorCount - 1 - i)
                val size = if (isSelected) 4.dp else 2.dp
                val color = if (isSelected) ColorPalette.White else ColorPalette.Rose

                // Every dot sits in a fixed 4dp slot with 2dp padding, so the 4dp selected dot and
                // the 2dp unselected dots take equal space and the row does not shift when the
                // selection changes.
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .size(4.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .align(Alignment.Center)
                            .background(color)
                            .size(size)
                    )
                }
            }
        }
    }
