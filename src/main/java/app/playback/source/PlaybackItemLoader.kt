/*
 * Suspending contract that loads a section by id, returning anything or null.
 */
package app.playback.source

interface PlaybackItemLoader {
    suspend fun loadSection(sectionId: String): Any?
}
