package io.sentry.config

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.search.filter.domain.model.Filter
import app.datetime.PersianDateFormatter
import app.datetime.PersianDateUtils
import app.tv.model.Clip
import com.jalvatec.kmp.program.data.model.ClipDTO
import format.DisplayFormatter

/** The screens' merged analytics calls that no file holds, written from their callers. */
object b_2 {
    /** A filter selection applied to a list: the titles of the selected items. */
    @JvmStatic
    fun trackFilterApply(analytics: AnalyticsTracker, filters: List<Filter.Item<*>>) {
        analytics.trackEvent("filter_apply", "filters" to filters.joinToString(",") { it.title })
    }

    /** A program's clip as its clip rows show it, under the episode it belongs to. */
    @JvmStatic
    fun toClip(clip: ClipDTO, dateFormatter: PersianDateFormatter, episodeId: String?): Clip = Clip(
        clipId = clip.clipId,
        episodeId = episodeId,
        title = clip.title,
        titleEn = clip.titleEn,
        imageUrl = DisplayFormatter.imageUrl(clip.image, "episodeImages"),
        readableDuration = clip.duration?.let { DisplayFormatter.formatDuration(it.toInt()) }.orEmpty(),
        viewCountText = clip.viewCount?.let { DisplayFormatter.formatCount(it, "بازدید") },
        publishedAgoText = PersianDateUtils.parseToEpochMillis(clip.createdAt)?.let { PersianDateFormatter.formatRelative(it) },
    )
}
