package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.editorial.component.Banner
import editorial.adapter.AdsCallbacks
import net.jalvatec.commons.designsystem.component.ImageWithTitle

/**
 * Builds the item content for each Banner. A null title or subtitle shows as an empty string, and
 * a tap reports the banner through onInfoClick.
 */
internal fun editorialBannerItem(
    startPadding: Float,
    endPadding: Float,
    onClick: AdsCallbacks,
): @Composable (Banner) -> Unit = { banner ->
    ImageWithTitle(
        imageUrl = banner.imageUrl,
        title = banner.title.orEmpty(),
        subtitle = banner.subtitle.orEmpty(),
        onClick = remember(onClick, banner) { { onClick.onInfoClick(banner) } },
        startPadding = startPadding,
        endPadding = endPadding
    )
}
