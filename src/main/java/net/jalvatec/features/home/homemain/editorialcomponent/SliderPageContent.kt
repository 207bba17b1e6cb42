/*
 * Supplies the page content for a looping pager of slider items. It maps each page number to an
 * item and passes that item's fields to sliderItem.
 */
package net.jalvatec.features.home.homemain.editorialcomponent

import editorial.adapter.AdsCallbacks
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import collections.ColorScheme
import model.SliderItem

/**
 * The function itself is not composable; it returns the composable page lambda. Page 7 with
 * itemCount 5 shows item 2, and mod keeps negative pages in range, so page -1 shows item 4. An
 * itemCount of 0 throws. Missing text fields become empty strings, while the image, button type
 * and countdown pass through unchanged.
 */
fun SliderPageContent(
    listItems: ColorScheme<SliderItem>,
    itemCount: Int,
    onItemClick: AdsCallbacks
): @Composable PagerScope.(page: Int) -> Unit = { page ->
        // The pager loops, so the page is wrapped into the list's range.
        val item = listItems[page.mod(itemCount)]
        val imageURL = item.image
        val mainLogo = item.mainLogo ?: ""
        val logoFirst = item.logoFirst ?: ""
        val logoSecond = item.logoSecond ?: ""
        val title = item.title ?: ""
        val description = item.description ?: ""
        val customButtonTitle = item.customButton ?: ""
        val buttonType = item.buttonType
        val countDown = item.countDownExpireDateConverted

        sliderItem(
            imageURL = imageURL,
            mainLogo = mainLogo,
            logoFirst = logoFirst,
            logoSecond = logoSecond,
            title = title,
            description = description,
            customButtonTitle = customButtonTitle,
            buttonType = buttonType,
            countDownExpireDateToTimeStamp= countDown,
            onSliderClickListener = { onItemClick(item) }
        )

}
