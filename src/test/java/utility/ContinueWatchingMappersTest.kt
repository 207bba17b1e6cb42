package utility

import app.catalog.LocalContinueWatching
import com.jalvatec.kmp.room.enums.MelneNiaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A stored continue-watching row as the cards show it: its progress, and the next episode it leads to. */
class ContinueWatchingMappersTest {

    /**
     * Only the next-episode id and the position vary; the duration is fixed at 3600.
     */
    private fun row(nextEpisode: String?, position: Long?) = LocalContinueWatching(
        id = 1, motherContentId = "serial", contentId = "ep1", title = "Title", duration = 3600L, position = position,
        lastTitrationStart = null, expireTime = 0L, currentSeason = 1, currentEpisode = 1, nextSeason = 1, nextEpisode = 2,
        nextEpisodePoster = "next.jpg", nextEpisodeContentId = nextEpisode, currentReadableDuration = "60",
        nextEpisodeReadableDuration = "55", poster = "ep1.jpg", type = MelneNiaType.VOD_SERIAL, age = null, createdAt = 7L
    )

    @Test
    fun rowBecomesTheItemAndLeadsToTheNextEpisode() {
        val item = row(nextEpisode = "ep2", position = 1800L).toDomain()
        assertEquals("ep2", item.nextEpisodeId)
        assertEquals(7L, item.createAt)
        // 1800 / 3600 gives 0.5. A position of 4000, past the 3600 duration, is capped at 1.
        assertEquals(0.5f, item.progressRatio())
        assertEquals(1f, row("ep2", 4000L).toDomain().progressRatio())

        // The next entry takes its contentId, episode and poster from the next* fields and clears
        // the position. It is null when nextEpisodeContentId is null.
        val next = item.withDefaultFields()!!
        assertEquals("ep2", next.contentId)
        assertNull(next.position)
        assertEquals(2, next.currentEpisode)
        assertEquals("next.jpg", next.poster)
        assertNull(row(nextEpisode = null, position = 1800L).toDomain().withDefaultFields())
    }
}
