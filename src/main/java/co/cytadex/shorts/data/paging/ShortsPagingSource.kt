/*
 * Loads pages of short clips from the remote source and maps each clip with a stream URL to a
 * ShortVideo. Each fetch reads the shared WatchProgressCache under its lock. While the cache is
 * not dirty, its sessionId starts a new feed; after that, each page request carries the views not
 * yet acknowledged. That snapshot is written back through applyWatchUpdate only after a successful
 * response, and both paths check responses with extractClips.
 */
package co.cytadex.shorts.data.paging

import co.cytadex.shorts.data.model.ClipDto
import co.cytadex.shorts.data.model.ClipViewDto
import co.cytadex.shorts.data.model.ClipsFeedBodyDto
import co.cytadex.shorts.data.model.ClipsRequestBodyDto

import co.cytadex.shorts.data.source.ShortsRemoteDataSource

import com.jalvatec.kmp.AppDispatchers
import com.jalvatec.kmp.BasePagingSource
import com.jalvatec.kmp.channel.episode.data.model.EpisodeFile
import com.jalvatec.kmp.network.data.model.BaseResponse

import dates.DateParser

import format.DisplayFormatter

import kotlin.math.roundToLong

import shortvideo.model.ShortVideo
import shortvideo.model.ShortVideoTag

import clip.watch.WatchProgressCache

/**
 * The page size is pageSize() clamped to 1..24, so 50 becomes 24 and 0 becomes 1.
 */
internal class ShortsPagingSource(
    private val remoteSource: ShortsRemoteDataSource,
    private val pageCache: WatchProgressCache,
    private val pageFetcher: suspend () -> Unit,
) : BasePagingSource<ShortsFeedPage, ShortVideo>(
    AppDispatchers.pageSize().coerceIn(1, 24),
) {

    override suspend fun fetchPage(page: Int, loadSize: Int): Result<ShortsFeedPage> {
        // The start clip is only used until a feed has been initiated.
        val clipId = synchronized(pageCache) {
            // A dirty cache yields null, which routes the load to postFeedPage.
            pageCache.takeIf { !it.dirty }?.let { WatchProgressCache.ClipId(it.sessionId) }
        }
        // A failed initiateFeed result is still non-null, so postFeedPage runs only when no ClipId
        // was taken.
        return clipId?.let { initiateFeed(it, loadSize) } ?: postFeedPage(loadSize)
    }

    /**
     * This counts every clip, including those extractItems drops, so ten clips with two blank
     * m3u8Url values count 10 but yield 8 items.
     */
    override fun countItems(data: ShortsFeedPage): Int = data.clips.size

    /**
     * Clips without a non-blank m3u8Url are skipped. Program images lose any "programImages/"
     * segment before DisplayFormatter.imageUrl rebuilds them. The poster uses imageUrl as given,
     * then falls back to image formatted under "episodeImages", or null. Tags whose trimmed names
     * are blank are dropped.
     */
    override fun extractItems(data: ShortsFeedPage): List<ShortVideo> =
        data.clips.mapNotNull { clip ->
            clip.takeIf { it.m3u8Url.orEmpty().isNotBlank() }
                ?.let { c ->
                    ShortVideo(
                        id = c.clipId.orEmpty(),
                        episodeId = c.episodeId.orEmpty(),
                        episodeToken = c.episodeToken.orEmpty(),
                        title = c.title.orEmpty(),
                        programName = c.program?.title.orEmpty(),
                        programId = c.program?.programId.orEmpty(),
                        programImageUrl = c.program?.imageUrl.orEmpty().takeIf { it.isNotBlank() }
                            ?.let { DisplayFormatter.imageUrl(it.replace("programImages/", ""), "programImages") }.orEmpty(),
                        createdAtReadable = DateParser.parseDate(c.createdAt)?.let(DateParser::formatDate).orEmpty(),
                        posterUrl = c.imageUrl.orEmpty().takeIf { it.isNotBlank() }
                            ?: c.image?.takeIf { it.isNotBlank() }?.let { DisplayFormatter.imageUrl(it, "episodeImages") },
                        playbackUrl = c.m3u8Url.orEmpty().takeIf { it.isNotBlank() }.orEmpty(),
                        durationSec = c.duration ?: 0,
                        viewCount = c.viewCount,
                        tags = c.tags.mapNotNullTo(ArrayList()) { tag ->
                            tag.name?.trim()?.takeIf { it.isNotEmpty() }?.let { name ->
                                ShortVideoTag(
                                    id = tag.tagId.orEmpty(),
                                    name = name,
                                )
                            }
                        },
                        isPlayable = c.isPlayable,
                        downloadableForUser = c.downloadableForUser,
                        episodeFiles = c.episodeFiles.mapTo(ArrayList()) { f ->
                            EpisodeFile(
                                episodeFileId = f.id,
                                size = f.size,
                                variant = f.variant,
                                title = f.title.orEmpty().takeIf { it.isNotBlank() },
                            )
                        },
                    )
                }
        }

    private suspend fun initiateFeed(clipId: WatchProgressCache.ClipId, page: Int): Result<ShortsFeedPage> {
        // A ClipId without a value fails the load instead of falling back to postFeedPage.
        val sessionId = clipId.value ?: return Result.failure(
            IllegalStateException("کلیپ شروع فید مشخص نیست"),
        )
        return remoteSource.initiateClipsFeed(page, sessionId)
            .mapCatching { extractClips(it).getOrThrow() }
            .onSuccess {
                // These flags are set only after clips extract successfully: dirty stops further
                // initiation, and synced stops postFeedPage from sending the sessionId as its
                // fallback body.
                synchronized(pageCache) {
                    pageCache.dirty = true
                    pageCache.synced = true
                }
            }
            .map { ShortsFeedPage(it) }
    }

    private suspend fun postFeedPage(page: Int): Result<ShortsFeedPage> {
        pageFetcher()
        // Snapshot the entries with unsent views and build the request body under the cache lock.
        val (body, watchUpdate) = synchronized(pageCache) {
            // An entry is pending while its registrationGeneration is ahead of its
            // acknowledgedGeneration.
            val requestCache = pageCache.entries
                .filterValues { it.registrationGeneration > it.acknowledgedGeneration }
            // Only unacknowledged time is reported. For example, durationSec 30, totalWatchMillis
            // 20000 and acknowledgedWatchMillis 10000 give a ratio of 10000/30000, clamped to 0..1
            // and rounded to 0.33, and a viewTime of 10; a null or non-positive duration leaves
            // the ratio null. With nothing pending, the body is the sessionId while unsynced,
            // otherwise null.
            val body = requestCache.takeIf { it.isNotEmpty() }?.let { entries ->
                ClipsRequestBodyDto(
                    entries.keys.toList(),
                    entries.map { (uid, state) ->
                        ClipViewDto(
                            clipId = uid,
                            viewedTimeRatio = state.durationSec?.toInt()
                                ?.takeIf { it > 0 }
                                ?.let { duration ->
                                    val ratio = (
                                        (state.totalWatchMillis - state.acknowledgedWatchMillis).toDouble() /
                                            (duration * 1_000L)
                                        ).coerceIn(0.0, 1.0)
                                    (ratio * 100).roundToLong() / 100.0
                                },
                            viewTime = (state.totalWatchMillis - state.acknowledgedWatchMillis) / 1_000L,
                        )
                    },
                )
            } ?: pageCache.sessionId?.takeIf { !pageCache.synced }?.let { ClipsRequestBodyDto(listOf(it)) }
            // The update records generations and watch totals as of this snapshot, not as of the
            // response.
            body to WatchProgressCache.WatchUpdateRequest(
                body,
                requestCache.mapValues { it.value.registrationGeneration },
                requestCache.mapValues { it.value.totalWatchMillis },
            )
        }
        // On failure this method leaves the cache unchanged, so the same entries are selected
        // again on the next load.
        return remoteSource.getClipsFeed(page, body)
            .mapCatching { extractClips(it).getOrThrow() }
            .onSuccess { pageCache.applyWatchUpdate(watchUpdate) }
            .map { ShortsFeedPage(it) }
    }

    companion object {
        // Fails when there are no clips, or when none of a non-empty list has a stream URL.
        private fun extractClips(response: BaseResponse<ClipsFeedBodyDto>): Result<List<ClipDto>> {
            val body = response.body as ClipsFeedBodyDto?
            val clips = body?.clips
                ?: return Result.failure(IllegalStateException("کلیپی برای نمایش وجو ندارد"))
            // A null body or clip list fails, but an empty list succeeds and skips the stream-URL
            // check.
            if (clips.isEmpty()) return Result.success(clips)
            // One clip with a non-blank m3u8Url is enough; extractItems drops the rest.
            val sound = clips.any { it.m3u8Url?.isNotBlank() == true }
            if (!sound) return Result.failure(IllegalStateException("کلیپی برای نمایش وجو ندارد"))
            return Result.success(clips)
        }
    }
}
